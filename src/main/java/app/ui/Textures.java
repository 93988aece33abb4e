/*
 * Builds the GUI texture locations once at class load and binds textures through a key registry
 * that keeps the first location given for each key.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

/** GUI texture locations, and the registry that binds them by key. */
public class Textures {

    /**
     * Filled only by drawTexture; its entries are never replaced or removed.
     */
    private static final Map<String, TextureRef> registry = new HashMap<>();

    /**
     * Each constant is its own TextureRef under the shared GUI folder, and the string passed is
     * the file name without the .png suffix.
     */
    public static final TextureRef PANEL = gui("panel");
    public static final TextureRef ROW = gui("row");
    public static final TextureRef BUTTON = gui("button");
    public static final TextureRef BUTTON_HOVER = gui("button_hover");
    public static final TextureRef BUTTON_RED = gui("buttons_red_ob");
    public static final TextureRef GRADIENT = gui("buttons_red_gradient");
    public static final TextureRef DONATE = gui("buttons_donat");
    public static final TextureRef QUESTS_BG = gui("quests_bg");
    public static final TextureRef BUTTONS_OB = gui("buttons_ob");
    public static final TextureRef BUTTONS_OB_SELECTED = gui("buttons_ob_selected");
    public static final TextureRef BUTTONS_GRADIENT = gui("buttons_gradient");
    public static final TextureRef MODALS_DARK_BG = gui("modals_dark_bg");
    public static final TextureRef MODALS_BG = gui("modals_bg");
    public static final TextureRef MODALS_TEXTFIELD_ERROR = gui("modals_textfield_error");
    public static final TextureRef MODALS_TEXTFIELD_BG = gui("modals_textfield_bg");
    public static final TextureRef MODALS_CLOSE_BG = gui("modals_close_bg");
    public static final TextureRef MODALS_CLOSE_ICON = gui("modals_close_icon");
    public static final TextureRef SQUAD_MODAL_DARK = gui("squad_modal_dark");
    public static final TextureRef SQUAD_MODAL_BG = gui("squad_modal_bg");
    public static final TextureRef SQUAD_MODAL_TEXTFIELD_ERROR = gui("squad_modal_textfield_error");
    public static final TextureRef SQUAD_MODAL_TEXTFIELD_BG = gui("squad_modal_textfield_bg");
    public static final TextureRef SQUAD_MODAL_CLOSE_BG = gui("squad_modal_close_bg");
    public static final TextureRef SQUAD_MODAL_CLOSE_ICON = gui("squad_modal_close_icon");
    public static final TextureRef DONATE_SEARCH = gui("donate_search");
    public static final TextureRef DONATE_SCROLL = gui("donate_scroll");
    public static final TextureRef DONATE_LINE = gui("donate_line");
    public static final TextureRef DONATE_KEY = gui("donate_key");
    public static final TextureRef BODY_BG = gui("body_bg");
    public static final TextureRef TAB_CLOSE_BG = gui("tab_close_bg");
    public static final TextureRef SQUAD_QUICK_BG = gui("squad_quick_bg");
    public static final TextureRef HEADER_WEIGHT = gui("header_weight");
    public static final TextureRef OPACITY_BG = gui("opacity_bg");
    public static final TextureRef SQUARE_TOGGLE_FALSE = gui("square_toggle_false");
    public static final TextureRef SQUARE_TOGGLE_TRUE = gui("square_toggle_true");
    public static final TextureRef DEATH_BUTTON = gui("death_button");

    /**
     * Prefixes key with the GUI texture folder and adds the .png suffix, all under one fixed
     * resource domain: "panel" becomes textures/gui/panel.png.
     */
    private static TextureRef gui(String key) {
        return new TextureRef("starwars", "textures/gui/" + key + ".png");
    }

    /** Registers loc under key the first time, then binds the location registered for key. */
    public static void drawTexture(String key, TextureRef loc) {
        // computeIfAbsent keeps the first location: drawTexture("a", X) followed by
        // drawTexture("a", Y) binds X both times. A key must therefore always go with the same
        // location, because a later one is ignored. The lambda runs only when the key is new, so
        // the location passed on later calls is never looked at.
        Game.getInstance().textureManager.bindTexture(registry.computeIfAbsent(key, k -> loc));
    }
}
