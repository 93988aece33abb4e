/*
 * Checks a square toggle button that either mirrors an option's index in the shared game settings
 * or keeps its own boolean, and draws one of two textures for it. The tests read the singleton
 * game's settings and texture manager, and they judge what was drawn by the last texture bound.
 * The button writes through toggle and reads back through refresh. The GPU notice is tested by
 * swapping the static vendor and renderer strings for the length of one render.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class SquareToggleButtonTest {

    private final Settings settings = Game.getInstance().settings;
    private final TextureManager textures = Game.getInstance().textureManager;

    /**
     * Runs once before any test, so every draw call has a GL display to work with.
     */
    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    @Test
    public void drawsTheStateReadFromSettings() {
        Option option = new Option();
        // Index 1 is set before construction, so the first draw shows the true texture; the later
        // change to 0 only shows after refresh.
        settings.setIndex(option, 1);
        SquareToggleButton b = new SquareToggleButton(0, 100, 100, 40, 40, option);
        b.drawButton(Game.getInstance(), 120, 120);
        assertEquals(Textures.SQUARE_TOGGLE_TRUE, textures.bound);
        settings.setIndex(option, 0);
        b.refresh();
        b.drawButton(Game.getInstance(), 10, 10);
        assertEquals(Textures.SQUARE_TOGGLE_FALSE, textures.bound);
    }

    @Test
    public void toggleWritesBackOnlyWhileVisible() {
        Option option = new Option();
        SquareToggleButton b = new SquareToggleButton(0, 100, 100, 40, 40, option);
        // With settings linked, each toggle writes the flipped state back, so the index goes 0, 1,
        // 0.
        b.toggle();
        assertEquals(1, settings.getIndex(option));
        b.toggle();
        assertEquals(0, settings.getIndex(option));
        // While hidden, toggle leaves the settings at 0 and flips only the button's own state,
        // which refresh keeps; once visible, refresh reads the 0 back.
        b.setVisible(false);
        b.toggle();
        assertEquals(0, settings.getIndex(option));
        b.refresh();
        assertTrue(b.isEnabled());
        b.setVisible(true);
        b.refresh();
        assertFalse(b.isEnabled());
    }

    @Test
    public void withoutASettingsLinkTheStateIsItsOwn() {
        SquareToggleButton on = new SquareToggleButton(0, 100, 100, 40, 40, true);
        SquareToggleButton off = new SquareToggleButton(1, 100, 100, 40, 40, false);
        on.refresh();
        assertTrue(on.isEnabled());
        // Toggling the true button does not touch the false one, which becomes true from its own
        // toggle alone.
        off.toggle();
        on.toggle();
        off.refresh();
        assertTrue(off.isEnabled());
    }

    @Test
    public void aScreenPressTurnsItOffAndOnAgain() {
        Option option = new Option();
        settings.setIndex(option, 1);
        SquareToggleButton b = new SquareToggleButton(0, 100, 100, 40, 40, option);
        BaseScreen screen = new BaseScreen() {
            @Override
            protected void actionPerformed(BaseButton button) {
                ((SquareToggleButton) button).toggle();
            }
        };
        screen.setBounds(Game.getInstance(), 800, 600);
        screen.buttonList.add(b);
        // One frame is drawn with the mouse at 120,120, inside the 100..140 square, before each
        // click there.
        screen.drawScreen(120, 120, 0);
        screen.mouseClicked(120, 120, 0);
        assertEquals(0, settings.getIndex(option));
        screen.mouseClicked(120, 120, 0);
        assertEquals(1, settings.getIndex(option));
    }

    /**
     * Restores the GPU strings in finally, even if render throws, so later tests see the real
     * values; bound is cleared first so an earlier binding is not counted.
     */
    private boolean noticeDrawn(String vendor, String renderer, int mx, int my) {
        String v = GpuInfo.vendor, r = GpuInfo.renderer;
        GpuInfo.vendor = vendor;
        GpuInfo.renderer = renderer;
        textures.bound = null;
        try {
            new SquareToggleButton(0, 500, 100, 40, 40, true).renderWarning(mx, my);
        } finally {
            GpuInfo.vendor = v;
            GpuInfo.renderer = r;
        }
        return Textures.MODALS_BG.equals(textures.bound);
    }

    @Test
    public void gpuNoticeOnlyForAmdOrAti() {
        assertTrue(noticeDrawn("AMD", "Radeon", 520, 120));
        assertTrue(noticeDrawn("X", "ATI Technologies Inc.", 520, 120));
        assertFalse(noticeDrawn("NVIDIA Corporation", "GeForce", 520, 120));
        // x 540 lies past the 500..540 span, so even an AMD vendor draws no notice.
        assertFalse(noticeDrawn("AMD", "Radeon", 540, 120));
    }
}
