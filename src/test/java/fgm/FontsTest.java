/*
 * Checks that every font family loads, and that the ARGB draw overload honours both colour and
 * alpha, reading the result back from pixels after a GL display is created.
 */
package fgm;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.*;

public class FontsTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    @Test
    public void loadFontsFillsEveryFamilyFromTheShippedFiles() {
        Fonts.loadFonts();
        assertNotNull(Fonts.starWars36);
        assertNotNull(Fonts.roboto24);
        assertNotNull(Fonts.europeExt36);
    }

    /** The ARGB overload keeps a zero alpha transparent instead of opaque. */
    @Test
    public void argbTextDrawsInItsColourAndAlpha() {
        Pixels.clear();
        Fonts.drawText(Fonts.FONT_RobotoBold_24.getRenderer(), "Hello", 100, 100, 2, 0x00FFFFFF);
        // An alpha of 0 leaves the area black on every channel.
        assertArrayEquals(new int[]{0, 0, 0}, Pixels.max(100, 100, 100, 40));
        Fonts.drawText(Fonts.FONT_RobotoBold_24.getRenderer(), "Hello", 100, 100, 2, 0xFF00FF00);
        int[] text = Pixels.max(100, 100, 100, 40);
        // Opaque green gives a green maximum above 200 and no red.
        assertTrue(text[1] > 200);
        assertEquals(0, text[0]);
    }
}
