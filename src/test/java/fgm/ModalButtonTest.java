/*
 * Checks a modal button whose label alpha eases between an idle value and full while hovered. It
 * plays a hover sound and a press sound only while no modal is open. The static modal flag is
 * shared, so it is cleared after every test. Played sounds are read from the game's sound handler.
 */
package fgm;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.*;

public class ModalButtonTest {

    private final SoundHandler sounds = Game.getInstance().getSoundHandler();

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    @After
    public void closeModal() {
        ModalState.open = false;
    }

    private static ModalButton button() {
        ModalButton b = new ModalButton(0, "OK", 100, 100, 195, 48);
        b.setSkin(Fonts.FONT_RobotoMedium_16);
        b.setTextColor(TextColor.TEXT);
        b.setTexture(new TextColor(255, 255, 255, 60));
        b.setHoverEnabled(true);
        b.setHoverSound("hover");
        return b;
    }

    @Test
    public void labelFadesInOnHoverAndBackToTheIdleAlpha() {
        ModalButton b = button();
        boolean[] ran = {false};
        b.setAction(() -> ran[0] = true);
        b.drawButton(Game.getInstance(), 150, 120);
        // One hovered frame lifts the label alpha to 20.4; 100 frames reach 255, and moving away
        // settles it at 60, the texture's alpha.
        assertEquals(20.4F, b.getLabelAlpha(), 0.01F);
        for (int i = 0; i < 100; i++) b.drawButton(Game.getInstance(), 150, 120);
        assertEquals(255, b.getLabelAlpha(), 0);
        for (int i = 0; i < 100; i++) b.drawButton(Game.getInstance(), 10, 10);
        assertEquals(60, b.getLabelAlpha(), 0);
        b.getAction().run();
        assertTrue(ran[0]);
    }

    @Test
    public void noHoverOrSoundWhileAModalIsOpen() {
        ModalButton b = button();
        sounds.played.clear();
        // With a modal open, hovering plays no sound and the press sound is suppressed.
        ModalState.open = true;
        b.drawButton(Game.getInstance(), 150, 120);
        b.playPressSound(sounds);
        assertFalse(b.isHoverSoundPlayed());
        assertTrue(sounds.played.isEmpty());
        ModalState.open = false;
        b.drawButton(Game.getInstance(), 150, 120);
        // Two hovered frames play the hover sound once, and the press then adds
        // "gui.button.press", for two sounds in all.
        b.drawButton(Game.getInstance(), 151, 120);
        b.playPressSound(sounds);
        assertEquals(2, sounds.played.size());
        assertEquals("hover", sounds.played.get(0).name);
        assertEquals("gui.button.press", sounds.played.get(1).name);
    }
}
