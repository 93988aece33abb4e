package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The open loot container: its stacks (null for an empty place) and its title. */
public class LootStorage {

    public static List<Tile> items = new ArrayList<>();
    public static String title = "";
}
