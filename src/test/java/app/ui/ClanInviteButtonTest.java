/*
 * Checks where ClanInviteButton draws its label and how its hit test moves once a y offset is set.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import fgm.Fonts;

public class ClanInviteButtonTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    @Test
    public void labelStartsAtItsScaledOffset() {
        ClanInviteButton b = new ClanInviteButton(0, "Invite", 100, 100, 200, 40, Fonts.FONT_RobotoMedium_16, TextColor.TEXT);
        Pixels.clear();
        b.drawButton(Game.getInstance(), 0, 0);
        // The strip from the button's left edge up to scale(20) must stay black. The next 60
        // pixels must hold bright label pixels.
        int left = (int) Layout.scale(20);
        assertArrayEquals(new int[]{0, 0, 0}, Pixels.max(100, 100, left, 40));
        assertTrue(Pixels.max(100 + left, 100, 60, 40)[0] > 100);
    }

    @Test
    public void hitTestUsesTheShiftedY() {
        ClanInviteButton b = new ClanInviteButton(0, "Invite", 100, 100, 200, 40, Fonts.FONT_RobotoMedium_16, TextColor.TEXT);
        // With offset 5.5 the hit box starts at y 94 instead of 100 and still spans 40 rows, to
        // 133. On x it stays half-open, so 299 is inside and 300 is not.
        b.setYOffset(5.5F);
        assertTrue(b.contains(100, 94));
        assertFalse(b.contains(100, 93));
        assertTrue(b.contains(299, 133));
        assertFalse(b.contains(300, 133));
        assertFalse(b.contains(100, 134));
    }
}
