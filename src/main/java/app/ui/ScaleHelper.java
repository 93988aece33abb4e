package app.ui;

/** Another name of {@link Layout} used by the loot screen. */
public class ScaleHelper extends Layout {
}
