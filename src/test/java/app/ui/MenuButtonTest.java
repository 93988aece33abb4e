/*
 * Tests MenuButton's tints, hover sound and hit area on a live GL display. shade clears the
 * screen, draws the button and reads the green level of a 2 x 2 patch near its bottom-right; tint
 * predicts that level by scaling the grey 0x50 by the tint out of 255.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuButtonTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    /**
     * Green level of the base layer at the bottom-right corner, away from label and gradient: a tint
     * of the missing texture's grey (0x50).
     */
    private static int shade(MenuButton b, int mx, int my) {
        Pixels.clear();
        b.drawButton(Game.getInstance(), mx, my);
        return Pixels.max(196, 137, 2, 2)[1];
    }

    /** The grey drawn in the tint of 255 (1.0). */
    private static int tint(int of255) {
        // Example: tint(222) = round(80 * 222 / 255) = round(69.65) = 70; the float division keeps
        // the fraction until the rounding.
        return Math.round(0x50 * of255 / 255F);
    }

    @Test
    public void drawsPressedHoveredAndIdleTints() {
        MenuButton b = new MenuButton(0, "Play", 100, 100, 100, 40);
        b.setHoverEnabled(true);
        b.setPressed(true);
        // Pressed and under the pointer gives the darkest tint, while with the pointer away the
        // button draws at full tint even though it is pressed.
        assertEquals(tint(222), shade(b, 150, 120));
        assertEquals(tint(255), shade(b, 10, 10));
        b.setPressed(false);
        assertEquals(tint(235), shade(b, 150, 120));
        assertEquals(tint(255), shade(b, 10, 10));
    }

    @Test
    public void hoverSoundOncePerEntry() {
        java.util.List<ButtonSound> played = Game.getInstance().getSoundHandler().played;
        played.clear();
        MenuButton b = new MenuButton(0, "Play", 100, 100, 100, 40);
        b.setHoverSound("gui.hover");
        b.setHoverEnabled(true);
        b.drawButton(Game.getInstance(), 150, 120);
        b.drawButton(Game.getInstance(), 151, 121);
        assertEquals(1, played.size());
        assertEquals("gui.hover", played.get(0).name);
        b.drawButton(Game.getInstance(), 10, 10);
        b.drawButton(Game.getInstance(), 150, 120);
        assertEquals(2, played.size());
    }

    @Test
    public void hitTestUsesTheShiftedY() {
        MenuButton b = new MenuButton(0, "Play", 100, 100, 100, 40);
        // With a y offset the top used for hit testing is getPosY(), above the constructed 100;
        // the box stays 100 wide and 40 high, open on its right and bottom edges.
        b.setYOffset(45);
        int top = b.getPosY();
        assertTrue(top < 100);
        assertTrue(b.isMouseOver(100, top));
        assertFalse(b.isMouseOver(100, top - 1));
        assertTrue(b.isMouseOver(199, top + 39));
        assertFalse(b.isMouseOver(200, top));
        assertFalse(b.isMouseOver(100, top + 40));
    }
}
