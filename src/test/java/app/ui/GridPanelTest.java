/*
 * Drives GridPanel through clicks, a drag-scroll and a render, checking which entry each click
 * hands to the listener and how the hovered cell is framed.
 */
package app.ui;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class GridPanelTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    /** The loot screen's grid: 7 columns of 139.7 + 11; 50 cells make 8 rows, 518.7 of them hidden. */
    @Test
    public void clickHandsOverTheHitEntryAndDragScrollsWithinRange() {
        GridPanel g = new GridPanel(438, 202, 1044, 676);
        g.setColumns(7);
        g.setSpacing(11);
        g.setScrollable(true);
        List<LootEntry> list = new ArrayList<>();
        for (int i = 0; i < 50; i++) list.add(new LootEntry(i, new Tile(new Modal(), 1)));
        g.setEntries(list);
        List<LootEntry> hits = new ArrayList<>();
        g.setClickListener(hits::add);
        g.build();
        // Before any scroll, the click at (199, 94) hits the first cell, which holds entry 0.
        g.onClick(199, 94, 0);
        // Dragging to y -306 scrolls by three rows: the same point then hits entry 21, which is 3
        // rows of 7 columns. The drag that comes after the release changes nothing.
        g.onDrag(199, -306, 0, 0);
        g.onRelease(199, -306, 0);
        g.onDrag(199, 400, 0, 0);
        g.onClick(199, 94, 0);
        // The right click reports nothing. The left click at x 663 reports null, so the listener
        // is still called when no entry is hit.
        g.onClick(199, 94, 1);
        g.onClick(663, 94, 0);
        assertEquals(Arrays.asList(list.get(0), list.get(21), null), hits);
        g.close(480);
        Pixels.clear();
        g.render(199, 94);
        // the hovered cell's frame is white, the next one's black
        assertEquals(255, Pixels.max(217, 118, 1, 1)[0]);
        assertEquals(0, Pixels.max(284, 118, 1, 1)[0]);
    }
}
