/*
 * Tests ScrollableListWidget's item order, hit testing, selection, drawing and scrolling. list
 * builds a widget whose item strings are added in descending order, with a Tile entry per row;
 * Host records which list reported a click. Tests set posX, posY and scrollOffset directly.
 */
package app.ui;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Mouse;

import fgm.Fonts;

public class ScrollableListWidgetTest {

    static class Host extends BaseScreen implements ScreenHost {
        ScrollableListWidget clicked;

        public void onItemClicked(int x, int y, int button, ScrollableListWidget list) {
            clicked = list;
        }
    }

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
        if (Fonts.europeBold24 == null) Fonts.loadFonts();
    }

    static ScrollableListWidget list(BaseScreen host, int rows) {
        ScrollableListWidget l = new ScrollableListWidget(host, 2, true);
        ArrayList<String> items = new ArrayList<>();
        // Added from "rows: x" down to "1: x", so the sort in setItems reorders them and "1: x"
        // ends up first.
        for (int i = rows; i > 0; i--) items.add(i + ": x");
        l.setItems(items);
        for (int i = 0; i < rows; i++) l.entries.add(new Tile(new Modal(), i + 1));
        return l;
    }

    @Test
    public void sortsReplacesByValueAndClears() {
        ScrollableListWidget l = list(new BaseScreen(), 0);
        l.setItems(new ArrayList<>(Arrays.asList("b", "C", "a")));
        // Sorting ignores case: a, b, C.
        assertEquals(Arrays.asList("a", "b", "C"), l.getItems());
        l.selectItem("b");
        // Replacing by value keeps the selection on "b"; when the selected value itself becomes
        // "A" it sorts to the front and the selection follows it to index 0.
        l.replaceItem("a", "d");
        assertEquals("b", l.getSelectedItem());
        l.replaceItem("b", "A");
        assertEquals(0, l.selectedIndex);
        l.scrollOffset = 40;
        l.clearItems();
        assertTrue(l.getItems().isEmpty());
        assertEquals(-1, l.selectedIndex);
        assertEquals(0, l.scrollOffset);
    }

    /** Row i's hit box is local [3, 172) x [20i + 3 - scroll, 20i + 24 - scroll), the first row winning. */
    @Test
    public void indexAtHitsRowsUnderScrollHalfOpen() {
        ScrollableListWidget l = list(new BaseScreen(), 20);
        l.posX = 10;
        l.posY = 20;
        // With the list at (10, 20), screen y 43 is local 23, where rows 0 and 1 overlap and row 0
        // wins; y 44 is local 24, past row 0's open end.
        assertEquals(0, l.indexAt(14, 23));
        assertEquals(0, l.indexAt(14, 43));
        assertEquals(1, l.indexAt(14, 44));
        assertEquals(-1, l.indexAt(13, 30));
        assertEquals(0, l.indexAt(178, 30));
        assertEquals(-1, l.indexAt(179, 30));
        l.scrollOffset = 40;
        // Scrolled by 40, screen y 23 is list y 43, where rows 1 and 2 overlap, so row 1 wins.
        assertEquals(1, l.indexAt(14, 23));
        assertEquals(2, l.indexAt(14, 24));
    }

    @Test
    public void clickSelectsTheHoveredRowAndTellsTheHost() {
        Host host = new Host();
        ScrollableListWidget l = list(host, 3);
        l.drawScreen(20, 30, 0, 0);
        l.mouseClicked(20, 30, 0);
        assertEquals("2: x", l.getSelectedItem());
        assertSame(l, host.clicked);
        host.clicked = null;
        // A second click with no draw in between does not reach the host.
        l.mouseClicked(20, 30, 0);
        assertNull(host.clicked);
    }

    /** At the bottom (offset 131) 14 rows draw snapped to 140: the last one at local y 124..144. */
    @Test
    public void clickOnTheLastDrawnRowAtTheBottomSelectsIt() {
        ScrollableListWidget l = list(new BaseScreen(), 14);
        // y 130 falls inside the last drawn row even though the offset 131 is not a multiple of
        // the row height.
        l.scrollOffset = l.scrollLimit;
        l.drawScreen(20, 130, 0, 0);
        l.mouseClicked(20, 130, 0);
        assertEquals(13, l.selectedIndex);
    }

    /** Rows without a value part draw too, each with its stack frame at the right edge. */
    @Test
    public void drawScreenDrawsRowsWithTheirEntryFrames() {
        ScrollableListWidget l = list(new BaseScreen(), 2);
        Pixels.clear();
        l.drawScreen(0, 0, 0, 0);
        assertArrayEquals(new int[]{0, 0, 0}, Pixels.max(130, 10, 1, 1));
        assertTrue(Pixels.max(110, 10, 1, 1)[0] > 0);
    }

    @Test
    public void wheelAndSliderDragStayWithinTheScrollLimit() throws Exception {
        ScrollableListWidget l = list(new BaseScreen(), 20);
        // Twenty rows give a limit of 251; scrolling up from 0 stays at 0 and thirteen notches
        // down stop at 251.
        assertEquals(251, l.scrollLimit);
        l.scrollWheelEnabled = true;
        l.drawScreen(0, 0, 0, 120);
        assertEquals(0, l.scrollOffset);
        for (int i = 0; i < 13; i++) l.drawScreen(0, 0, 0, -120);
        assertEquals(251, l.scrollOffset);
        java.lang.reflect.Field f = Mouse.class.getDeclaredField("buttons");
        f.setAccessible(true);
        ByteBuffer buttons = (ByteBuffer) f.get(null);
        // The left button is held through the Mouse buffer so these draws act as a slider drag;
        // finally releases it so a failed assertion leaves it up for later tests.
        buttons.put(0, (byte) 1);
        try {
            l.drawScreen(166, 100, 0, 0);
            assertEquals(144, l.scrollOffset);
            l.drawScreen(0, 4, 0, 0);
            assertEquals(0, l.scrollOffset);
        } finally {
            buttons.put(0, (byte) 0);
        }
        // With the button up, the pointer over the slider moves nothing.
        l.drawScreen(166, 158, 0, 0);
        assertEquals(0, l.scrollOffset);
    }
}
