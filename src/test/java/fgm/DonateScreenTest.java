/*
 * Drives the donate shop screen at a GUI factor of 4/9 against three packs and a balance of 150.
 * It checks pack selection by row, the six-per-row item grid, filtering by name, and the
 * confirm-then-buy flow. It also checks the top-up notice shown when the balance is short, and the
 * empty-list placeholder. What gets drawn is judged from pixel maxima, and purchases from the
 * captured server messages. Static session, modal and channel state is reset before each test.
 */
package fgm;

import static org.junit.Assert.*;

import java.awt.Desktop;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

import app.ui.*;

/** GUI factor 4/9: pack row k at x 192..350, y 145 + 35.5k (28 high); buy 564..650 x 351..372. */
public class DonateScreenTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
        // Fonts are loaded only if not already loaded, so several test classes can share them.
        if (Fonts.europeBold24 == null) Fonts.loadFonts();
    }

    static ShopItem pack(String name, int price, int items) {
        List<PackItem> list = new ArrayList<>();
        // A pack of the given size holds identical one-count tiles.
        for (int i = 0; i < items; i++) list.add(new PackItem(new Tile(new Modal(), 1)));
        return new ShopItem(name, "sub", "text", list, price);
    }

    @Before
    public void store() {
        // Prices of 100 fit the balance of 150, while "boss pack" at 1000 does not; Start has 7
        // items.
        Session.list = new ArrayList<>(Arrays.asList(pack("Start", 100, 7), pack("Boss", 100, 1), pack("boss pack", 1000, 1)));
        Session.balance = 150;
        ModalState.open = false;
        ModNetwork.channel.sentToServer.clear();
    }

    static DonateScreen open() {
        DonateScreen s = new DonateScreen(Game.getInstance());
        Game.getInstance().displayScreen(s);
        s.updateScreen();
        return s;
    }

    /** Slot (col, row) of the item grid drawn: 92 design units apart from (882, 432), 76 wide. */
    static boolean slotDrawn(int col, int row) {
        // It samples the slot centre: 882 + 76/2 = 920 and 432 + 38 = 470.
        return Pixels.max((int) Layout.scaleX(920 + 92 * col), (int) Layout.scale(470 + 92 * row), 1, 1)[0] > 20;
    }

    @Test
    public void selectsAPackLaysItsItemsSixPerRowAndBuysItAfterConfirming() {
        DonateScreen s = open();
        Pixels.clear();
        s.drawScreen(0, 0, 0);
        // Start's seven items fill all six slots of row 0 and the first slot of row 1.
        assertTrue(slotDrawn(0, 0) && slotDrawn(5, 0) && slotDrawn(0, 1));
        assertFalse(slotDrawn(1, 1));
        // y 195 falls in row 1, which spans 180.5..208.5, so Boss at index 1 is selected.
        s.mouseClicked(250, 195, 0);
        assertEquals(1, s.getSelectedIndex());
        // The buy press opens nothing until updateScreen has run after the selection.
        s.mouseClicked(607, 361, 0);
        assertFalse(ModalState.open);
        s.updateScreen();
        s.mouseClicked(607, 361, 0);
        assertTrue(ModalState.open && s.purchaseDialog.isActive());
        s.drawScreen(0, 0, 0);
        // Confirming sends exactly one purchase naming Boss and closes the dialog.
        s.mouseClicked(378, 251, 0);
        assertFalse(ModalState.open || s.purchaseDialog.isActive());
        assertEquals(1, ModNetwork.channel.sentToServer.size());
        assertEquals("Boss", ((PurchaseMessage) ModNetwork.channel.sentToServer.get(0)).packName);
    }

    /** Rows keep their full-list index; "Ничего не найдено" draws at (238, 250) only with no match. */
    @Test
    public void filtersByCaseSensitiveSubstring() {
        DonateScreen s = open();
        // The filter is case-sensitive, so "b" keeps only "boss pack"; shown in row 0 at y 159, it
        // keeps its full-list index 2.
        s.keyTyped('b', Keyboard.KEY_B);
        s.updateScreen();
        s.mouseClicked(250, 159, 0);
        assertEquals(2, s.getSelectedIndex());
        s.updateScreen();
        Pixels.clear();
        s.drawScreen(0, 0, 0);
        assertEquals(0, Pixels.max(238, 252, 60, 8)[0]);
        // "bx" matches nothing, so clicking row 0 keeps index 2 and the placeholder draws.
        s.keyTyped('x', Keyboard.KEY_X);
        s.mouseClicked(250, 159, 0);
        assertEquals(2, s.getSelectedIndex());
        Pixels.clear();
        s.drawScreen(0, 0, 0);
        assertTrue(Pixels.max(238, 252, 60, 8)[0] > 50);
    }

    @Test
    public void buyingWithoutEnoughBalanceOpensTheTopUpNoticeInstead() {
        DonateScreen s = open();
        // y 230 falls in row 2, which spans 216..244; its price of 1000 exceeds 150, so the top-up
        // notice opens and no purchase goes out.
        s.mouseClicked(250, 230, 0);
        s.updateScreen();
        s.mouseClicked(607, 361, 0);
        assertTrue(ModalState.open && s.balanceDialog.isVisible());
        assertFalse(s.purchaseDialog.isActive());
        assertTrue(ModNetwork.channel.sentToServer.isEmpty());
        // the notice's button opens the shop page: only where no browser can open
        Assume.assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
        s.mouseClicked(420, 258, 0);
        assertFalse(ModalState.open || s.balanceDialog.isVisible());
    }

    @Test
    public void closingWithTheConfirmDialogOpenLeavesNoDialogOpen() {
        // A buy press on this fresh screen leaves a modal open; opening another screen resets it.
        open().mouseClicked(607, 361, 0);
        assertTrue(ModalState.open);
        DonateScreen s = open();
        assertFalse(ModalState.open);
        s.mouseClicked(250, 195, 0);
        assertEquals(1, s.getSelectedIndex());
    }

    @Test
    public void withNoPacksOnlyThePlaceholderDraws() {
        Session.list.clear();
        DonateScreen s = open();
        Pixels.clear();
        s.drawScreen(0, 0, 0);
        // With no packs, the list area stays dark while the placeholder area has pixels.
        assertEquals(0, Pixels.max(192, 117, 150, 20)[0]);
        assertTrue(Pixels.max(300, 237, 250, 10)[0] > 0);
    }
}
