/*
 * Tests PlayerMenuScreen, which reads the mouse button during drawing rather than from click
 * events alone. The class setup reaches LWJGL Mouse's private buttons buffer by reflection, so
 * frame can hold the left button down for one drawScreen and release it afterwards.
 */
package app.ui;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Mouse;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import fgm.Fonts;

public class PlayerMenuScreenTest {

    static ByteBuffer buttons;

    @BeforeClass
    public static void gl() throws Exception {
        GlDisplay.create();
        if (Fonts.roboto24 == null) Fonts.loadFonts();
        Field f = Mouse.class.getDeclaredField("buttons");
        f.setAccessible(true);
        buttons = (ByteBuffer) f.get(null);
    }

    /** One frame with the pointer at (x, y) and the left button down or up. */
    public static void frame(BaseScreen s, boolean down, int x, int y) {
        // Byte 0 is the left button; it is reset after the draw so later frames and tests see it
        // up.
        buttons.put(0, (byte) (down ? 1 : 0));
        s.drawScreen(x, y, 0);
        buttons.put(0, (byte) 0);
    }

    /** Rows at (300, 135 + 20 n); "Выставить" at (530, 298), "< Инвентарь >" at (530, 338), tab 5 at (610, 310). */
    @Test
    public void listsTheInventoryByTabAndSendsOncePerPress() {
        Inventory.slots.clear();
        Inventory.slots.put(5, new Tile(new WeaponItem(), 1));
        Inventory.slots.put(7, null);
        Inventory.slots.put(9, new Tile(new Food(), 5));
        PlayerMenuScreen s = new PlayerMenuScreen();
        Game.getInstance().displayScreen(s);
        List<IMessage> sent = ModNetwork.channel.sentToServer;
        sent.clear();
        // The button is already down on the inventory button at the first frame, so releasing over
        // a row afterwards fires nothing.
        frame(s, true, 530, 338);
        frame(s, false, 300, 155);
        assertEquals(Arrays.asList("1: WeaponItem - 1 шт.", "3: Food - 5 шт."), PlayerMenuScreen.tabs.get(2).getItems());
        assertTrue("a press held since opening fires nothing", sent.isEmpty());
        frame(s, true, 530, 298);
        assertTrue("nothing without a selected row", sent.isEmpty());

        frame(s, false, 300, 155);
        s.mouseClicked(300, 155, 0);
        // Two held frames on "Выставить" send one PacketSelectItem, since the press fires on its
        // first frame only; the packet names Food's slot key 9.
        frame(s, true, 530, 298);
        frame(s, true, 530, 298);
        assertEquals(1, sent.size());
        assertEquals(2, ((PacketSelectItem) sent.get(0)).position);
        assertEquals(9, ((PacketSelectItem) sent.get(0)).slotId);
        // Releasing and pressing again on "< Инвентарь >" sends PacketOpenInventory as the second
        // packet.
        frame(s, false, 530, 338);
        frame(s, true, 530, 338);
        assertTrue(sent.get(1) instanceof PacketOpenInventory);

        s.mouseClicked(610, 310, 0);
        frame(s, false, 0, 0);
        assertEquals(Arrays.asList("3: Food - 5 шт."), PlayerMenuScreen.tabs.get(2).getItems());
    }
}
