package app.ui;

/** Global UI flags. */
public class ModalState {

    /** A modal dialog is shown: buttons behind it take no hover, sound or input. */
    public static boolean open;
    /** Set when the donate screen closes. */
    public static boolean screenClosed;
}
