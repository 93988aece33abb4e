package app.ui;

import fgm.Fonts;

import org.newdawn.slick.UnicodeFont;

/**
 * What a session view draws with; its static helpers are the modals' names for
 * {@link RenderUtil#drawRect} and {@link Fonts#drawText}.
 */
public class Renderer {

    public static void drawQuad(double x, double y, double w, double h, float r, float g, float b, float a) {
        RenderUtil.drawRect(x, y, w, h, r, g, b, a);
    }

    public static void drawString(UnicodeFont font, String text, float x, float y, float scale, int argb) {
        Fonts.drawText(font, text, x, y, scale, argb);
    }
}
