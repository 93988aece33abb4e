package app.ui;

/** Another name of {@link Layout} used by MenuButton. */
public class Scaling extends Layout {

    public static float scaled(float v) {
        return scale(v);
    }
}
