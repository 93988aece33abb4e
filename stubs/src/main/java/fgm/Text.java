// Stand-in for the game host: the item registry's lookup by name.
package fgm;

import app.ui.Modal;
import app.ui.Tile;

public class Text {

    /** The item registered under this name (here: the item kind of that class name, else a plain item of that name). */
    public static Modal format(String name) {
        return Tile.itemByName(name);
    }
}
