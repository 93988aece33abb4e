package app.ui;

/** A control bound to a setting. */
public interface Clickable {

    /** Re-reads the control's state from the settings. */
    void refresh();
}
