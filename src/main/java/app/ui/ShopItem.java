package app.ui;

/** A donate pack on sale. */
public class ShopItem {

    private int price;

    public ShopItem(int price) {
        this.price = price;
    }

    /** The price in the donate currency. */
    public int getPrice() {
        return price;
    }
}
