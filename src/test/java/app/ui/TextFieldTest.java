/*
 * Checks a focused text field on a 16-point Roboto font: editing at the cursor, the length and
 * digit limits, and click focus. It also renders the field and reads back pixels to check the
 * blinking cursor and the placeholder. A GL display is created once per class. The field helper
 * returns a field that is already focused.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

import fgm.Fonts;

public class TextFieldTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    private static TextField field() {
        TextField f = new TextField(Fonts.FONT_RobotoMedium_16, 100, 100, 200, 40, 2);
        f.setFocused(true);
        return f;
    }

    private static void type(TextField f, String chars) {
        // Sends each character with key code 0, as plain typed text.
        for (char c : chars.toCharArray()) f.keyTyped(c, 0);
    }

    @Test
    public void editsAtTheCursorWithinMaxLengthAndDigitsOnlyWhenNumeric() {
        TextField f = field();
        f.setMaxLength(4);
        // A max length of 4 drops the fifth character, leaving "abcd".
        type(f, "abcde");
        assertEquals("abcd", f.getText());
        // Two left moves put the cursor after "ab"; moving the cursor does not count as a text
        // change.
        f.keyTyped('\0', Keyboard.KEY_LEFT);
        f.keyTyped('\0', Keyboard.KEY_LEFT);
        assertFalse(f.isTextChanged());
        // Backspace removes b and delete removes c; X then goes in at position 1, giving "aXd".
        f.keyTyped('\0', Keyboard.KEY_BACK);
        f.keyTyped('\0', Keyboard.KEY_DELETE);
        type(f, "X");
        assertEquals("aXd", f.getText());
        assertTrue(f.isTextChanged());
        f.setNumeric(true);
        // In numeric mode x is refused and 7 is inserted after X; 8 is refused because the text is
        // at the length limit of 4.
        type(f, "x78");
        assertEquals("aX7d", f.getText());
    }

    @Test
    public void aClickInsideFocusesAndOnlyAFocusedEnabledFieldTakesKeys() {
        TextField f = field();
        // The field spans x 100..300, so x 300 is outside and unfocuses it, while x 299 is inside.
        f.mouseClicked(300, 139, 0);
        assertFalse(f.isFocused());
        type(f, "a");
        f.mouseClicked(299, 139, 0);
        assertTrue(f.isFocused());
        f.setEnabled(false);
        type(f, "a");
        assertEquals("", f.getText());
        assertFalse(f.handlesKey(Keyboard.KEY_A));
        f.setEnabled(true);
        assertTrue(f.handlesKey(Keyboard.KEY_A));
        // Escape is not taken even by a focused, enabled field.
        assertFalse(f.handlesKey(Keyboard.KEY_ESCAPE));
    }

    @Test
    public void drawsABlinkingCursorAndThePlaceholderInGreyWhileEmpty() {
        TextField f = field();
        Pixels.clear();
        f.render();
        assertTrue(Pixels.max(100, 100, 100, 30)[0] > 40);
        // Six ticks turn the cursor off, so the area's red maximum falls to 0.
        for (int i = 0; i < 6; i++) f.tickCursor();
        Pixels.clear();
        f.render();
        assertEquals(0, Pixels.max(100, 100, 100, 30)[0]);
        f.setPlaceholder("Search");
        Pixels.clear();
        f.render();
        int[] hint = Pixels.max(100, 100, 100, 30);
        // The placeholder draws grey, with red between 100 and 160, while real text of the same
        // words is brighter than 200.
        assertTrue(hint[0] > 100 && hint[0] < 160);
        f.setText("Search");
        Pixels.clear();
        f.render();
        assertTrue(Pixels.max(100, 100, 100, 30)[0] > 200);
    }
}
