package app.ui;

import fgm.Fonts;

import org.newdawn.slick.UnicodeFont;

/** Another name of {@link RenderUtil} and {@link Fonts#drawText}, used by the loot screen. */
public class Draw extends RenderUtil {

    public static void drawText(UnicodeFont font, String text, float x, float y, float scale, int argb) {
        Fonts.drawText(font, text, x, y, scale, argb);
    }
}
