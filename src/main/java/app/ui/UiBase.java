/*
 * Forwards each screen callback to the single page it wraps. It keeps the last pointer position so
 * that updates, which get no pointer, can pass it on.
 */
package app.ui;

/** The page host: a screen that shows one Interactive page and hands the screen hooks to it. */
public class UiBase extends BaseScreen {

    private final Interactive page;
    private boolean shown;
    private int mouseX;
    private int mouseY;

    public UiBase(Interactive page) {
        this.page = page;
    }

    @Override
    public void setBounds(Game client, int width, int height) {
        super.setBounds(client, width, height);
        // setBounds runs at first display and again on each resize; the flag makes init and onOpen
        // run only once, before the first onResize.
        if (!shown) {
            shown = true;
            page.init();
            page.onOpen(new ScreenArgs());
        }
        page.onResize();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Saved for updateScreen, which has no pointer coordinates of its own.
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        page.onRender(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        page.onClick(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void onMouseRelease(int mouseX, int mouseY, int state) {
        page.onMouseRelease(mouseX, mouseY, state);
    }

    @Override
    protected void onMouseDrag(int mouseX, int mouseY, int button, long timeSinceLastClick) {
        page.onMouseHold(mouseX, mouseY, button, timeSinceLastClick);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        // The base screen handles the key first, and the page then sees it too.
        super.keyTyped(typedChar, keyCode);
        page.onCharTyped(typedChar, keyCode);
    }

    @Override
    public void updateScreen() {
        page.onUpdate(mouseX, mouseY, 0);
    }

    @Override
    public void onGuiClosed() {
        page.onClose();
    }
}
