package app.ui;

/** A key press handed to a page. */
public class KeyEvent {
}
