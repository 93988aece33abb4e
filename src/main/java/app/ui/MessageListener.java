package app.ui;

/**
 * Receives the reply to a message sent through a session.
 */
public interface MessageListener {
}
