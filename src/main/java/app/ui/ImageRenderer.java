package app.ui;

/** Another name of {@link Textures#drawTexture} used by ModalTextField. */
public class ImageRenderer {

    public static void drawRect(String key, TextureRef loc) {
        Textures.drawTexture(key, loc);
    }
}
