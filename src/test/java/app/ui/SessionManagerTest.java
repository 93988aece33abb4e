/*
 * Tests SessionManager's one static session: setting one starts it and disposes the one it
 * replaces, a session whose start throws is not kept, and a send that throws disposes and drops
 * the session. session builds a dynamic proxy that logs each call as name.method, throws from the
 * named method and answers true for boolean methods; the @After hook clears the static instance
 * between tests.
 */
package app.ui;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class SessionManagerTest {

    private final List<String> calls = new ArrayList<>();

    /** A session that records its calls and throws from the one named failing. */
    private Session session(String name, String failing) {
        return (Session) Proxy.newProxyInstance(Session.class.getClassLoader(), new Class<?>[]{Session.class}, (p, m, a) -> {
            calls.add(name + "." + m.getName());
            if (m.getName().equals(failing)) throw new IllegalStateException(failing);
            // Other methods get null, which a proxy may return only for void or object results; a
            // primitive result would fail to unbox.
            return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
    }

    @After
    public void clear() {
        SessionManager.setInstance(null);
    }

    @Test
    public void replacingDisposesTheOldSessionAndStartsTheNew() {
        Session a = session("a", null), b = session("b", null);
        SessionManager.setInstance(a);
        SessionManager.setInstance(b);
        assertSame(b, SessionManager.getInstance());
        assertEquals(Arrays.asList("a.start", "a.dispose", "b.start"), calls);
        assertTrue(SessionManager.trySend(null, null, false));
    }

    @Test
    public void sessionThatFailsToStartIsDropped() {
        SessionManager.setInstance(session("a", "start"));
        assertFalse(SessionManager.hasInstance());
        // With no session, create falls back to a DefaultSessionView, and pause runs without
        // throwing.
        assertTrue(SessionManager.create(null, null, 1, 2, 3, 4) instanceof DefaultSessionView);
        SessionManager.pause();
    }

    @Test
    public void failedSendDisposesAndClearsTheSession() {
        SessionManager.setInstance(session("a", "send"));
        assertFalse(SessionManager.trySend(null, null, true));
        assertFalse(SessionManager.hasInstance());
        assertEquals(Arrays.asList("a.start", "a.send", "a.dispose"), calls);
        // Once the session is dropped, trySend returns false.
        assertFalse(SessionManager.trySend(null, null, true));
    }
}
