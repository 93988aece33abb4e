package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/** The player's inventory as the server last sent it: slot number to stack, null for an empty slot, in screen order. */
public class Inventory {

    public static Map<Integer, Tile> slots = new LinkedHashMap<>();

    /** The slot number of the entry at this position, or -1 past the end. */
    public static int getId(int position) {
        int i = 0;
        for (int id : slots.keySet()) {
            if (i++ == position) return id;
        }
        return -1;
    }
}
