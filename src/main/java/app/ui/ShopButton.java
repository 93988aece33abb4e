/*
 * Draws a shop entry button: a red background with a brighter tint while hovered and enabled, an
 * inset gradient, the label, the item price in its own color with a separately placed closing
 * parenthesis, and a small icon just before that parenthesis. The vertical position is shifted by
 * row and scroll offsets through getPosY, which drawing and both hit tests share. setPack must be
 * called before the first drawButton, and the hover highlight and sound appear only after
 * setEnabled(true), since enabled starts false.
 */
package app.ui;

import java.text.DecimalFormat;

import fgm.Fonts;

public class ShopButton extends BaseButton {

    protected int buttonId;
    protected String label;
    protected int posX;
    protected int posY;
    protected int width;
    protected int height;
    protected String hoverTexture;
    protected String texture;
    protected boolean enabled;
    protected float scrollOffset;
    protected boolean hovered;
    protected ShopItem pack;
    /**
     * Shifts the button down by one row position; only getPosY reads this and scrollOffset, so
     * horizontal position never scrolls.
     */
    protected float rowOffset;
    float hoverX;
    /**
     * Set on the first hovered frame and cleared on any frame that is not hovered and enabled, so
     * the sound plays once per entry.
     */
    boolean hoverSoundPlayed;
    private TextColor priceColor = new TextColor(195, 83, 83, 255);

    /**
     * Builds a new DecimalFormat on every call, and drawButton calls this twice per frame.
     */
    public String format(String pattern, double value) {
        DecimalFormat myFormatter = new DecimalFormat(pattern);

        return myFormatter.format(value);
    }

    /**
     * Copies the arguments into this class's own fields, which shadow those of BaseButton; pack,
     * offsets and enabled keep their defaults.
     */
    public ShopButton(int buttonId, String label, int posX, int posY, int width, int height) {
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

        if (isHovered(mouseX, mouseY, getPosX(), getPosY(), width, height) && isEnabled()) {
            Textures.drawTexture("buttons_red_ob", Textures.BUTTON_RED);
            RenderUtil.drawRect(getPosX(), getPosY(), width, height, 1f, 1f, 1f, 1f);
            // play the hover sound only once per hover
            if (!hoverSoundPlayed) {
                playHoverSound();
                hoverSoundPlayed = true;
            }

        } else {
            Textures.drawTexture("buttons_red_ob", Textures.BUTTON_RED);
            // The non-hover tint of 0.9 darkens the background slightly.
            RenderUtil.drawRect(getPosX(), getPosY(), width, height, 0.9f, 0.9f, 0.9f, 1f);
            hoverSoundPlayed = false;
        }

        Textures.drawTexture("buttons_red_gradient", Textures.GRADIENT);
        // The gradient is inset by 11 scaled units on the left and right and 8 on the top and
        // bottom, hence the 22 and 16 taken off the size.
        RenderUtil.drawRect(getPosX() + Layout.scale(11), getPosY() + Layout.scale(8), width - Layout.scale(22), height - Layout.scale(16), 1f, 1f, 1f, 1f);


        // Requires setPack to have been called first, since getPrice is called on the item with
        // no null check. Up to three fraction digits, trailing zeros dropped; grouping follows the
        // default locale, and a plain-space separator becomes a dot. With comma grouping,
        // 1234567.5 gives "1,234,567.5".
        String text = label + " (" + format("###,###.###", pack.getPrice()).replace(" ", ".") + ")";
        // Half the button width minus the scaled width of the whole text; for example, a width of
        // 200 and a scaled text width of 120 give -20.
        float offsetX = width / 2f - Layout.scale(Fonts.FONT_RobotoMedium_16.getRenderer().getWidth(text));

        // The closing parenthesis is left out here and drawn on its own, so that the icon can sit
        // between the price and the parenthesis.
        String priceText = "(" + format("###,###.###", pack.getPrice()).replace(" ", ".");
        // Adds twice the scaled price width to offsetX, giving the anchor for both the closing
        // parenthesis and the icon.
        float closeOffsetX = offsetX + Layout.scale(Fonts.FONT_RobotoMedium_16.getRenderer().getWidth(priceText)) * 2;

        Fonts.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(), label + " ", getPosX() - Layout.scale(10) + offsetX, getPosY() + Layout.scale(14), Layout.scale(2), TextColor.TEXT.getRGB());

        // The label and price use fixed shifts of -10 and +60, which do not depend on how wide the
        // label is.
        Fonts.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(), priceText, getPosX() + Layout.scale(60) + offsetX, getPosY() + Layout.scale(14), Layout.scale(2), priceColor.getRGB());
        Fonts.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(), ")", getPosX() + Layout.scale(80) + closeOffsetX, getPosY() + Layout.scale(14), Layout.scale(2), priceColor.getRGB());


        Textures.drawTexture("buttons_donat", Textures.DONATE);
        // The 16-unit icon spans 64 to 80 past closeOffsetX, ending where the closing parenthesis
        // starts at +80.
        RenderUtil.drawRect(getPosX() + Layout.scale(64) + closeOffsetX, getPosY() + Layout.scale(15), Layout.scale(16), Layout.scale(16), 1f, 1f, 1f, 1f);
    }


    public int getPosY() {
        // The visual offset (rowOffset minus scrollOffset, both scaled) is truncated to int. Drawing and
        // hit-testing both use this, so the clickable area follows the drawn position.
        return (int) (posY + Layout.scale(rowOffset) - Layout.scale(scrollOffset));
    }

    /**
     * Bounds are half-open: with posX 10 and width 50, x from 10 to 59 is a hit and 60 is not.
     */
    public boolean isHovered(int mouseX, int mouseY) {
        return mouseX >= getPosX() && mouseY >= getPosY() && mouseX < getPosX() + width && mouseY < getPosY() + height;
    }

    public boolean isHovered(int mouseX, int mouseY, int posX, int posY, int width, int height) {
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

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getHoverTexture() {
        return hoverTexture;
    }

    public String getTexture() {
        return texture;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getScrollOffset() {
        return scrollOffset;
    }

    public boolean isHovered() {
        return hovered;
    }

    public ShopItem getPack() {
        return pack;
    }

    public float getRowOffset() {
        return rowOffset;
    }

    public float getHoverX() {
        return hoverX;
    }

    public boolean isHoverSoundPlayed() {
        return hoverSoundPlayed;
    }

    public TextColor getPriceColor() {
        return priceColor;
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

    public void setHoverTexture(String hoverTexture) {
        this.hoverTexture = hoverTexture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public void setEnabled(boolean enabled) {
        // Writes both this class's field and the BaseButton field so the two stay in step.
        this.enabled = super.enabled = enabled;
    }

    public void setScrollOffset(float scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    public void setPack(ShopItem pack) {
        this.pack = pack;
    }

    public void setRowOffset(float rowOffset) {
        this.rowOffset = rowOffset;
    }

    public void setHoverX(float hoverX) {
        this.hoverX = hoverX;
    }

    public void setHoverSoundPlayed(boolean hoverSoundPlayed) {
        this.hoverSoundPlayed = hoverSoundPlayed;
    }

    public void setPriceColor(TextColor priceColor) {
        this.priceColor = priceColor;
    }
}
