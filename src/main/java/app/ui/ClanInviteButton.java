/*
 * Holds a labelled button's position, size, font skin and text colour, draws its label at scaled
 * offsets, and tests whether a point falls inside its rectangle. Both drawing and hit-testing read
 * the vertical position through getY, so changing yOffset moves them together, and setters change
 * the values that later draw and hit-test calls read.
 */
package app.ui;

import fgm.Fonts;

public class ClanInviteButton extends BaseButton {

    /**
     * Copies of the constructor arguments that are also handed to the superclass; every method in
     * this class reads and writes these copies.
     */
    protected int buttonId;
    protected String label;
    protected int posX;
    protected int posY;
    protected int width;
    protected int height;
    protected Fonts skin;
    protected TextColor texture;
    /**
     * Not set by the constructor, so it stays null until setForeground is called.
     */
    protected TextColor foreground;
    private int labelOffsetX = 20;
    private int labelOffsetY = 10;
    /**
     * Subtracted in getY, so a positive value moves the button up.
     */
    private float yOffset = 0.0F;

    public ClanInviteButton(int buttonId, String label, int posX, int posY, int width, int height, Fonts skin, TextColor texture) {
        super(buttonId, posX, posY, width, height, label);
        this.buttonId = buttonId;
        this.label = label;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.skin = skin;
        this.texture = texture;
    }

    @Override
    public void drawButton(Game game, int mouseX, int mouseY) {
        // Draws the label, offset from the button's top-left corner by the scaled offsets
        Fonts.drawText(skin.getRenderer(), getLabel(), getPosX() + Layout.scale(labelOffsetX), getY() + Layout.scale(labelOffsetY), Layout.scale(2.0F), texture.getRGB());
    }

    /**
     * The edges are half-open and use the shifted getY: with posX 10 and width 50, x 59 is inside
     * and x 60 is outside.
     */
    public boolean contains(int x, int y) {
        return x >= getPosX() && y >= getY() && x < getPosX() + width && y < getY() + height;
    }

    /**
     * Applies the same half-open rectangle test to any rectangle passed in, ignoring this button's
     * own fields.
     */
    public boolean isHit(int x, int y, int x2, int y2, int w, int h) {
        return x >= x2 && y >= y2 && x < x2 + w && y < y2 + h;
    }

    // Vertical position shifted by the current offset
    public int getY() {
        // The float result is cast, which truncates toward zero: posY 100 with yOffset 2.5 gives 97.
        // With the default yOffset of 0 this equals posY.
        return (int) (posY - yOffset);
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

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Fonts getSkin() {
        return skin;
    }

    public TextColor getTexture() {
        return texture;
    }

    public TextColor getForeground() {
        return foreground;
    }

    public int getLabelOffsetX() {
        return labelOffsetX;
    }

    public int getLabelOffsetY() {
        return labelOffsetY;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setButtonId(int buttonId) {
        this.buttonId = buttonId;
    }

    public void setLabel(String label) {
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

    public void setSkin(Fonts skin) {
        this.skin = skin;
    }

    public void setTexture(TextColor texture) {
        this.texture = texture;
    }

    public void setForeground(TextColor foreground) {
        this.foreground = foreground;
    }

    public void setLabelOffsetX(int labelOffsetX) {
        this.labelOffsetX = labelOffsetX;
    }

    public void setLabelOffsetY(int labelOffsetY) {
        this.labelOffsetY = labelOffsetY;
    }

    /**
     * Takes effect in both drawButton and contains, because each of them reads getY.
     */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
