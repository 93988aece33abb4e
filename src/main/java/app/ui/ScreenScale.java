package app.ui;

/** Another name of {@link Layout} used by ModalTextField. */
public class ScreenScale extends Layout {
}
