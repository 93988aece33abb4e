/*
 * Declares the lifecycle calls (start, pause, resume, stop, dispose, release), view creation and
 * the message calls a session implements; only start may throw a checked exception.
 */
package app.ui;

import java.util.List;

/**
 * A pluggable session that SessionManager drives.
 */
public interface Session {

    void start() throws Exception;

    void dispose();

    SessionView create(Renderer r, List highlights, int cw, int ch, int pw, int ph);

    boolean send(Message m, MessageListener l, boolean buffered);

    void stop();

    void pause();

    void resume();

    void dispatch(Message m, MessageListener l);

    void flush();

    void release();
}
