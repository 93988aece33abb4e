package app.ui;

/** One entry of a donate pack. */
public class PackItem {

    private final Tile stack;

    public PackItem(Tile stack) {
        this.stack = stack;
    }

    public Tile getStack() {
        return stack;
    }
}
