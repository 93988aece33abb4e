/*
 * Checks three things on one shared GL display: how Button's label alpha eases on hover, the
 * colour focus gives the label, and when a press plays a sound. Each test builds a fresh button
 * through button(), so only the static MouseState flag could carry over, and the sound test resets
 * it in finally.
 */
package app.ui;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import fgm.Fonts;

public class ButtonTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    /**
     * The button covers x 100..219 and y 200..229. The texture alphas, 200 and 40, are the hover
     * and rest targets that the fade test expects.
     */
    private static Button button() {
        Button b = new Button(0, "OK", 100, 200, 120, 30);
        b.setSkin(Fonts.FONT_RobotoMedium_16);
        b.setTexture(new TextColor(255, 255, 255, 200));
        b.setHoverTexture(new TextColor(255, 255, 255, 40));
        b.setEnabled(true);
        return b;
    }

    @Test
    public void labelFadesTowardTheTextureAlphaOnHoverAndBack() {
        Button b = button();
        b.drawButton(Game.getInstance(), 150, 210);
        // (150, 210) lies inside the button. One hovered frame brings the alpha only to 16, so the
        // fade is gradual. A hundred hovered frames reach the full 200, and a hundred frames off
        // the button settle back at 40.
        assertEquals(16, b.getAlpha(), 0.01);
        for (int i = 0; i < 100; i++) b.drawButton(Game.getInstance(), 150, 210);
        assertEquals(200, b.getAlpha(), 0);
        for (int i = 0; i < 100; i++) b.drawButton(Game.getInstance(), 10, 10);
        assertEquals(40, b.getAlpha(), 0);
    }

    @Test
    public void focusDrawsTheLabelInTheHighlightColour() {
        Button b = button();
        b.setTransparent(true);
        b.setFocused(true);
        Pixels.clear();
        b.drawButton(Game.getInstance(), 10, 10);
        // Pixels.max returns the highest value of each channel over the button's box. A first
        // channel above 100 with a second below 0.6 times it shows the label is not drawn in the
        // texture's white.
        int[] label = Pixels.max(100, 200, 120, 30);
        assertTrue(label[0] > 100);
        assertTrue(label[1] < label[0] * 0.6);
    }

    @Test
    public void pressSoundUnlessFocusedOrMouseHeld() {
        Button b = button();
        SoundHandler sounds = new SoundHandler();
        b.playPressSound(sounds);
        b.setFocused(true);
        b.playPressSound(sounds);
        b.setFocused(false);
        // Only the first call, made while neither focused nor with the mouse held, may record a
        // sound, so exactly one "gui.button.press" is expected.
        MouseState.isDown = true;
        try {
            b.playPressSound(sounds);
        } finally {
            MouseState.isDown = false;
        }
        List<ButtonSound> played = sounds.played;
        assertEquals(1, played.size());
        assertEquals("gui.button.press", played.get(0).name);
    }
}
