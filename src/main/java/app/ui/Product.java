package app.ui;

/** A stack with its unit sale price in roubles. */
public class Product {

    public Tile entry;
    public int price;

    public Product(Tile entry, int price) {
        this.entry = entry;
        this.price = price;
    }
}
