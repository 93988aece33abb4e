/*
 * Draws a clickable text button once per frame, choosing a hover or idle look from the pointer
 * position, the hoverEnabled flag and the shared ModalState.open flag. The label's alpha is eased
 * frame by frame through Animation.approach. The running value is kept in labelAlpha between
 * calls. hoverSoundPlayed carries state across frames so the hover sound fires once per entry, and
 * alpha2 mutes both the hover and press sounds. The other members are plain accessors, apart from
 * setTextColor, which sets both colours in one call.
 */
package fgm;

import app.ui.*;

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
    protected boolean hoverEnabled;
    protected boolean alpha2;
    float labelAlpha;
    boolean hoverSoundPlayed;
    Runnable action;
    /**
     * Skin, texture and hoverTexture start out null, and draw dereferences all three, so they must
     * be set before the first draw.
     */
    public ModalButton(int buttonId, String label, int posX, int posY, int width, int height) {
        // The superclass receives label last, in a different order from this constructor. This
        // class keeps its own copies of the same values, and drawButton, isInside and the setters
        // below use only these copies.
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
        // width / 2 is integer division done before the float subtraction, so an odd width such as
        // 101 gives 50. The full scaled label width is then subtracted, and the result is the
        // label's x offset from posX.
        float offsetX = width / 2 - Layout.scale(skin.getRenderer().getWidth(this.label));
        // Hover handling needs all three: the pointer inside the bounds, hover enabled, and
        // no modal open.
        if (isInside(mouseX, mouseY, posX, posY, width, height) && hoverEnabled && !ModalState.open) {
            // The background rectangle is drawn before the label so the text lands on top of it.
            // Its colour pair differs from the one used in the idle branch.
            if (!enabled) {
                BaseScreen.drawRect(posX, posY, posX + width, posY + height, -1061504326, -793068870);
            }
            // fade the text alpha towards the hover colour's alpha
            labelAlpha = Animation.approach(labelAlpha, hoverTexture.getAlpha(), 0.08F, 0.06F);
            // alpha2 forces the DISABLED colour and also suppresses the hover sound below.
            if (alpha2) {
                Fonts.drawText(skin.getRenderer(), this.label, posX + offsetX, posY + Layout.scale(14.0F), Layout.scale(2.0F), TextColor.DISABLED.getRGB());
            } else {
                Fonts.drawText(skin.getRenderer(), this.label, posX + offsetX, posY + Layout.scale(14.0F), Layout.scale(2.0F), hoverTexture.withAlpha((int) labelAlpha).getRGB());
            }
            // hoverSoundPlayed latches so the hover sound plays once per hover entry; it is cleared
            // when the pointer leaves.
            if (!hoverSoundPlayed && !alpha2) {
                playHoverSound();
                hoverSoundPlayed = true;
            }
        } else {
            if (!enabled) {
                BaseScreen.drawRect(posX, posY, posX + width, posY + height, -1066833559, -798398103);
            }
            // The idle target is texture's alpha, read through getTexture(), so texture must be
            // non-null even if the button is never hovered. The step arguments passed here are
            // negative.
            labelAlpha = Animation.approach(labelAlpha, getTexture().getAlpha(), -0.1F, -0.08F);
            if (alpha2) {
                Fonts.drawText(skin.getRenderer(), this.label, posX + offsetX, posY + Layout.scale(14.0F), Layout.scale(2.0F), TextColor.DISABLED.getRGB());
            } else {
                // Both branches use hoverTexture's colour; only the alpha taken from labelAlpha
                // differs.
                Fonts.drawText(skin.getRenderer(), this.label, posX + offsetX, posY + Layout.scale(14.0F), Layout.scale(2.0F), hoverTexture.withAlpha((int) labelAlpha).getRGB());
            }
            // This is cleared on every idle frame, including frames where the pointer is inside
            // but hover is disabled or a modal is open. The sound can then play again on the next
            // qualifying entry.
            hoverSoundPlayed = false;
        }
    }

    @Override
    public void playPressSound(SoundHandler soundHandler) {
        // The click uses the same gating as the hover sound: alpha2 or an open modal silences it.
        if (!alpha2 && !ModalState.open) {
            soundHandler.playSound(ButtonSound.create(clickSound, 1.0F));
        }
    }

    /**
     * Bounds come from getPosX and getPosY rather than the fields, so a subclass that overrides
     * those getters moves this hit area. The right and bottom edges are exclusive: with posX 10
     * and width 20, x 29 is inside and x 30 is not.
     */
    public boolean isInside(int x, int y) {
        return x >= getPosX() && y >= getPosY() && x < getPosX() + width && y < getPosY() + height;
    }

    /**
     * This is the same half-open test against explicit bounds. drawButton passes the raw fields
     * here, so overridden position getters do not affect hover.
     */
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

    public boolean isHoverEnabled() {
        return hoverEnabled;
    }

    public boolean isAlpha2() {
        return alpha2;
    }

    public float getLabelAlpha() {
        return labelAlpha;
    }

    public boolean isHoverSoundPlayed() {
        return hoverSoundPlayed;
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
        // The cast truncates toward zero, so 1.9F is stored as 1 and 0.5F as 0.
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

    /**
     * When this is false, drawButton paints a background rectangle behind the label in both the
     * hover and idle states.
     */
    public void setEnabled(boolean value) {
        enabled = value;
    }

    public void setHoverSoundPlayed(boolean value) {

        hoverSoundPlayed = value;
    }

    /**
     * This seeds the fade's current value. drawButton truncates it to int when applying it, so
     * 127.9 draws with alpha 127.
     */
    public void setLabelAlpha(float labelAlpha) {
        this.labelAlpha = labelAlpha;
    }

    public void setHoverEnabled(boolean value) {
        hoverEnabled = value;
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
        // The action is only stored here; neither drawButton nor playPressSound calls it.
        this.action = action;
    }

    /** The click handler the owning modal runs. */
    public Runnable getAction() {
        return action;
    }
}
