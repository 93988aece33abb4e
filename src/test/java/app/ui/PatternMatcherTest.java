/*
 * Tests PatternMatcher, a crafting recipe that copies a template stack: a grid with exactly one
 * template and at least one blank matches and yields the template with its tag and custom name,
 * one per blank plus one; every other grid tested fails to match and gives null.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.Test;

public class PatternMatcherTest {

    private final PatternMatcher recipe = new PatternMatcher();

    private static Tile template() {
        Tile t = new Tile(Items.TEMPLATE, 1);
        NBTTagCompound tag = new NBTTagCompound();
        tag.setString("pattern", "zigzag");
        t.setTag(tag);
        t.setCustomName("Mine");
        return t;
    }

    private static Tile blank() {
        return new Tile(Items.BLANK, 1);
    }

    @Test
    public void templateWithBlanksCopiesIntoOneStackPerBlankPlusOne() {
        Tile t = template();
        // Two blanks here, so the result holds 3 items, and the null slots in the nine are
        // ignored.
        CraftingInventory grid = new CraftingInventory(blank(), null, t, null, blank(), null, null, null, null);
        assertTrue(recipe.matches(grid, null));
        Tile out = recipe.getCraftingResult(grid);
        assertSame(Items.TEMPLATE, out.getItem());
        assertEquals(3, out.count);
        assertEquals(t.getTag(), out.getTag());
        // The result's tag equals the template's but is a separate object, so writing to it leaves
        // the template's pattern as zigzag.
        assertNotSame(t.getTag(), out.getTag());
        assertEquals("Mine", out.getName());
        out.getTag().setString("pattern", "other");
        assertEquals("zigzag", t.getTag().getString("pattern"));
    }

    @Test
    public void rejectsGridsWithoutExactlyOneTemplateAndSomeBlanks() {
        Tile other = new Tile(new Modal().setName("stone"), 1);
        // Two templates, a foreign item, no blank, no template, and an empty grid.
        CraftingInventory[] grids = {
                new CraftingInventory(template(), blank(), template()),
                new CraftingInventory(template(), blank(), other),
                new CraftingInventory(template(), null),
                new CraftingInventory(blank(), blank()),
                new CraftingInventory(null, null)};
        for (CraftingInventory grid : grids) {
            assertFalse(recipe.matches(grid, null));
            assertNull(recipe.getCraftingResult(grid));
        }
    }
}
