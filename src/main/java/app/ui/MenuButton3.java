/*
 * A rectangular menu button that is redrawn every frame by drawButton, which hit-tests the cursor
 * against the button's current position and size. Inside the button it draws a 0.95-grey overlay
 * and plays a hover sound once per cursor entry, tracked through hoverSoundPlayed. Outside it
 * draws a white overlay and resets that flag. The label is drawn last, and alphaValue sets the
 * transparency of both the overlay and the label text. The remaining properties are plain fields
 * exposed through getters and setters.
 */
package app.ui;

import fgm.Fonts;

public class MenuButton3 extends BaseButton {

    protected int buttonId;
    protected String label;
    protected int posX;
    protected int posY;
    protected int width;
    protected int height;
    protected boolean enabled;

    protected Fonts skin;
    protected TextColor hoverTexture;
    protected TextColor foreground;

    protected int hoverX;
    protected int hoverY;

    protected int alpha;
    protected int alpha2;
    protected String description;
    protected String tooltip;
    protected boolean visible;
    protected boolean hovered;
    protected float alpha2Value;
    /**
     * Starts fully opaque. drawButton passes this value as the alpha of both the overlay rectangle
     * and the label colour, so one setAlpha(float) call fades the whole button.
     */
    protected float alphaValue = 1.0f;
    // set once the hover sound has played, cleared when the mouse leaves
    boolean hoverSoundPlayed;


    /**
     * The values go to BaseButton and are also copied into this class's own fields. Drawing and
     * hit tests read only these copies through the getters, so later calls such as setPosX move
     * what this class draws and hit-tests.
     */
    public MenuButton3(int id, String label, int posX, int posY, int width, int height) {
        super(id, posX, posY, width, height, label);
        this.buttonId = id;
        this.label = label;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
    }

    @Override
    public void drawButton(Game game, int mx, int my) {

        // Position is read through getPosX and getPosY on every frame, so a moved button is
        // hit-tested at its new place on the next draw.
        if (isInside(mx, my, getPosX(), getPosY(), width, height)) {

            Textures.drawTexture("death_button", Textures.DEATH_BUTTON);
            RenderUtil.drawRect(getPosX(), getPosY(), width, height, 0.95f, 0.95f, 0.95f, alphaValue);

            // The hover sound plays once per entry: hoverSoundPlayed stays true while the cursor
            // remains inside and is cleared only in the else branch. An external setHovered(true)
            // suppresses it entirely. If playHoverSound throws, hoverSoundPlayed is not set and the
            // sound retries next frame.
            if (!hoverSoundPlayed && !hovered) {
                playHoverSound();
                hoverSoundPlayed = true;
            }

        } else {

            Textures.drawTexture("death_button", Textures.DEATH_BUTTON);
            // The only visual difference from the hovered branch is the overlay tint: 1.0 here
            // against 0.95 when hovered.
            RenderUtil.drawRect(getPosX(), getPosY(), width, height, 1f, 1f, 1f, alphaValue);

            // Cleared on every frame spent outside, so leaving and re-entering plays the sound
            // again.
            hoverSoundPlayed = false;

        }

        // The x position is the horizontal centre minus the scaled width of the label text, and y
        // is posY plus a scaled 14. The label is fetched on each frame, so setLabelText shows up
        // on the next draw.
        Fonts.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(), getLabelText(), getPosX() + (width / 2.0f) - Layout.scale(Fonts.FONT_RobotoMedium_16.getRenderer().getWidth(getLabelText())), getPosY() + Layout.scale(14.0f), Layout.scale(2.0f), new TextColor(255.0f, 255.0f, 255.0f, alphaValue).getRGB());


    }

    /**
     * Overloading decides which field changes. A float argument such as 0.5f lands here and sets
     * alphaValue, the value drawButton renders with. An int argument such as 1 selects
     * setAlpha(int) and writes the alpha field instead.
     */
    public void setAlpha(float alpha) {
        this.alphaValue = alpha;
    }

    public boolean isPointInside(int mx, int my) {
        // Left and top edges are inclusive and right and bottom edges exclusive. For example, posX
        // 10 with width 100 accepts mx from 10 through 109.
        return mx >= getPosX() && my >= getPosY() && mx < getPosX() + (width) && my < getPosY() + (height);
    }

    public boolean isInside(int mx, int my, int x, int y, int width, int height) {
        // Same half-open rule on an explicit rectangle. A width or height of zero or less makes
        // the result false for every point.
        return mx >= x && my >= y && mx < x + (width) && my < y + (height);
    }

    /*
        Getters
     */
    public int getButtonId() {
        return buttonId;
    }

    public String getLabelText() {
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

    public boolean isEnabled() {
        return enabled;
    }

    public Fonts getSkin() {
        return skin;
    }

    public TextColor getHoverTexture() {
        return hoverTexture;
    }

    public TextColor getForeground() {
        return foreground;
    }

    public int getHoverX() {
        return hoverX;
    }

    public int getHoverY() {
        return hoverY;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getAlpha2() {
        return alpha2;
    }

    public String getDescription() {
        return description;
    }

    public String getTooltip() {
        return tooltip;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getAlphaValue() {
        return alphaValue;
    }

    public float getAlpha2Value() {
        return alpha2Value;
    }

    public boolean isHovered() {
        return hovered;
    }

    public boolean isHoverSoundPlayed() {
        return hoverSoundPlayed;
    }

    /*
        Setters
     */
    public void setButtonId(int buttonId) {
        this.buttonId = buttonId;
    }

    public void setLabelText(String label) {
        this.label = label;
    }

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

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSkin(Fonts skin) {
        this.skin = skin;
    }

    public void setHoverTexture(TextColor hoverTexture) {
        this.hoverTexture = hoverTexture;
    }

    public void setForeground(TextColor foreground) {
        this.foreground = foreground;
    }

    public void setHoverX(int hoverX) {
        this.hoverX = hoverX;
    }

    public void setHoverY(int hoverY) {
        this.hoverY = hoverY;
    }

    /**
     * Chosen over setAlpha(float) whenever the argument has int type, and it leaves alphaValue
     * unchanged.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setAlpha2(int alpha2) {
        this.alpha2 = alpha2;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    public void setHoverSoundPlayed(boolean hoverSoundPlayed) {
        // Setting true while the cursor is inside keeps the sound silent until the cursor leaves.
        // Setting false while inside makes it play on the next frame.
        this.hoverSoundPlayed = hoverSoundPlayed;
    }

    public void setAlpha2Value(float alpha2Value) {
        this.alpha2Value = alpha2Value;
    }

}
