/*
 * Draws a labelled rectangle each frame and keeps hover state between frames. drawButton picks one
 * of two branches by whether the cursor is inside the bounds, the button is enabled and
 * MouseState.isDown is false. Each branch draws an optional background, moves the alpha field one
 * easing step and draws the label. The hovered flag links consecutive drawButton calls so the
 * hover sound plays once per entry. skin, texture and hoverTexture are dereferenced while drawing,
 * so they need values before the first draw.
 */
package app.ui;

import fgm.Fonts;

public class Button extends BaseButton {
    protected int buttonId;
    protected String label;
    protected int posX;
    protected int posY;
    protected int width;
    protected int height;
    protected boolean transparent;
    protected Fonts skin;
    protected TextColor hoverTexture;
    protected TextColor texture;
    protected int focusedX;
    protected int focusedY;
    protected int focusedWidth;
    protected int focusedHeight;
    protected String focusedLabel;
    protected String description;
    /**
     * Starts false, so drawButton always takes the idle branch until setEnabled(true) is called.
     */
    protected boolean enabled;
    protected boolean focused;
    /**
     * Carried across frames and truncated to int when applied to the label colour.
     */
    float alpha;
    /**
     * Remembers whether the previous drawButton call saw the cursor inside, so the hover sound is
     * not replayed every frame.
     */
    boolean hovered;


    /**
     * Values go both to super and to this class's own fields; the setters below write only the
     * latter. transparent, enabled and focused start false, and skin and both textures start null.
     */
    public Button(int buttonId, String label, int posX, int posY, int width, int height) {
        super(buttonId, posX, posY, width, height, label);
        this.buttonId = buttonId;
        this.label = label;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
    }


    @Override
    public void drawButton(Game game, int mouseX, int mouseY) {
        // Holding the mouse down forces the idle branch even with the cursor over the button.
        if (this.isWithin(mouseX, mouseY, posX, posY, width, height) && enabled && !MouseState.isDown) {
            // background is skipped for transparent buttons
            if (!transparent) {
                BaseScreen.drawRect(posX, posY, posX + width, posY + height, -1061504326, -793068870);
            }
            // Alpha eases toward the texture's alpha while hovered; the idle branch eases toward
            // the hover texture's alpha instead.
            alpha = Animation.approach(alpha, texture.getAlpha(), 0.08F, 0.06F);
            // A focused label uses the fixed HIGHLIGHT colour, so alpha keeps changing but has no
            // visible effect until focus is cleared.
            if (focused) {
                Fonts.drawText(
                        skin.getRenderer(),
                        label,
                        posX,
                        posY + Layout.scale(11.0F),
                        Layout.scale(2.0F),
                        TextColor.HIGHLIGHT.getRGB());
            } else {
                // The cast truncates, so an alpha of 127.9 is drawn as 127.
                Fonts.drawText(
                        skin.getRenderer(),
                        label,
                        posX,
                        posY + Layout.scale(11.0F),
                        Layout.scale(2.0F),
                        texture.withAlpha((int) alpha).getRGB());
            }

            // runs once when the cursor enters the button
            if (!hovered && !focused) {
                // Skipped while focused, which also leaves hovered false, so the sound plays on
                // the first hovered frame after focus is cleared.
                playHoverSound();
                hovered = true;
            }
        } else {
            if (!transparent) {
                BaseScreen.drawRect(posX, posY, posX + width, posY + height, -1066833559, -798398103);
            }
            // Passes step values with the opposite sign from the hover branch.
            alpha = Animation.approach(alpha, getHoverTexture().getAlpha(), -0.1F, -0.08F);
            if (focused) {
                Fonts.drawText(
                        skin.getRenderer(),
                        label,
                        posX,
                        posY + Layout.scale(11.0F),
                        Layout.scale(2.0F),
                        TextColor.HIGHLIGHT.getRGB());
            } else {
                Fonts.drawText(
                        skin.getRenderer(),
                        label,
                        posX,
                        posY + Layout.scale(11.0F),
                        Layout.scale(2.0F),
                        texture.withAlpha((int) alpha).getRGB());
            }
            // Clearing the flag lets the next entry into the bounds play the hover sound again.
            hovered = false;
        }
    }


    @Override
    public void playPressSound(SoundHandler soundHandler) {
        // No press sound while focused or while the mouse is held down.
        if (!focused && !MouseState.isDown) {
            soundHandler.playSound(ButtonSound.create(clickSound, 1.0F));
        }
    }


    /**
     * The ranges are half-open: with posX 10 and width 20, x from 10 to 29 hits and 30 misses.
     */
    public boolean isWithin(int mouseX, int mouseY) {
        return mouseX >= this.posX && mouseY >= this.posY && mouseX < this.posX + this.width && mouseY < this.posY + this.height;
    }


    /**
     * Same half-open test against a caller-given rectangle; drawButton passes this button's own
     * fields, so both overloads agree for it.
     */
    public boolean isWithin(int mouseX, int mouseY, int posX, int posY, int width, int height) {
        return mouseX >= posX && mouseY >= posY && mouseX < posX + width && mouseY < posY + height;
    }


    public int getButtonId() {
        return buttonId;
    }


    public String getLabel() {
        return label;
    }


    public int getPosX() {
        return posX;
    }


    public int getPosY() {
        return posY;
    }


    public int getWidth() {
        return width;
    }


    public int getHeight() {
        return height;
    }


    public boolean isTransparent() {
        return transparent;
    }


    public Fonts getSkin() {
        return skin;
    }


    public TextColor getHoverTexture() {
        return hoverTexture;
    }


    public TextColor getTexture() {
        return texture;
    }


    public int getFocusedX() {
        return focusedX;
    }


    public int getFocusedY() {
        return focusedY;
    }


    public int getFocusedWidth() {
        return focusedWidth;
    }


    public int getFocusedHeight() {
        return focusedHeight;
    }


    public String getFocusedLabel() {
        return focusedLabel;
    }


    public String getDescription() {
        return description;
    }


    public boolean isEnabled() {
        return enabled;
    }


    public boolean isFocused() {
        return focused;
    }


    public float getAlpha() {
        return alpha;
    }


    public boolean isHovered() {
        return hovered;
    }


    public void setButtonId(int buttonId) {
        this.buttonId = buttonId;
    }


    public void setLabel(String label) {
        this.label = label;
    }


    /**
     * drawButton reads position and size on every call, so a change shows on the next frame.
     */
    public void setPosX(int posX) {
        this.posX = posX;
    }


    public void setPosY(int posY) {
        this.posY = posY;
    }


    public void setWidth(int width) {
        this.width = width;
    }


    public void setHeight(int height) {
        this.height = height;
    }


    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }


    public void setSkin(Fonts skin) {
        this.skin = skin;
    }


    public void setHoverTexture(TextColor hoverTexture) {
        this.hoverTexture = hoverTexture;
    }


    public void setTexture(TextColor texture) {
        this.texture = texture;
    }


    public void setFocusedX(int focusedX) {
        this.focusedX = focusedX;
    }


    public void setFocusedY(int focusedY) {
        this.focusedY = focusedY;
    }


    public void setFocusedWidth(int focusedWidth) {
        this.focusedWidth = focusedWidth;
    }


    public void setFocusedHeight(int focusedHeight) {
        this.focusedHeight = focusedHeight;
    }


    public void setFocusedLabel(String focusedLabel) {
        this.focusedLabel = focusedLabel;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * Disabling keeps the button in the idle branch and resets hovered on the next draw.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Turning focus on switches the label to the highlight colour and stops the hover sound from
     * playing.
     */
    public void setFocused(boolean focused) {
        this.focused = focused;
    }


    /**
     * The next drawButton call continues easing from this value.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }


    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

}
