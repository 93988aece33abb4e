package app.ui;

/**
 * Draws an entity's name tag at a screen point: a translucent plate, and the text centred on it.
 */
public class LabelRenderer {

    /** The plate, centred on x from just above y down one line, as wide as the entity's name. */
    public void draw(Font font, int fontHeight, Entity e, int x, int y) {
        int half = font.getStringWidth(e instanceof Owner ? ((Owner) e).getName() : "") / 2 + 1;
        BaseScreen.drawRect(x - half, y - 1, x + half, y + fontHeight, 0x40000000, 0x40000000);
    }

    /** The text in white, centred on x, with its top at y. */
    public void drawText(Font font, int fontHeight, Entity e, int x, int y, String text) {
        font.drawString(text, x - font.getStringWidth(text) / 2, y, 0xFFFFFFFF);
    }
}
