package app.ui;

public class PatternMatcher implements Recipe
{
    private static final String registryName = "CL_00000081";

    // Matches exactly one template stack together with at least one blank stack.
    @Override
    public boolean buttonId(CraftingInventory tiles, World context) {
        int matched_count = 0;
        Tile m = null;
        for (int i = 0; i < tiles.getSize(); i++) {
            Tile s = tiles.getStack(i);
            if (s != null) {
                if (s.getItem() == Items.TEMPLATE) {
                    // A second template makes the grid invalid, whichever slot it is in.
                    if (m != null)
                    {
                        return false;
                    }
                    m = s;
                } else {
                    // Any other item anywhere rejects the grid; empty slots are skipped.
                    if (s.getItem() != Items.BLANK)
                    {
                        return false;
                    }
                    matched_count++;
                }
            }
        }

        // An empty grid, or a template with no blanks, does not match.
        return m != null && matched_count > 0;
    }

    @Override
    public Tile getCraftingResult(CraftingInventory tiles)
    {
        int matched_count = 0;
        Tile m = null;
        for (int i = 0; i < tiles.getSize(); i++) {
            Tile s = tiles.getStack(i);
            if (s != null) {
                if (s.getItem() == Items.TEMPLATE) {
                    if (m != null) {
                        return null;
                    }
                    m = s;
                } else {
                    if (s.getItem() != Items.BLANK)
                    {
                        return null;
                    }
                    matched_count++;
                }
            }
        }

        // This scan must stay the same as the one in buttonId, so a result exists exactly when the
        // grid matches. For example, a template with three blanks gives a stack of four.
        if (m != null && matched_count >= 1)
        {
            // One copy of the template per blank, plus the template itself.
            Tile p = new Tile(Items.TEMPLATE,
                    matched_count + 1);
            p.setTag((NBTTagCompound) m.getTag()
                    .copy());
            if (m.hasCustomName()) {
                p.setCustomName(m.getCustomName());
            }
            return p;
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
