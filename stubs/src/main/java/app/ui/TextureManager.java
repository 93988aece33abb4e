// Stand-in for the game host: binds textures from assets/<domain>/<path> on the classpath
// (a missing one binds a blank mid-dark grey placeholder, after one warning) and opens resources.
package app.ui;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.opengl.TextureLoader;

public class TextureManager {

    private final Map<TextureRef, Integer> ids = new HashMap<>();
    public TextureRef bound;
    private int placeholder;

    public void bindTexture(TextureRef loc) {
        bound = loc;
        Integer id = ids.get(loc);
        if (id == null) {
            try (InputStream in = getResource(loc).getInputStream()) {
                id = TextureLoader.getTexture("PNG", in).getTextureID();
            } catch (IOException e) {
                System.err.println("warning: missing texture " + loc);
                id = placeholder();
            }
            ids.put(loc, id);
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    }

    /** One 1x1 texture of plain mid-dark grey, made once. */
    private int placeholder() {
        if (placeholder == 0) {
            ByteBuffer grey = BufferUtils.createByteBuffer(4).put(new byte[]{0x50, 0x50, 0x50, (byte) 0xFF});
            grey.flip();
            placeholder = GL11.glGenTextures();
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, placeholder);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, 1, 1, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, grey);
        }
        return placeholder;
    }

    public URLConnection getResource(TextureRef loc) throws IOException {
        URL url = TextureManager.class.getClassLoader().getResource("assets/" + loc.getDomain() + "/" + loc.getPath());
        if (url == null) throw new FileNotFoundException(loc.toString());
        return url.openConnection();
    }
}
