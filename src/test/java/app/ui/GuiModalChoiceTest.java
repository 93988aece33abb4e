/*
 * Tests GuiModalChoice: its two button actions, closing on an outside click, drawing only while
 * both ModalState.open and the active flag are set, and the half-open hit test. choice() opens the
 * static ModalState, and @After shuts it so no test leaves a modal open.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import fgm.ModalButton;

public class GuiModalChoiceTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    @After
    public void closeModal() {
        ModalState.open = false;
    }

    private static GuiModalChoice choice(StringBuilder log) {
        GuiModalChoice c = new GuiModalChoice();
        c.setMainText("Buy?");
        c.setButtonTextOne("Yes");
        c.setButtonTextTwo("No");
        c.initButtons();
        c.setButtonAction(() -> log.append("yes"), 0);
        c.setButtonAction(() -> log.append("no"), 1);
        ModalState.open = true;
        c.setActive(true);
        return c;
    }

    private static void click(GuiModalChoice c, int button) {
        // Clicks each button's top-left corner, which is inside under the half-open hit test.
        ModalButton b = c.getModalButtons().get(button);
        c.mouseClicked(b.getPosX(), b.getPosY(), 0);
    }

    @Test
    public void eachButtonRunsItsActionAndAClickOutsideTheBoxAndTopBarCloses() {
        StringBuilder log = new StringBuilder();
        GuiModalChoice c = choice(log);
        click(c, 0);
        click(c, 1);
        assertEquals("yesno", log.toString());
        // A click at y scale(50), in the top bar, leaves the modal open. A click at scale(900),
        // below the box, clears both flags.
        c.mouseClicked(5, (int) Layout.scale(50), 0);
        assertTrue(ModalState.open && c.isActive());
        c.mouseClicked(5, (int) Layout.scale(900), 0);
        assertFalse(ModalState.open || c.isActive());
    }

    @Test
    public void drawsOnlyWhileOpenAndActive() {
        GuiModalChoice c = choice(new StringBuilder());
        TextureManager textures = Game.getInstance().textureManager;
        // Resetting bound to null makes any texture bind visible. The first two draws, one
        // inactive and one with the flag closed, bind nothing. Only the open, active draw binds
        // SQUAD_MODAL_BG.
        textures.bound = null;
        c.setActive(false);
        c.draw(0, 0, 0);
        ModalState.open = false;
        c.setActive(true);
        c.draw(0, 0, 0);
        assertNull(textures.bound);
        ModalState.open = true;
        c.draw(0, 0, 0);
        assertEquals(Textures.SQUAD_MODAL_BG, textures.bound);
    }

    @Test
    public void hitTestIsHalfOpenAndEveryCloseClearsBothFlags() {
        GuiModalChoice c = choice(new StringBuilder());
        // For a box at (10, 10) with size 5, x 14 is the last column inside and x 15 is outside.
        assertTrue(c.isHovered(14, 14, 10, 10, 5, 5));
        assertFalse(c.isHovered(15, 14, 10, 10, 5, 5));
        // closeModal and hideModal each clear both ModalState.open and the active flag. A fresh
        // choice() reopens the modal between the two checks.
        c.closeModal();
        assertFalse(ModalState.open || c.isActive());
        c = choice(new StringBuilder());
        c.hideModal();
        assertFalse(ModalState.open || c.isActive());
    }
}
