package app.ui;

/**
 * A view that a session builds.
 */
public interface SessionView {
}
