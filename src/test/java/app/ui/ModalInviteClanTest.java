/*
 * Tests the loot screen ModalInviteClan. show fills LootStorage with the stacks and a title, opens
 * the screen, then empties the captured outgoing packets so only later clicks and keys count;
 * click turns a design-space cell centre into screen pixels. Empty loot places are left out of the
 * grid but still counted in the index each PacketTakeItem carries.
 */
package app.ui;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.GL11;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import fgm.Fonts;

public class ModalInviteClanTest {

    private final Game game = Game.getInstance();
    private final List<IMessage> sent = ModNetwork.channel.sentToServer;
    private final Tile a = new Tile(new Modal(), 1), b = new Tile(new Modal(), 2), c = new Tile(new Modal(), 3);

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
        if (Fonts.europeBold24 == null) Fonts.loadFonts();
    }

    /** Shows the loot screen as the host does, with the given loot. */
    private ModalInviteClan show(Tile... items) {
        LootStorage.items = Arrays.asList(items);
        LootStorage.title = "Crate";
        ModalInviteClan screen = new ModalInviteClan();
        game.displayScreen(screen);
        sent.clear();
        return screen;
    }

    /** Clicks grid cell i (7 columns of 139.7 + 11 design units from 438, 202). */
    private void click(ModalInviteClan screen, int i) {
        // x 508 is 438 plus about half a 139.7 cell, and each further cell adds 139.7 + 11 =
        // 150.7; y 272 lies 70 units below the grid top.
        screen.mouseClicked((int) Layout.scaleX(508 + i * 150.7F), (int) Layout.scale(272), 0);
    }

    @Test
    public void gridOfTheStacksTakeOneTakeAllAndClose() {
        ModalInviteClan screen = show(a, null, b);
        screen.drawScreen(0, 0, 0);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        List<LootEntry> grid = screen.panel.getEntries();
        assertEquals(2, grid.size());
        assertSame(b, grid.get(1).getItem());
        click(screen, 1);
        assertEquals(Arrays.asList(grid.get(0)), screen.panel.getEntries());
        screen.keyTyped('f', 33);
        screen.onClose();
        // Loot (a, null, b): b was the grid's second entry but sits at place 2 of the loot once
        // the null is counted, so 2 is sent.
        assertEquals(2, ((PacketTakeItem) sent.get(0)).index);
        assertTrue(sent.get(1) instanceof PacketTakeAll);
        assertTrue(sent.get(2) instanceof PacketCloseLoot);
        assertEquals(3, sent.size());
        assertNull(game.currentScreen);
    }

    /** A take names the stack's place in the loot, empty places counted, before and after refreshItems. */
    @Test
    public void takeIndexIsThePlaceInTheLoot() {
        ModalInviteClan screen = show(null, a, null, b, c);
        click(screen, 1);
        click(screen, 1);
        LootStorage.items = Arrays.asList(null, a, null, c);
        screen.refreshItems();
        click(screen, 1);
        // Loot (null, a, null, b, c): the first click on cell 1 takes b at place 3, then c moves
        // into cell 1 and is taken at place 4; after the refresh to (null, a, null, c), cell 1 is
        // c at place 3.
        assertEquals(Arrays.asList(3, 4, 3), Arrays.asList(((PacketTakeItem) sent.get(0)).index,
                ((PacketTakeItem) sent.get(1)).index, ((PacketTakeItem) sent.get(2)).index));
        assertEquals(1, screen.panel.getEntries().size());
        assertSame(a, screen.panel.getEntries().get(0).getItem());
    }
}
