/*
 * Tests ModalTextField's money input, confirm action and closing. modal builds a configured
 * dialog, marks the static ModalState open and the dialog active, and runs one update; the @After
 * hook resets ModalState.open so it does not carry into the next test. click scales a design-space
 * point to screen pixels and moves it one pixel right and down.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class ModalTextFieldTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    @After
    public void closeModal() {
        ModalState.open = false;
    }

    private static ModalTextField modal(Runnable action) {
        ModalTextField m = new ModalTextField();
        m.setMainText("Bid");
        m.setButtonText("OK");
        m.setDefaultTextTF("sum");
        m.setMoney(true);
        m.setupButtons();
        m.setAction(action);
        ModalState.open = true;
        m.setActive(true);
        m.update();
        return m;
    }

    private static void click(ModalTextField m, float x, float y) {
        m.mouseClicked((int) Layout.scaleX(x) + 1, (int) Layout.scale(y) + 1, 0);
    }

    @Test
    public void moneyModeTakesDigitsOnlyAndConfirmRunsTheAction() {
        boolean[] ran = {false};
        ModalTextField m = modal(() -> ran[0] = true);
        // In design units (800, 520) is the text field and (800, 580) the confirm button; in money
        // mode the letter is dropped, leaving "12".
        click(m, 800, 520);
        for (char c : "1a2".toCharArray()) m.keyTyped(c, 0);
        assertEquals("12", m.getTextField().getText());
        click(m, 800, 580);
        assertTrue(ran[0]);
        m.render(0, 0, 0);
        assertEquals(Textures.SQUAD_MODAL_CLOSE_ICON, Game.getInstance().textureManager.bound);
    }

    @Test
    public void aFocusingClickClearsTheErrorAndTheCloseSquareOrAnOutsideClickCloses() {
        ModalTextField m = modal(() -> { });
        m.setError(true);
        m.setWarningMessage("too low");
        // A click on the confirm button leaves the error set; only the focusing click on the field
        // clears both it and the warning text.
        click(m, 800, 580);
        assertTrue(m.isError());
        click(m, 800, 520);
        assertFalse(m.isError());
        assertEquals("", m.getWarningMessage());
        // (1142, 408) is the close square; the second dialog is closed by a click at (100, 900),
        // outside the modal.
        click(m, 1142, 408);
        assertFalse(ModalState.open || m.isActive());
        m = modal(() -> { });
        click(m, 100, 900);
        assertFalse(ModalState.open || m.isActive());
    }

    @Test
    public void updateDisablesTheFieldOnceClosedAndCloseAndResetClearBothFlags() {
        ModalTextField m = modal(() -> { });
        m.getTextField().setFocused(true);
        m.close();
        assertFalse(ModalState.open || m.isActive());
        m.update();
        // Once closed, update leaves the field taking no keys, even though it was focused before
        // the close.
        m.getTextField().keyTyped('5', 0);
        assertEquals("", m.getTextField().getText());
        m = modal(() -> { });
        m.reset();
        assertFalse(ModalState.open || m.isActive());
    }
}
