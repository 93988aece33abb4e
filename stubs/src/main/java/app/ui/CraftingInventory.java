// Stand-in for the game host: the crafting grid, one stack or null per slot.
package app.ui;

public class CraftingInventory {

    private final Tile[] stacks;

    public CraftingInventory(Tile... stacks) {
        this.stacks = stacks;
    }

    public int getSize() {
        return stacks.length;
    }

    public Tile getStack(int slot) {
        return stacks[slot];
    }
}
