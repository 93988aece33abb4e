package app.ui;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/** Reads back what the tests drew (GlDisplay's 854 x 480 screen, top-left origin). */
public final class Pixels {

    private Pixels() {
    }

    public static void clear() {
        GL11.glClearColor(0, 0, 0, 1);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
    }

    /** The largest red, green and blue values in the w x h area at (x, y). */
    public static int[] max(int x, int y, int w, int h) {
        ByteBuffer buf = BufferUtils.createByteBuffer(w * h * 4);
        GL11.glReadPixels(x, 480 - y - h, w, h, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buf);
        int[] max = new int[3];
        for (int i = 0; i < w * h; i++) {
            for (int c = 0; c < 3; c++) max[c] = Math.max(max[c], buf.get(i * 4 + c) & 255);
        }
        return max;
    }
}
