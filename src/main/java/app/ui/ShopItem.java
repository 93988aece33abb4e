/*
 * Holds one donate pack's price, texts and entries, set only through the constructors and read
 * through getters.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/** A donate pack on sale. */
public class ShopItem {

    private int price;
    private String name = "";
    private String subtitle = "";
    private String description = "";
    private List<PackItem> items = new ArrayList<>();

    /**
     * Name, subtitle and description stay empty strings and the entry list stays empty, so the
     * getters return no null after this constructor.
     */
    public ShopItem(int price) {
        this.price = price;
    }

    public ShopItem(String name, String subtitle, String description, List<PackItem> items, int price) {
        this.name = name;
        this.subtitle = subtitle;
        this.description = description;
        this.items = items;
        this.price = price;
    }

    /** The price in the donate currency. */
    public int getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this item.
     */
    public List<PackItem> getItems() {
        return items;
    }
}
