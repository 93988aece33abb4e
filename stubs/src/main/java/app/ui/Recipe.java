// Stand-in for the game host: a crafting recipe.
package app.ui;

public interface Recipe {

    /** Whether the grid matches this recipe. */
    boolean matches(CraftingInventory inv, World world);

    Tile getCraftingResult(CraftingInventory inv);

    int getRecipeSize();

    Tile getRecipeOutput();
}
