/*
 * Drives the shop screen frame by frame over a fixed inventory and shop list. It checks that rows
 * move between the inventory and cart lists, that selling asks for confirmation, and which
 * messages reach the server. A drawn button fires when the mouse is held during a frame, so
 * frame() fakes the button state by writing LWJGL's private Mouse button buffer around each
 * drawScreen. Before each test, open() resets the shared static stores, shows a new screen,
 * empties the recorded messages and draws one idle frame.
 */
package fgm;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Mouse;

import app.ui.*;

/** At 854x480: inventory rows at x 216, cart rows at x 457, first row y 152..171; sell (402,310), purchase (392,330), confirm (367,260), cancel (437,260). */
public class ShopScreenTest {

    /**
     * The helpers all act on this field, which open() replaces before each test.
     */
    static ShopScreen screen;

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
        // Fonts are loaded only once, on the first run in the JVM.
        if (Fonts.roboto24 == null) Fonts.loadFonts();
    }

    @Before
    public void open() {
        // The plain Modal named "junk" at slot 7 never appears in the rows asserted below, which
        // are numbered 1 and 3.
        Inventory.slots.clear();
        Inventory.slots.put(5, new Tile(new WeaponItem(), 1));
        Inventory.slots.put(7, new Tile(new Modal().setName("junk"), 1));
        Inventory.slots.put(9, new Tile(new ArmorItem(), 2));
        ShopData.items.clear();
        ShopData.items.add(new Product(new Tile(new WeaponItem(), 1), 100));
        ShopData.items.add(new Product(new Tile(new ArmorItem(), 2), 50));
        screen = new ShopScreen();
        Game.getInstance().displayScreen(screen);
        // The list is emptied after displayScreen, so only messages caused by the test itself are
        // counted.
        ModNetwork.channel.sentToServer.clear();
        frame(0, 0, false);
    }

    static void frame(int x, int y, boolean down) {
        try {
            // Byte 0 of the static buttons buffer is button 0; it is set only for this one draw
            // and cleared again right after it.
            java.lang.reflect.Field f = Mouse.class.getDeclaredField("buttons");
            f.setAccessible(true);
            ((ByteBuffer) f.get(null)).put(0, (byte) (down ? 1 : 0));
            screen.drawScreen(x, y, 0);
            ((ByteBuffer) f.get(null)).put(0, (byte) 0);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked, so the helpers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** A row click as the host gives it: hovered in one frame, clicked, drawn again. */
    static void click(int x, int y) {
        frame(x, y, false);
        // A hover frame comes first, so the screen knows which row is under the mouse when the
        // click arrives.
        screen.mouseClicked(x, y, 0);
        frame(x, y, false);
    }

    /** A drawn button fires while the mouse is held over it in a frame. */
    static void press(int x, int y) {
        // A held frame fires the button, and a released frame follows so the next press starts
        // from up.
        frame(x, y, true);
        frame(x, y, false);
    }

    static List<String> rows(int list) {
        return screen.lists.get(list).getItems();
    }

    static boolean statsDrawn() {
        Pixels.clear();
        frame(0, 0, false);
        // Reads the 59 by 25 area at (397,150) after a clean idle frame; any lit pixel there
        // counts as stats drawn.
        return Pixels.max(397, 150, 59, 25)[0] > 0;
    }

    @Test
    public void sellsTheCartAfterConfirmingAndSaysSoOnClose() {
        // List 2 holds the inventory rows and list 1 the cart; before any click no stats are
        // drawn.
        assertEquals(Arrays.asList("1: WeaponItem - 1 шт. = 100 рублей", "3: ArmorItem - 2 шт. = 50 рублей"), rows(2));
        assertFalse(statsDrawn());
        // The first inventory row moves to the cart, and the stats appear once the cart is not
        // empty.
        click(226, 160);
        assertEquals(Arrays.asList("1: WeaponItem - 1 шт. = 100 рублей"), rows(1));
        assertEquals(Arrays.asList("3: ArmorItem - 2 шт. = 50 рублей"), rows(2));
        assertTrue(statsDrawn());
        // (410,315) is the sell button, and (370,265) falls within the confirm button at
        // (367,260), which empties the cart.
        press(410, 315);
        assertTrue(screen.confirmVisible);
        press(370, 265);
        assertFalse(screen.confirmVisible);
        assertTrue(rows(1).isEmpty());
        Game.getInstance().displayScreen(null);
        List<cpw.mods.fml.common.network.simpleimpl.IMessage> sent = ModNetwork.channel.sentToServer;
        // By the time the screen has closed, two messages have gone out: op 2 with data "[0]",
        // then op 3 with empty data.
        assertEquals(2, sent.size());
        assertEquals(2, ((PacketShop) sent.get(0)).op);
        assertEquals("[0]", ((PacketShop) sent.get(0)).data);
        assertEquals(3, ((PacketShop) sent.get(1)).op);
        assertEquals("", ((PacketShop) sent.get(1)).data);
    }

    @Test
    public void cartRowGoesBackToItsInventoryPlace() {
        // y 180 is the second inventory row (ArmorItem); clicking the cart's first row returns it,
        // and the inventory goes back to its first order. Both the pending indexes and
        // ShopData.cart end up empty.
        click(226, 180);
        click(467, 160);
        assertTrue(rows(1).isEmpty());
        assertEquals(Arrays.asList("1: WeaponItem - 1 шт. = 100 рублей", "3: ArmorItem - 2 шт. = 50 рублей"), rows(2));
        assertTrue(screen.pendingIndexes.isEmpty());
        assertTrue(ShopData.cart.isEmpty());
    }

    @Test
    public void sellAsksOnlyWithACartAndCancelSendsNothing() {
        // Sell with an empty cart shows no dialog; with the weapon in the cart, a press on cancel
        // at (440,265) hides the dialog, keeps the cart as it was and sends nothing.
        press(410, 315);
        assertFalse(screen.confirmVisible);
        click(226, 160);
        press(410, 315);
        press(440, 265);
        assertFalse(screen.confirmVisible);
        assertEquals(Arrays.asList("1: WeaponItem - 1 шт. = 100 рублей"), rows(1));
        assertTrue(ModNetwork.channel.sentToServer.isEmpty());
    }

    @Test
    public void leavingForPurchaseSendsTheRequestAndNoClose() {
        // (400,335) is the purchase button; when the screen then closes, only the ShopRequest has
        // been sent, with no op-3 message like the one in the sell test.
        press(400, 335);
        Game.getInstance().displayScreen(null);
        assertEquals(1, ModNetwork.channel.sentToServer.size());
        assertTrue(ModNetwork.channel.sentToServer.get(0) instanceof ShopRequest);
    }
}
