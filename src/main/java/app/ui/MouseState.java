package app.ui;

/** Input state the buttons read. */
public class MouseState {

    /** True while a mouse button is held. */
    public static boolean isDown;
}
