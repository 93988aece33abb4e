package app.ui;

/**
 * A message sent through a session.
 */
public interface Message {
}
