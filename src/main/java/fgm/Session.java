package fgm;

import java.util.ArrayList;
import java.util.List;

import app.ui.ShopItem;

/** The donate store: the packs on sale and the player's donate balance. */
public class Session {

    public static List<ShopItem> list = new ArrayList<>();
    public static int balance;
}
