package app.ui;

/**
 * What a session view draws with.
 */
public class Renderer {
}
