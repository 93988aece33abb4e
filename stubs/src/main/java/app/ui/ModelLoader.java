// Stand-in for the game host: loads OBJ models from assets/<domain>/<path> on the classpath
// (a missing one is an empty mesh, after one warning).
package app.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class ModelLoader {

    public static ObjModel load(TextureRef loc) {
        InputStream in = ModelLoader.class.getClassLoader().getResourceAsStream("assets/" + loc.getDomain() + "/" + loc.getPath());
        if (in == null) {
            System.err.println("warning: missing model " + loc);
            return new ObjModel();
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            return new ObjModel(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
