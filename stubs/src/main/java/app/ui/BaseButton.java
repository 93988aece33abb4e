// Stand-in for the game host: the base button that screens draw and click.
package app.ui;

public class BaseButton {

    public int id;
    public int xPosition;
    public int yPosition;
    protected int width;
    protected int height;
    public String displayString;
    public boolean enabled = true;
    public boolean visible = true;
    protected String clickSound = "gui.button.press";
    protected String hoverSound;

    public BaseButton(int id, int x, int y, int width, int height, String label) {
        this.id = id;
        this.xPosition = x;
        this.yPosition = y;
        this.width = width;
        this.height = height;
        this.displayString = label;
    }

    public void drawButton(Game game, int mouseX, int mouseY) {
        if (visible) BaseScreen.drawRect(xPosition, yPosition, xPosition + width, yPosition + height, 0x80000000, 0x80000000);
    }

    public boolean mousePressed(Game game, int mouseX, int mouseY) {
        return enabled && visible && mouseX >= xPosition && mouseY >= yPosition
                && mouseX < xPosition + width && mouseY < yPosition + height;
    }

    public void playPressSound(SoundHandler soundHandler) {
        soundHandler.playSound(ButtonSound.create(clickSound, 1.0F));
    }

    public void playHoverSound() {
        if (hoverSound != null) Game.getInstance().getSoundHandler().playSound(ButtonSound.create(hoverSound, 1.0F));
    }

    public void update() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setClickSound(String clickSound) {
        this.clickSound = clickSound;
    }

    public void setHoverSound(String hoverSound) {
        this.hoverSound = hoverSound;
    }
}
