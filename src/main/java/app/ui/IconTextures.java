package app.ui;

/** {@link Textures} under the names the donate screen uses. */
public class IconTextures extends Textures {

    public static final TextureRef donate_search = DONATE_SEARCH;
    public static final TextureRef donate_scroll = DONATE_SCROLL;
    public static final TextureRef donate_line = DONATE_LINE;
    public static final TextureRef donate_key = DONATE_KEY;
}
