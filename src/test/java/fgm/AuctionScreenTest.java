/*
 * Drives the auction screen through whole frames, using the frame helper from
 * PlayerMenuScreenTest. It checks the lot list text, bidding through a request dialog, buyouts and
 * the seller's own lot. Packets are captured in the channel's sent-to-server list instead of going
 * out. Before each test, the two lots are reset and that list is cleared.
 */
package fgm;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.*;
import cpw.mods.fml.common.network.simpleimpl.IMessage;

public class AuctionScreenTest {

    /**
     * The list the channel fills in place of sending; tests read the packets from it.
     */
    final List<IMessage> sent = ModNetwork.channel.sentToServer;
    final Game game = Game.getInstance();

    @BeforeClass
    public static void gl() throws Exception {
        PlayerMenuScreenTest.gl();
    }

    @Before
    public void lots() {
        Lot.lots.clear();
        Lot.lots.add(new Lot(new LotItem("WeaponItem", 1, 0, "{display:{Name:\"Sniper\"}}"), 100, "PLAYER", 900, 3600, "Trader"));
        // "{bad" is not a valid tag, yet the row still shows the item name "Bracelet", as the list
        // assertion checks.
        Lot.lots.add(new Lot(new LotItem("Bracelet", 2, 0, "{bad"), 40, "", 300, 120, "player"));
        sent.clear();
    }

    /** Opens the auction with row n selected. */
    private AuctionScreen open(int row) {
        AuctionScreen s = new AuctionScreen();
        game.displayScreen(s);
        // Rows are 20 pixels apart from y 135; one frame is drawn with the mouse on the row before
        // the click.
        PlayerMenuScreenTest.frame(s, false, 300, 135 + 20 * row);
        s.mouseClicked(300, 135 + 20 * row, 0);
        return s;
    }

    /** A fresh press on the button at y: "Сделать ставку" 292, "Выкупить" 312, "< Аукционер >" 332. */
    private static void press(AuctionScreen s, int y) {
        PlayerMenuScreenTest.frame(s, false, 530, y + 6);
        PlayerMenuScreenTest.frame(s, true, 530, y + 6);
    }

    @Test
    public void listsTheLotsAndBidsThroughRequest() {
        AuctionScreen s = open(0);
        assertEquals(Arrays.asList("1: Sniper - 1 шт.", "2: Bracelet - 2 шт."), AuctionScreen.panels.get(2).getItems());
        press(s, 292);
        assertTrue(game.currentScreen instanceof Request);
        Request r = (Request) game.currentScreen;
        // Confirming with an empty amount keeps the dialog open with an error and a warning, and
        // sends nothing.
        r.mouseClicked((int) Layout.scaleX(800) + 1, (int) Layout.scale(580) + 1, 0);
        assertSame(r, game.currentScreen);
        assertTrue(sent.isEmpty() && r.modal.isError() && !r.modal.getWarningMessage().isEmpty());
        // The click at design y 520 puts input in the amount field; after "150" is confirmed, one
        // bid goes out for lot 0 and the screen closes.
        r.mouseClicked((int) Layout.scaleX(800) + 1, (int) Layout.scale(520) + 1, 0);
        for (char c : "150".toCharArray()) r.keyTyped(c, 0);
        r.mouseClicked((int) Layout.scaleX(800) + 1, (int) Layout.scale(580) + 1, 0);
        assertEquals(0, ((BidPacket) sent.get(0)).lotIndex);
        assertEquals(150, ((BidPacket) sent.get(0)).amount);
        assertNull(game.currentScreen);

        press(open(0), 332);
        assertEquals(PlayerMenuScreen.class, game.currentScreen.getClass());
    }

    @Test
    public void theSellerNeitherBidsNorBuysAndABuyoutNeedsTheBalance() {
        PlayerData.get(game.player).setBalance(1000);
        AuctionScreen s = open(1);
        press(s, 292);
        press(s, 312);
        assertSame(s, game.currentScreen);
        assertTrue(sent.isEmpty());

        // Lot 0's buyout needs a balance of 900: 899 sends nothing and 900 sends the buyout.
        PlayerData.get(game.player).setBalance(899);
        s = open(0);
        press(s, 312);
        assertTrue(sent.isEmpty());
        PlayerData.get(game.player).setBalance(900);
        press(s, 312);
        assertEquals(0, ((BuyoutPacket) sent.get(0)).lotIndex);
        assertNull(game.currentScreen);
    }

    /** A sold lot renumbers the rows: the selection is dropped, not read past the end or as the lot now in its place. */
    @Test
    public void aSoldLotDropsTheSelection() {
        PlayerData.get(game.player).setBalance(1000);
        AuctionScreen s = open(1);
        // With row 1 selected, removing lot 0 leaves index 1 past the end, so the press clears the
        // selection.
        Lot sniper = Lot.lots.remove(0);
        press(s, 312);
        assertEquals("", s.selectedText);
        Lot.lots.add(sniper);
        s = open(0);
        // Here row 0 now holds the bracelet lot, yet the press still sends nothing and the screen
        // stays.
        Lot.lots.remove(0);
        press(s, 312);
        assertTrue(sent.isEmpty());
        assertSame(s, game.currentScreen);
    }
}
