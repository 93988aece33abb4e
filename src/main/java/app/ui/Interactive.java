/*
 * Hooks a page implements: init, onOpen and onResize must be written, while every other hook
 * defaults to doing nothing.
 */
package app.ui;

/** A page that UiBase shows: the screen hooks under page names. */
public interface Interactive {

    void init();

    void onOpen(ScreenArgs args);

    void onResize();

    default void onUpdate(int mouseX, int mouseY, float partialTicks) {
    }

    default void onRender(int mouseX, int mouseY, float partialTicks) {
    }

    /**
     * The button comes as a float here, unlike the int button of onMouseHold.
     */
    default void onClick(int mouseX, int mouseY, float button) {
    }

    default void onKeyPress(KeyEvent event) {
    }

    default void onCharTyped(char c, int keyCode) {
    }

    default void onMouseScroll(int mouseX, int mouseY, int amount) {
    }

    default void onMouseHold(int mouseX, int mouseY, int button, long timeSinceLastClick) {
    }

    default void onMouseRelease(int mouseX, int mouseY, int state) {
    }

    default void onClose() {
    }

    default void onDestroy() {
    }

    default void onHide() {
    }

    default int getScreenId() {
        return 0;
    }

    /**
     * Null by default, so a caller must allow for a page with no base.
     */
    default UiBase getBase() {
        return null;
    }
}
