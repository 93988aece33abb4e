package app.ui;

/** {@link ThemeColor} under the names the other modals use. */
public class Colors extends ThemeColor {

    public static final TextColor WHITE = TEXT;
    public static final TextColor RED = ERROR;
}
