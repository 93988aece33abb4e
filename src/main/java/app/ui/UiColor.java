package app.ui;

/** {@link TextColor} under the name the donate screen uses. */
public class UiColor extends TextColor {

    public UiColor(int r, int g, int b, int a) {
        super(r, g, b, a);
    }
}
