// Stand-in for the game host: the item registry.
package app.ui;

public class Items {

    public static final Modal TEMPLATE = new Modal().setName("template");
    public static final Modal BLANK = new Modal().setName("blank");
}
