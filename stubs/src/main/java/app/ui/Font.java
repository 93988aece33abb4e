// Stand-in for the game host: the game's bitmap font renderer (fixed advance, draws nothing).
package app.ui;

public class Font {

    public static final int ADVANCE = 6;
    public static final int LINE_HEIGHT = 9;

    public int drawString(String text, int x, int y, int color) {
        return getStringWidth(text);
    }

    public int getStringWidth(String text) {
        return text == null ? 0 : text.length() * ADVANCE;
    }

    public int getFontHeight() {
        return LINE_HEIGHT;
    }
}
