/*
 * Checks that FHudTexture rebuilds its rect display list only when a draw argument changes.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.Test;
import org.lwjgl.opengl.GL11;

public class FHudTextureTest {

    @Test
    public void rebuildsListOnlyWhenAParameterChanges() {
        GlDisplay.create();
        FHudTexture t = new FHudTexture();
        t.draw(10, 10, 20, 20, 0, 0, 1, 0, 0, 1);
        assertTrue(GL11.glIsList(t.getRectDisplayListID()));
        // a name with no list: any rebuild would replace it
        t.setRectDisplayListID(9999);
        t.draw(10, 10, 20, 20, 0, 0, 1, 0, 0, 1);
        // Drawing with the same arguments keeps the planted 9999, so nothing was rebuilt. Changing
        // the sixth argument from 0 to 0.5, and later the last from 1 to 0.5, each replace 9999
        // with a new list.
        assertEquals(9999, t.getRectDisplayListID());
        t.draw(10, 10, 20, 20, 0, 0.5, 1, 0, 0, 1);
        assertNotEquals(9999, t.getRectDisplayListID());
        assertTrue(GL11.glIsList(t.getRectDisplayListID()));
        t.setRectDisplayListID(9999);
        t.draw(10, 10, 20, 20, 0, 0.5, 1, 0, 0, 0.5F);
        assertNotEquals(9999, t.getRectDisplayListID());
    }
}
