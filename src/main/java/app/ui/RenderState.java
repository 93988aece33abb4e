package app.ui;

import org.lwjgl.opengl.GL11;

/**
 * The GL state pair around overlays and name tags.
 */
public class RenderState {

    private static RenderState instance;

    public static RenderState getInstance() {
        if (instance == null) instance = new RenderState();
        return instance;
    }

    /** Blending on, texels above alphaRef kept, colour white at the given alpha. */
    public static void setAlpha(int alphaRef, float alpha) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glAlphaFunc(GL11.GL_GREATER, alphaRef);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
    }

    /** Colour white at the given alpha and the default alpha test back; blending stays on. */
    public static void setBlend(float alpha) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
    }

    public static void end() {
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
