package app.ui;

public interface Interactive {

    void init();

    void onOpen(ScreenArgs args);

    void onResize();
}
