package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The shop: the catalogue of what it buys, and the cart (inventory position to the product chosen for sale). */
public class ShopData {

    public static List<Product> items = new ArrayList<>();
    public static Map<Integer, Product> cart = new HashMap<>();

    /** The stack priced by the first catalogue product of the same name and count, or null if the shop does not buy it. */
    public static Product getValue(Tile entry) {
        for (Product p : items) {
            if (p.entry.getName().equals(entry.getName()) && p.entry.count == entry.count) return new Product(entry, p.price);
        }
        return null;
    }
}
