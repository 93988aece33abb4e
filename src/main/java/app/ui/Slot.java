package app.ui;

import fgm.Fonts;

/**
 * An item slot: a square with a stack and its count, drawn at its row offset less the scroll offset,
 * fading in; the hover counter its screen keeps drives the tooltip.
 */
public class Slot extends BaseButton {

    private Tile stack;
    private PackItem packItem;
    private int index;
    private int hoverTicks;
    private float alpha = 1.0F;
    private float rowOffset, scrollOffset;

    public Slot(int id, String label, int x, int y, int width, int height) {
        super(id, x, y, width, height, label);
    }

    public Slot(int id, int x, int y, int width, int height) {
        this(id, "", x, y, width, height);
    }

    @Override
    public void drawButton(Game game, int mouseX, int mouseY) {
        alpha = Animation.animate(alpha, 1.0F, 0.23F);
        float shade = hoverTicks > 0 ? 0.25F : 0.15F;
        RenderUtil.drawQuad(getPosX(), getPosY(), width, height, alpha, shade, shade, shade, true);
        if (stack != null) {
            String count = String.valueOf(stack.count);
            float scale = Layout.scale(2);
            float w = scale * Fonts.FONT_RobotoMedium_14.getRenderer().getWidth(count);
            Fonts.drawText(Fonts.FONT_RobotoMedium_14.getRenderer(), count, getPosX() + width - w - Layout.scale(4), getPosY() + height - Layout.scale(20), scale, TextColor.TEXT.withAlpha((int) (alpha * 255)).getRGB());
        }
    }

    /** Half-open test against the drawn square. */
    public boolean contains(int mouseX, int mouseY) {
        return isHovered(mouseX, mouseY, getPosX(), getPosY(), width, height);
    }

    public boolean isHovered(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public int getPosX() {
        return xPosition;
    }

    /** The drawn y: the row offset added and the scroll offset taken off, both in design units. */
    public int getPosY() {
        return yPosition + (int) Layout.scale(rowOffset - scrollOffset);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getHoverTicks() {
        return hoverTicks;
    }

    public void setHoverTicks(int hoverTicks) {
        this.hoverTicks = hoverTicks;
    }

    public Tile getStack() {
        return stack;
    }

    public void setStack(Tile stack) {
        this.stack = stack;
    }

    /** The donate pack entry this slot shows. */
    public void setPackItem(PackItem packItem) {
        this.packItem = packItem;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRowOffset(float rowOffset) {
        this.rowOffset = rowOffset;
    }

    public void setScrollOffset(float scrollOffset) {
        this.scrollOffset = scrollOffset;
    }
}
