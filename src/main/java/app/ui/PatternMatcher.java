package app.ui;

public class PatternMatcher implements Recipe
{
    private static final String registryName = "CL_00000081";

    // Matches exactly one template stack together with at least one blank stack.
    @Override
    public boolean matches(CraftingInventory grid, World world) {
        int blanks = 0;
        Tile template = null;
        for (int i = 0; i < grid.getSize(); i++) {
            Tile stack = grid.getStack(i);
            if (stack != null) {
                if (stack.getItem() == Items.TEMPLATE) {
                    // A second template makes the grid invalid, whichever slot it is in.
                    if (template != null)
                    {
                        return false;
                    }
                    template = stack;
                } else {
                    // Any other item anywhere rejects the grid; empty slots are skipped.
                    if (stack.getItem() != Items.BLANK)
                    {
                        return false;
                    }
                    blanks++;
                }
            }
        }

        // An empty grid, or a template with no blanks, does not match.
        return template != null && blanks > 0;
    }

    @Override
    public Tile getCraftingResult(CraftingInventory grid)
    {
        int blanks = 0;
        Tile template = null;
        for (int i = 0; i < grid.getSize(); i++) {
            Tile stack = grid.getStack(i);
            if (stack != null) {
                if (stack.getItem() == Items.TEMPLATE) {
                    if (template != null) {
                        return null;
                    }
                    template = stack;
                } else {
                    if (stack.getItem() != Items.BLANK)
                    {
                        return null;
                    }
                    blanks++;
                }
            }
        }

        // This scan must stay the same as the one in matches, so a result exists exactly when the
        // grid matches. For example, a template with three blanks gives a stack of four.
        if (template != null && blanks >= 1)
        {
            // One copy of the template per blank, plus the template itself.
            Tile result = new Tile(Items.TEMPLATE,
                    blanks + 1);
            result.setTag(template.getTag()
                    .copy());
            if (template.hasCustomName()) {
                result.setCustomName(template.getCustomName());
            }
            return result;
        }
        return null;
    }

    @Override
    public int getRecipeSize() {
        return 9;
    }

    @Override
    public Tile getRecipeOutput() {
        return null;
    }
}
