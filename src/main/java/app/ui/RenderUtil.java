package app.ui;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

/** Quads, icons and small layout helpers. */
public class RenderUtil {

    /** The bound texture on (x, y, w, h) in colour (r, g, b, a), alpha blended. */
    public static void drawRect(double x, double y, double w, double h, float r, float g, float b, float a) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(r, g, b, a);
        drawRect(x, y, w, h);
    }

    /** The bound texture on (x, y, w, h) in the current colour. */
    public static void drawRect(double x, double y, double w, double h) {
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2d(0, 1);
        GL11.glVertex2d(x, y + h);
        GL11.glTexCoord2d(1, 1);
        GL11.glVertex2d(x + w, y + h);
        GL11.glTexCoord2d(1, 0);
        GL11.glVertex2d(x + w, y);
        GL11.glTexCoord2d(0, 0);
        GL11.glVertex2d(x, y);
        GL11.glEnd();
    }

    /** An untextured quad in colour (r, g, b, a); drawRect blends its alpha whatever blend says. */
    public static void drawQuad(double x, double y, double w, double h, float a, float r, float g, float b, boolean blend) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        drawRect(x, y, w, h, r, g, b, a);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /** Binds tex and draws it w x h at (x, y), scaled about the origin by scale. */
    public static void drawIcon(int w, int h, float scale, int x, int y, TextureRef tex) {
        Game.getInstance().textureManager.bindTexture(tex);
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, 1.0F);
        drawRect(x, y, w, h);
        GL11.glPopMatrix();
    }

    public static void bindTexture(TextureRef tex, int wrapMode) {
        Game.getInstance().textureManager.bindTexture(tex);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrapMode);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrapMode);
    }

    /** Half-open rectangle test. */
    public static boolean isInside(float px, float py, float x, float y, float w, float h) {
        return px >= x && py >= y && px < x + w && py < y + h;
    }

    /** Word-wraps text into lines of at most maxChars (a longer word gets a line of its own). */
    public static List<String> wrap(String text, int maxChars) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            if (line.length() > 0 && line.length() + 1 + word.length() > maxChars) {
                lines.add(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        if (line.length() > 0) lines.add(line.toString());
        return lines;
    }
}
