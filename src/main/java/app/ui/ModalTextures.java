package app.ui;

/** {@link Textures} under the names the modals use. */
public class ModalTextures extends Textures {

    public static final TextureRef darkTexture = SQUAD_MODAL_DARK;
    public static final TextureRef backgroundTexture = SQUAD_MODAL_BG;
    public static final TextureRef errorTexture = SQUAD_MODAL_TEXTFIELD_ERROR;
    public static final TextureRef fieldTexture = SQUAD_MODAL_TEXTFIELD_BG;
    public static final TextureRef closeTexture = SQUAD_MODAL_CLOSE_BG;
    public static final TextureRef closeIconTexture = SQUAD_MODAL_CLOSE_ICON;
}
