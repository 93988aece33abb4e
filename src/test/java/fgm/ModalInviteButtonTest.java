/*
 * Tests a button that cycles through the values of an Option and keeps its position in the shared
 * Settings. It checks that the label follows the stored index, that frame steps wrap and write the
 * index back, that the hover fade settles after repeated draws, and that hits are taken over a
 * main area plus two side strips. Each test gets a fresh button from button(), which first resets
 * the index to 1, because settings belongs to the single Game instance and so keeps its value from
 * one test to the next.
 */
package fgm;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.*;

public class ModalInviteButtonTest {

    /**
     * This is the singleton's Settings, so any index a test writes stays there for later tests
     * unless button() resets it.
     */
    private final Settings settings = Game.getInstance().settings;
    /**
     * The assertions below tie index 0 to "low", 1 to "mid" and 2 to "high".
     */
    private final Option option = new Option("low", "mid", "high");

    @BeforeClass
    public static void gl() {
        // Runs once before any test in the class, so the drawing calls below have a display.
        GlDisplay.create();
    }

    /** Main area 120..219, strips 100..119 and 220..239, rows 50..79. */
    private ModalInviteButton button() {
        // The index is stored before construction, so the new button starts on "mid".
        settings.setIndex(option, 1);
        // With x 100, y 50, width 100, height 30 and 20-wide strips, these arguments give the
        // ranges in the comment above: 100+20=120 to 219 for the main area, and 100..119 and
        // 220..239 for the strips.
        return new ModalInviteButton(0, 100, 50, 100, 30, 20, option);
    }

    @Test
    public void drawsTheLabelAndFadesTheHoverIn() {
        ModalInviteButton b = button();
        b.setSkin(Fonts.FONT_RobotoMedium_16);
        b.setTexture(TextColor.of(144));
        b.setHoverEnabled(true);
        assertEquals("mid", b.getLabel());
        // The point (105,60) lies in the left strip (100..119) within rows 50..79, so it counts as
        // hover there; 150 draws are enough for the fade to reach 1 and the text to brighten from
        // 144 to 233.
        for (int i = 0; i < 150; i++) b.drawButton(Game.getInstance(), 105, 60);
        assertEquals(1, b.getHoverAlpha(), 0);
        assertEquals(233, b.getTextBrightness(), 0);
        // At (10,10) the mouse is outside the button, so the fade returns to 0 and the brightness
        // returns to the texture's 144.
        for (int i = 0; i < 150; i++) b.drawButton(Game.getInstance(), 10, 10);
        assertEquals(0, b.getHoverAlpha(), 0);
        assertEquals(144, b.getTextBrightness(), 0);
    }

    @Test
    public void framesWrapAndWriteTheSettingsIndex() {
        ModalInviteButton b = button();
        // Two steps from index 1 go to 2 and then wrap to 0, so the label becomes "low" and 0 is
        // written to settings.
        b.nextFrame();
        b.nextFrame();
        assertEquals("low", b.getLabel());
        assertEquals(0, settings.getIndex(option));
        // A step back from 0 wraps to the last value, 2.
        b.previousFrame();
        assertEquals("high", b.getLabel());
        assertEquals(2, settings.getIndex(option));
        settings.setIndex(option, 1);
        // refresh reads the index again from settings, so a value set from outside reaches the
        // label.
        b.refresh();
        assertEquals("mid", b.getLabel());
        // With a plain string array and a starting frame of 2, refresh shows "c" and the frame
        // stays at 2.
        ModalInviteButton list = new ModalInviteButton(1, 100, 50, 100, 30, 20, new String[]{"a", "b", "c"}, 2);
        list.refresh();
        assertEquals("c", list.getLabel());
        assertEquals(2, list.getFrame());
    }

    @Test
    public void stepFrameAreas() {
        ModalInviteButton b = button();
        // Both corners of each range are probed: the right strip (220..239) gives 2 and the main
        // area (120..219) gives 3. The last three points, x 119 in the left strip, x 240 just past
        // the right edge and y 80 just below the rows, all give 1.
        assertEquals(2, b.stepFrame(220, 50));
        assertEquals(2, b.stepFrame(239, 79));
        assertEquals(3, b.stepFrame(120, 50));
        assertEquals(3, b.stepFrame(219, 79));
        assertEquals(1, b.stepFrame(119, 60));
        assertEquals(1, b.stepFrame(240, 60));
        assertEquals(1, b.stepFrame(150, 80));
    }

    @Test
    public void mousePressedOverTheWidenedArea() {
        ModalInviteButton b = button();
        Game game = Game.getInstance();
        // The press test uses the whole span 100..239 by 50..79, strips included, which is wider
        // than the 100-wide box BaseButton itself tests. One step past any edge misses, and a
        // disabled button misses even at its centre.
        assertTrue(b.mousePressed(game, 100, 50));
        assertTrue(b.mousePressed(game, 239, 79));
        assertFalse(b.mousePressed(game, 99, 60));
        assertFalse(b.mousePressed(game, 240, 60));
        assertFalse(b.mousePressed(game, 150, 80));
        b.enabled = false;
        assertFalse(b.mousePressed(game, 150, 60));
    }
}
