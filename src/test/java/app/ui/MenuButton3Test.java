/*
 * Tests MenuButton3 on a live GL display: the hover hook fires only when the pointer enters the
 * button's area, and the drawn colour fades to black when the alpha is set to zero with blending
 * on. The display is created once for the class before any test draws.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.GL11;

public class MenuButton3Test {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    @Test
    public void hoverActionFiresOncePerEntry() {
        // A one-element array lets the anonymous subclass increment a counter it captures, since a
        // captured local int would have to stay unchanged.
        int[] fired = {0};
        MenuButton3 b = new MenuButton3(0, "Respawn", 100, 100, 100, 40) {
            @Override
            public void playHoverSound() {
                fired[0]++;
            }
        };
        b.drawButton(Game.getInstance(), 150, 120);
        b.drawButton(Game.getInstance(), 199, 139);
        assertEquals(1, fired[0]);
        // x 200 is one past the right edge (100 plus 100 wide), so this draw counts as leaving,
        // and the next draw at (150, 120) enters again.
        b.drawButton(Game.getInstance(), 200, 139);
        b.drawButton(Game.getInstance(), 150, 120);
        assertEquals(2, fired[0]);
        b.drawButton(Game.getInstance(), 10, 10);
        b.setHovered(true);
        b.drawButton(Game.getInstance(), 150, 120);
        assertEquals(2, fired[0]);
    }

    /** With blending on, as in the game's GUI, button and label fade with setAlpha(float). */
    private static int[] drawn(MenuButton3 b) {
        Pixels.clear();
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        b.drawButton(Game.getInstance(), 10, 10);
        return Pixels.max(100, 100, 100, 40);
    }

    @Test
    public void labelAlphaFollowsSetAlphaFloat() {
        MenuButton3 b = new MenuButton3(0, "Respawn", 100, 100, 100, 40);
        assertTrue(drawn(b)[0] > 200);
        b.setAlpha(0f);
        assertArrayEquals(new int[]{0, 0, 0}, drawn(b));
    }
}
