package app.ui;

/** A screen that wants to hear of clicks on its list widgets. */
public interface ScreenHost {

    void onItemClicked(int mouseX, int mouseY, int button, ScrollableListWidget list);
}
