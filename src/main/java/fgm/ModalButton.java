package fgm;

import app.ui.*;

/**
 * Button that eases its label alpha in and out on hover and stops reacting while ModalState.open
 * is set.
 */
public class ModalButton extends BaseButton {

    protected int buttonId;
    protected String label;
    protected int posX, posY;
    protected int width, height;
    protected boolean enabled;
    protected Fonts skin;
    protected TextColor texture;
    protected TextColor hoverTexture;
    protected int hoverX;
    protected int alpha;
    protected int scale;
    protected int hoverY;
    protected String labelValue;
    protected String description;
    protected boolean hovered;
    protected boolean alpha2;
    float offset;
    boolean pressed;
    Runnable action;
    /**
     * Skin, texture and hoverTexture start out null, and draw dereferences skin and hoverTexture,
     * so both must be set before the first draw.
     */
    public ModalButton(int buttonId, String label, int posX, int posY, int width, int height) {
        super(buttonId, posX, posY, width, height, label);
        this.buttonId = buttonId;
        this.label = label;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
    }

    @Override
    public void drawButton(Game context, int mouseX, int mouseY) {
        String text = this.label;
        // Width is halved with integer division before the float subtraction: width 101 with a
        // scaled text width of 30 gives 50 - 30 = 20.0.
        float f = width / 2 - UiScale.scale(skin.getRenderer().getWidth(text));
        // Hover handling needs all three: the pointer inside the bounds, the hovered flag set, and
        // no modal open.
        if (isInside(mouseX, mouseY, posX, posY, width, height) && hovered && !ModalState.open) {
            if (!enabled) {
                // Background is drawn only while the button is not enabled, with a different
                // colour pair than the non-hover branch.
                BaseScreen.drawRect(posX, posY, posX + width, posY + height, -1061504326, -793068870);
            }
            // fade the text alpha towards the hover colour's alpha
            offset = Animation.approach(offset, hoverTexture.getAlpha(), 0.08F, 0.06F);
            // alpha2 forces the DISABLED colour and also suppresses the onHover callback below.
            if (alpha2) {
                Fonts.drawText(skin.getRenderer(), this.label, posX + f, posY + UiScale.scale(14.0F), UiScale.scale(2.0F), TextColor.DISABLED.getRGB());
            } else {
                // The cast truncates the eased alpha, so 127.9 becomes 127.
                Fonts.drawText(skin.getRenderer(), this.label, posX + f, posY + UiScale.scale(14.0F), UiScale.scale(2.0F), hoverTexture.withAlpha((int) offset).getRGB());
            }
            // pressed latches so onHover runs once per hover entry; it is cleared when the pointer
            // leaves.
            if (!pressed && !alpha2) {
                playHoverSound();
                pressed = true;
            }
        } else {
            if (!enabled) {
                BaseScreen.drawRect(posX, posY, posX + width, posY + height, -1066833559, -798398103);
            }
            offset = Animation.approach(offset, getTexture().getAlpha(), -0.1F, -0.08F);
            if (alpha2) {
                Fonts.drawText(skin.getRenderer(), this.label, posX + f, posY + UiScale.scale(14.0F), UiScale.scale(2.0F), TextColor.DISABLED.getRGB());
            } else {
                // Both branches use hoverTexture's colour; only the alpha taken from offset
                // differs.
                Fonts.drawText(skin.getRenderer(), this.label, posX + f, posY + UiScale.scale(14.0F), UiScale.scale(2.0F), hoverTexture.withAlpha((int) offset).getRGB());
            }
            pressed = false;
        }
    }

    @Override
    public void playPressSound(SoundHandler soundHandler) {
        // The press sound is skipped for alpha2 buttons and while a modal is open.
        if (!alpha2 && !ModalState.open) {
            soundHandler.playSound(ButtonSound.create(clickSound, 1.0F));
        }
    }

    /**
     * Right and bottom edges are exclusive: posX 10 with width 100 accepts x from 10 to 109.
     */
    public boolean isInside(int x, int y) {
        return x >= getPosX() && y >= getPosY() && x < getPosX() + width && y < getPosY() + height;
    }

    public boolean isInside(int x, int y, int left, int top, int w, int h) {
        return x >= left && y >= top && x < left + w && y < top + h;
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

    public int getHoverX() {
        return hoverX;
    }

    public int getAlpha() {
        return alpha;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Fonts getSkin() {
        return skin;
    }

    public TextColor getTexture() {
        return texture;
    }

    public TextColor getHoverTexture() {
        return hoverTexture;
    }

    public int getScale() {
        return scale;
    }

    public int getHoverY() {
        return hoverY;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public String getDescription() {
        return description;
    }

    public boolean isHovered() {
        return hovered;
    }

    public boolean isAlpha2() {
        return alpha2;
    }

    public float getOffset() {
        return offset;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setButtonId(int value) {
        buttonId = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosX(int value) {
        posX = value;
    }

    public void setPosY(int value) {
        posY = value;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSkin(Fonts skin) {
        this.skin = skin;
    }

    public void setTexture(TextColor texture) {
        this.texture = texture;
    }

    public void setHoverTexture(TextColor hoverTexture) {
        this.hoverTexture = hoverTexture;
    }

    public void setHoverX(int value) {

        hoverX = value;

    }

    public void setAlpha(int value) {
        alpha = value;
    }

    public void setScale(int value) {

        scale = value;
    }

    /** The donate screen's emphasis scale; stored only, as the int overload. */
    public void setScale(float value) {
        scale = (int) value;
    }

    public void setHoverY(int value) {

        hoverY = value;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public void setPressed(boolean value) {

        pressed = value;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setHovered(boolean value) {
        hovered = value;
    }

    public void setAlpha2(boolean alpha2) {
        this.alpha2 = alpha2;
    }

    /** The label colour: the hover colour and the idle alpha target. */
    public void setTextColor(TextColor color) {
        this.texture = color;
        this.hoverTexture = color;
    }

    public void setAction(Runnable action) {
        this.action = action;
    }

    /** The click handler the owning modal runs. */
    public Runnable getAction() {
        return action;
    }
}
