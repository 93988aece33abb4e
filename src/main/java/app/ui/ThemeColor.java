package app.ui;

/** {@link TextColor} constants under the names ModalTextField uses. */
public class ThemeColor {

    public static final TextColor TEXT = TextColor.TEXT;
    public static final TextColor ERROR = new TextColor(255, 0, 0, 255);
    public static final TextColor HINT = TextColor.HINT;
}
