package app.ui;

import org.lwjgl.opengl.GL11;

/** The GL vendor and renderer strings, read on first use (needs a GL context). */
public class GpuInfo {

    public static String vendor = get(GL11.GL_VENDOR);
    public static String renderer = get(GL11.GL_RENDERER);

    private static String get(int name) {
        String s = GL11.glGetString(name);
        return s == null ? "" : s;
    }
}
