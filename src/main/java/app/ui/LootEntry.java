package app.ui;

/** One cell of the loot grid: a stack and its place in the loot. */
public class LootEntry {

    private final int index;
    private final Tile item;

    public LootEntry(int index, Tile item) {
        this.index = index;
        this.item = item;
    }

    public int getIndex() {
        return index;
    }

    public Tile getItem() {
        return item;
    }
}
