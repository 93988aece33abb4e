/*
 * Checks that a notice dialog draws and takes clicks only while the shared ModalState.open flag is
 * set, that its button runs the action, that a click on the top bar changes nothing, and that a
 * click outside the box closes the dialog and clears the flag.
 */
package fgm;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.*;

public class NoticeDialogTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    /** GUI factor 4/9: box x 325..529, y 196..284; button 383..469 x 248..269; top bar y < 32. */
    @Test
    public void drawsAndTakesClicksOnlyWhileOpenAndVisible() {
        NoticeDialog d = new NoticeDialog();
        int[] runs = {0};
        d.setTitle("Title");
        d.setMessage("Message");
        d.build();
        d.setButtonText("OK");
        d.setAction(() -> runs[0]++);
        d.setVisible(true);
        try {
            // With the flag cleared, neither the render nor the click on the button has any
            // effect, and the pixel at (10,400), outside the box, stays dark.
            ModalState.open = false;
            Pixels.clear();
            d.render(0, 0, 0);
            d.mouseClicked(420, 258, 0);
            assertEquals(0, runs[0]);
            assertEquals(0, Pixels.max(10, 400, 1, 1)[0]);
            ModalState.open = true;
            d.render(0, 0, 0);
            // Once the flag is open, render also lights (10,400), so drawing reaches outside the
            // box.
            assertTrue(Pixels.max(10, 400, 1, 1)[0] > 0);
            // (420,258) lies inside the button (383..469 by 248..269), so the action runs once.
            // (400,20) lies in the top bar (y below 32), which is ignored.
            d.mouseClicked(420, 258, 0);
            d.mouseClicked(400, 20, 0);
            assertEquals(1, runs[0]);
            assertTrue(ModalState.open && d.isVisible());
            // (10,400) is outside the box, which closes the dialog and clears the shared flag.
            d.mouseClicked(10, 400, 0);
            assertFalse(ModalState.open || d.isVisible());
        } finally {
            // The flag is static, so it is reset even when an assertion fails, keeping later tests
            // from seeing a modal open.
            ModalState.open = false;
        }
    }
}
