/*
 * Checks a hover button's two states: it draws the highlight texture only while enabled and
 * hovered, and it picks its text colour from the pressed and hovered states. The last texture
 * bound is read from the shared texture manager.
 */
package fgm;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.*;

public class HoverButtonTest {

    private final TextureManager textures = Game.getInstance().textureManager;

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    private TextureRef highlight(HoverButton b, int mx, int my) {
        // bound is cleared so that null means no highlight was drawn this frame.
        textures.bound = null;
        b.drawButton(Game.getInstance(), mx, my);
        return textures.bound;
    }

    @Test
    public void highlightsOnlyWhileEnabled() {
        HoverButton b = new HoverButton(0, "Shop", 100, 100, 100, 40);
        // A new button starts disabled, so hovering it draws no highlight.
        assertNull(highlight(b, 150, 120));
        b.setEnabled(true);
        assertEquals(Textures.BUTTONS_OB, highlight(b, 150, 120));
        // x 200 lies just past the 100..200 span.
        assertNull(highlight(b, 200, 120));
    }

    @Test
    public void pressedColourOnlyWhenNotHovered() {
        HoverButton b = new HoverButton(0, "Shop", 100, 100, 100, 40);
        b.setEnabled(true);
        b.setPressed(true);
        // Pressed and hovered keeps the normal colour; pressed away from the mouse shows the
        // highlight colour; unpressed goes back to normal.
        b.drawButton(Game.getInstance(), 150, 120);
        assertEquals(TextColor.TEXT, b.getTextColor());
        b.drawButton(Game.getInstance(), 10, 10);
        assertEquals(TextColor.HIGHLIGHT, b.getTextColor());
        b.setPressed(false);
        b.drawButton(Game.getInstance(), 10, 10);
        assertEquals(TextColor.TEXT, b.getTextColor());
    }
}
