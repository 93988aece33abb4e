/*
 * Keeps one off-screen framebuffer with an RGBA8 colour texture and a 24-bit depth renderbuffer.
 * setup sizes it to the display, and each resize call replaces all three objects and leaves the
 * default framebuffer bound afterwards.
 */
package app.ui;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL30;

/**
 * The off-screen target: one framebuffer with a colour texture and a depth buffer.
 */
public class RenderTargets {

    /**
     * Zero means no target has been made yet, since GL never generates the name 0; resize relies
     * on this to skip deleting on the first call.
     */
    public static int framebuffer;
    private static int colorTexture;
    private static int depthBuffer;

    /** Creates the target at the display's size. */
    public static void setup() {
        resize(Display.getWidth(), Display.getHeight());
    }

    /** Frees the old target, if any, and creates one of the given size. */
    public static void resize(int width, int height) {
        if (framebuffer != 0) {
            GL30.glDeleteFramebuffers(framebuffer);
            GL11.glDeleteTextures(colorTexture);
            GL30.glDeleteRenderbuffers(depthBuffer);
        }
        framebuffer = GL30.glGenFramebuffers();
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, framebuffer);
        colorTexture = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, colorTexture);
        // The default minifying filter expects mipmaps, which this texture never gets, so without
        // LINEAR sampling the texture would be incomplete.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D, colorTexture, 0);
        depthBuffer = GL30.glGenRenderbuffers();
        GL30.glBindRenderbuffer(GL30.GL_RENDERBUFFER, depthBuffer);
        GL30.glRenderbufferStorage(GL30.GL_RENDERBUFFER, GL14.GL_DEPTH_COMPONENT24, width, height);
        GL30.glFramebufferRenderbuffer(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_ATTACHMENT, GL30.GL_RENDERBUFFER, depthBuffer);
        // Rebinding framebuffer 0 sends later drawing back to the window until a caller binds this
        // target again.
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
    }
}
