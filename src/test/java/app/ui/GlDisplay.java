package app.ui;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

/** Creates one LWJGL display, with a 2D projection, for every test of this JVM that needs GL. */
public final class GlDisplay {

    private GlDisplay() {
    }

    public static synchronized void create() {
        if (Display.isCreated()) return;
        try {
            Display.setDisplayMode(new DisplayMode(854, 480));
            Display.create();
        } catch (LWJGLException e) {
            throw new IllegalStateException("no GL display (run under xvfb-run)", e);
        }
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, 854, 480, 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -2000);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }
}
