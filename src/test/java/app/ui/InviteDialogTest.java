/*
 * Tests ModalInviteClan.InviteDialog: init's single button, typing into the field, the button's
 * action, the close icon it draws, and that every way of closing clears both ModalState.open and
 * the active flag. @After clears the static flag in case an assertion fails while it is set.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import fgm.ModalButton;

public class InviteDialogTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    @After
    public void closeModal() {
        ModalState.open = false;
    }

    private static ModalInviteClan.InviteDialog dialog() {
        ModalInviteClan.InviteDialog d = new ModalInviteClan.InviteDialog();
        d.setMainText("Invite");
        d.setButtonText("Send");
        d.setDefaultTextTF("Name");
        d.init();
        ModalState.open = true;
        d.setActive(true);
        return d;
    }

    @Test
    public void initBuildsOneButtonAndTheFieldThatTypingReaches() {
        ModalInviteClan.InviteDialog d = dialog();
        // A second init still leaves exactly one button, so repeated init calls do not add
        // duplicates.
        d.init();
        assertEquals(1, d.getModalButtons().size());
        boolean[] ran = {false};
        d.setAction(() -> ran[0] = true);
        // The field is unfocused here, yet after update() the typed keys still land in it.
        d.getTextField().setFocused(false);
        d.update();
        d.keyTyped('a', 0);
        d.keyTyped('b', 0);
        assertEquals("ab", d.getTextField().getText());
        ModalButton b = d.getModalButtons().get(0);
        d.mouseClicked(b.getPosX(), b.getPosY(), 0);
        assertTrue(ran[0]);
        // The render's last bind is MODALS_CLOSE_ICON, the texture of the close square.
        d.render(0, 0, 0);
        assertEquals(Textures.MODALS_CLOSE_ICON, Game.getInstance().textureManager.bound);
    }

    @Test
    public void theCloseSquareCloseAndDisposeClearBothFlags() {
        ModalInviteClan.InviteDialog d = dialog();
        // The click lands one unit inside the close square's corner at scaleX(1142), scale(408),
        // and closes the dialog.
        d.mouseClicked((int) Layout.scaleX(1142) + 1, (int) Layout.scale(408) + 1, 0);
        assertFalse(ModalState.open || d.isActive());
        d = dialog();
        d.close();
        assertFalse(ModalState.open || d.isActive());
        d = dialog();
        d.dispose();
        assertFalse(ModalState.open || d.isActive());
    }
}
