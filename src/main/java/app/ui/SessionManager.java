/*
 * Keeps one process-wide Session in a static field and forwards lifecycle and messaging calls to
 * it, doing nothing when no session is set. setInstance swaps sessions by disposing the old one
 * before starting the new one. create builds a DefaultSessionView when there is no session. The
 * field has no synchronization.
 */
package app.ui;

import java.util.List;

public class SessionManager {
    private static Session instance = null;

    // Disposes the current session, then starts the new one; a session that fails to start is dropped.
    public static void setInstance(Session s) {
        if (instance != null) {
            instance.dispose();
        }
        instance = s;
        if (instance != null) {
            try {
                instance.start();
            } catch (Exception e) {
                // The previous session was already disposed, so a failed start leaves no session
                // at all.
                instance = null;
                e.printStackTrace();
            }
        }
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    public static Session getInstance() {
        return instance;
    }

    public static SessionView create(
            Renderer r,
            List highlights,
            int cw, int ch, int pw, int ph) {
        // Both branches receive the same six arguments unchanged.
        return instance == null ?
                new DefaultSessionView(r, highlights, cw, ch, pw, ph) :
                instance.create(r, highlights, cw, ch, pw, ph);
    }

    // Any failure, including a missing session, clears the current session.
    public static boolean trySend(Message msg,
                                  MessageListener listener, boolean buffered) {
        try {
            // With no session this throws NullPointerException, which the catch turns into a false
            // result.
            return instance.send(msg, listener, buffered);
        } catch (Exception e) {
            e.printStackTrace();
            // Disposes the failing session, if one exists, before clearing the field.
            setInstance(null);
            return false;
        }
    }

    public static void stop() {
        if (instance != null) {
            instance.stop();
        }
    }

    public static void pause() {
        if (instance != null) {
            instance.pause();
        }
    }

    public static void resume() {
        if (instance != null) {
            instance.resume();
        }
    }

    public static void dispatch(Message cmd,
                                MessageListener listener) {
        if (instance != null) {
            instance.dispatch(cmd, listener);
        }
    }

    public static void flush() {
        if (instance != null) {
            instance.flush();
        }
    }

    public static void release() {
        if (instance != null) {
            instance.release();
        }
    }
}
