/*
 * Opens InventoryScreen2 on an NBT container, then checks the rows built from its "inv" list, the
 * packet a row click sends and the packet closing sends. Sent messages are read from the channel's
 * sentToServer list, which is cleared before the first frame.
 */
package app.ui;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import fgm.Fonts;

public class InventoryScreen2Test {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
        // Fonts are loaded only if still unloaded, since another test in the same JVM may already
        // have loaded them.
        if (Fonts.europeBold24 == null) Fonts.loadFonts();
    }

    /**
     * Builds the smallest stack compound the screen reads: an "id" string and a "Count" int.
     */
    static NBTTagCompound stack(String id, int count) {
        NBTTagCompound c = new NBTTagCompound();
        c.setString("id", id);
        c.setInteger("Count", count);
        return c;
    }

    /** An empty place still takes its number, so the second row is "3: ..." and selects place 2. */
    @Test
    public void rowsFromTheInvListClickSendsTheirPlaceAndClosingSendsClose() {
        NBTTagList inv = new NBTTagList();
        inv.appendTag(stack("WeaponItem", 3));
        inv.appendTag(new NBTTagCompound());
        inv.appendTag(stack("Food", 2));
        NBTTagCompound container = new NBTTagCompound();
        container.setTag("inv", inv);
        Game game = Game.getInstance();
        game.displayScreen(new InventoryScreen2(container));
        List<IMessage> sent = ModNetwork.channel.sentToServer;
        sent.clear();
        // The first frame fills the panels, and the rows appear in panel 2.
        game.currentScreen.drawScreen(300, 178, 0);
        ScrollableListWidget panel = InventoryScreen2.panels.get(2);
        assertEquals(Arrays.asList("1: WeaponItem - 3 шт.", "3: Food - 2 шт."), panel.getItems());
        // Clicking the second row sends a SelectPacket with index 2 and leaves no row selected
        // afterwards.
        game.currentScreen.mouseClicked(300, 178, 0);
        assertEquals(2, ((SelectPacket) sent.get(0)).index);
        assertNull(panel.getSelectedItem());
        // Closing the screen adds a second message, a ClosePacket.
        game.displayScreen(null);
        assertEquals(2, sent.size());
        assertTrue(sent.get(1) instanceof ClosePacket);
    }
}
