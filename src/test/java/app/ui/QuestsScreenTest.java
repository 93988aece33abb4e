/*
 * Tests UiBase as the host of an Interactive page: pixel readback checks that QuestsScreen's
 * notice draws centred over its background, and a call log checks the order of the page's
 * callbacks. span scans framebuffer rows for red values in a range and returns the leftmost and
 * rightmost matching x.
 */
package app.ui;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import fgm.Fonts;

public class QuestsScreenTest {

    /** {first, last} x in rows y0..y1 whose red is in lo..hi (854 x 480 screen, top-left origin). */
    private static int[] span(int y0, int y1, int lo, int hi) {
        ByteBuffer buf = BufferUtils.createByteBuffer(854 * 4);
        // Starts as {854, -1}, so a scan with no match returns that inverted pair.
        int[] s = {854, -1};
        for (int y = y0; y <= y1; y++) {
            // GL counts rows from the bottom, so screen row y is read at 479 - y.
            GL11.glReadPixels(0, 479 - y, 854, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buf);
            for (int x = 0; x < 854; x++) {
                int r = buf.get(x * 4) & 255;
                if (r >= lo && r <= hi) {
                    s[0] = Math.min(s[0], x);
                    s[1] = Math.max(s[1], x);
                }
            }
        }
        return s;
    }

    /** GUI factor 4/9: background x 182..671; the two text lines from y 243 and 256. */
    @Test
    public void noticeDrawsCentredOverTheBackgroundThroughUiBase() {
        GlDisplay.create();
        Fonts.loadFonts();
        UiBase ui = new UiBase(new QuestsScreen());
        ui.setBounds(Game.getInstance(), 854, 480);
        Pixels.clear();
        ui.drawScreen(0, 0, 0);
        int[] bg = span(100, 100, 251, 255);
        assertArrayEquals(new int[]{182, 671}, bg);
        int[] title = span(243, 252, 6, 250);
        int[] line = span(256, 262, 6, 250);
        // The body line is more than 10 pixels wider than the title, and both share the
        // background's centre within 2 pixels, compared as sums of first and last x.
        assertTrue(line[1] - line[0] > title[1] - title[0] + 10);
        assertEquals(bg[0] + bg[1], title[0] + title[1], 2);
        assertEquals(bg[0] + bg[1], line[0] + line[1], 2);
    }

    /** init and onOpen once, when first shown; onResize on every setBounds; Escape closes the page. */
    @Test
    public void uiBaseOpensThePageOnceAndClosesItOnEscape() {
        StringBuilder log = new StringBuilder();
        UiBase ui = new UiBase(new Interactive() {
            public void init() { log.append("init "); }
            public void onOpen(ScreenArgs args) { log.append("open "); }
            public void onResize() { log.append("resize "); }
            public void onClose() { log.append("close "); }
        });
        Game game = Game.getInstance();
        game.displayScreen(ui);
        ui.setBounds(game, 400, 300);
        ui.keyTyped('\u001b', 1);
        assertEquals("init open resize resize close ", log.toString());
        assertNull(game.currentScreen);
    }
}
