// Stand-in for the game host: binds textures from assets/<domain>/<path> on the classpath
// (a missing one binds texture 0, the blank white one, after one warning) and opens resources.
package app.ui;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.opengl.TextureLoader;

public class TextureManager {

    private final Map<TextureRef, Integer> ids = new HashMap<>();
    public TextureRef bound;

    public void bindTexture(TextureRef loc) {
        bound = loc;
        Integer id = ids.get(loc);
        if (id == null) {
            id = 0;
            try (InputStream in = getResource(loc).getInputStream()) {
                id = TextureLoader.getTexture("PNG", in).getTextureID();
            } catch (IOException e) {
                System.err.println("warning: missing texture " + loc);
            }
            ids.put(loc, id);
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    }

    public URLConnection getResource(TextureRef loc) throws IOException {
        URL url = TextureManager.class.getClassLoader().getResource("assets/" + loc.getDomain() + "/" + loc.getPath());
        if (url == null) throw new FileNotFoundException(loc.toString());
        return url.openConnection();
    }
}
