/*
 * Tests PlayerMenuGui's inventory list and its filter tabs. Before each test show fills Inventory
 * slots 10 to 15 with four item kinds, a plain item and one empty slot, opens the screen and
 * clears the captured packets; rows draws a frame and returns the list held on page 2.
 */
package app.ui;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import fgm.Fonts;

public class PlayerMenuGuiTest {

    static final List<IMessage> sent = ModNetwork.channel.sentToServer;
    PlayerMenuGui screen = new PlayerMenuGui();

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
        if (Fonts.europeBold24 == null) Fonts.loadFonts();
    }

    @Before
    public void show() {
        Inventory.slots.clear();
        Modal[] items = {new WeaponItem(), null, new Helmet(), new AmmoItem(), new Food(), new Modal().setName("Stone")};
        // Stack size i + 1 ties each row's count to its entry; the null at slot 11 gives no row.
        for (int i = 0; i < items.length; i++) Inventory.slots.put(10 + i, items[i] == null ? null : new Tile(items[i], i + 1));
        Game.getInstance().displayScreen(screen);
        sent.clear();
    }

    List<String> rows() {
        screen.drawScreen(0, 0, 0);
        return screen.pages.get(2).getItems();
    }

    /** The list sits at (272, 146) on the 854 x 480 screen; its second row covers y 169 to 188. */
    @Test
    public void allTabRowsClickSendsTheSlotsWikiPageAndClearsTheSelection() {
        // Row numbers count the empty slot, so the null at place 2 leaves a gap between 1 and 3.
        assertEquals(Arrays.asList("1: WeaponItem - 1 шт.", "3: Helmet - 3 шт.", "4: AmmoItem - 4 шт.",
                "5: Food - 5 шт.", "6: Stone - 6 шт."), rows());
        // Drawing at the pointer first makes the row under y 176 the hovered one when the click
        // arrives; the slot sent is one less than the row's number, Helmet's "3:" sending 2.
        screen.drawScreen(300, 176, 0);
        screen.mouseClicked(300, 176, 0);
        WikiPage page = (WikiPage) sent.get(0);
        assertEquals(2, page.slot);
        assertEquals("wiki", page.section);
        assertNull(screen.pages.get(2).getSelectedItem());
    }

    /** Tab t sits at (602, 120 + 40 t); rows keep their slot numbers, so tab 5's first row sends slot 4. */
    @Test
    public void tabsFilterByItemKindAndRowsKeepTheirSlotNumbers() {
        rows();
        String[] expected = {"1: WeaponItem - 1 шт.", "3: Helmet - 3 шт.", "4: AmmoItem - 4 шт.", "5: Food - 5 шт."};
        for (int tab = 2; tab <= 5; tab++) {
            // Each tab is clicked 8 units inside its box; tabs 2 to 5 each leave a single kind of
            // item.
            screen.mouseClicked(610, 128 + 40 * tab, 0);
            assertEquals(Collections.singletonList(expected[tab - 2]), rows());
        }
        screen.drawScreen(300, 156, 0);
        screen.mouseClicked(300, 156, 0);
        assertEquals(4, ((WikiPage) sent.get(0)).slot);
    }
}
