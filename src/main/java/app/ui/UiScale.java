package app.ui;

/** Another name of {@link Layout} used by the buttons. */
public class UiScale extends Layout {
}
