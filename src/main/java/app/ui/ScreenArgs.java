package app.ui;

/** What a page is opened with (none is read). */
public class ScreenArgs {
}
