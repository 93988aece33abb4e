/*
 * Exercises FPDAPersonalModal's button dispatch, its inventory slot's hover count and tooltip, and
 * the Slot hit test. modal() sets the static ModalState.open flag, and the @After hook clears it
 * so one test's open modal cannot affect the next.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import fgm.ModalButton;

public class FPDAPersonalModalTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    @After
    public void closeModal() {
        ModalState.open = false;
    }

    private static FPDAPersonalModal modal(StringBuilder log) {
        FPDAPersonalModal f = new FPDAPersonalModal();
        f.clearModal();
        // Index 0 is cancel and index 1 is personalize. The log string records which actions ran
        // and in what order.
        f.setClickAction(() -> log.append("cancel"), 0);
        f.setClickAction(() -> log.append("personalize"), 1);
        ModalState.open = true;
        f.setActive(true);
        return f;
    }

    @Test
    public void leftClicksRunTheActionOfTheButtonByIndex() {
        StringBuilder log = new StringBuilder();
        FPDAPersonalModal f = modal(log);
        ModalButton cancel = f.getModalButtons().get(0);
        ModalButton personalize = f.getModalButtons().get(1);
        // A right click (button 1) on personalize runs nothing, so only left clicks dispatch.
        f.mouseClicked(personalize.getPosX(), personalize.getPosY(), 1);
        assertEquals("", log.toString());
        f.mouseClicked(personalize.getPosX(), personalize.getPosY(), 0);
        f.mouseClicked(cancel.getPosX(), cancel.getPosY(), 0);
        assertEquals("personalizecancel", log.toString());
        f.close();
        assertFalse(ModalState.open || f.isActive());
    }

    @Test
    public void theSlotCountsHoveredFramesAndShowsTheStackTooltip() {
        FPDAPersonalModal f = modal(new StringBuilder());
        f.setSlot(2, new Tile(new Modal().setName("Knife"), 3));
        Slot s = f.fpdaInventorySlot;
        // The +1 puts the pointer just inside the slot's top-left corner.
        int x = s.getPosX() + 1, y = s.getPosY() + 1;
        f.drawModal(x, y, 0);
        Pixels.clear();
        f.drawModal(x, y, 0);
        // Two hovered frames give a hover count of 2. The tooltip area 8 pixels right of the
        // pointer is sampled for comparison with the unhovered frame, and a single frame off the
        // slot resets the count to 0.
        assertEquals(2, s.getHoverTicks());
        int[] tooltip = Pixels.max(x + 8, y, 16, 4);
        f.drawModal(0, 0, 0);
        assertEquals(0, s.getHoverTicks());
        Pixels.clear();
        f.drawModal(0, 0, 0);
        // The tooltip area was bright while hovered (first channel above 150) and is dark once the
        // pointer leaves (below 100).
        assertTrue(tooltip[0] > 150);
        assertTrue(Pixels.max(x + 8, y, 16, 4)[0] < 100);
    }

    /** Offsets are design units: 54 - 9 = 45 is 20 screen units at the GUI factor 4/9. */
    @Test
    public void slotHitTestIsHalfOpenAtItsOffsetPosition() {
        // The slot sits at (10, 10) with size 5, so after the shift its box spans x 10..14 and y
        // 30..34. It is inclusive at the low edges and open at 15 and 35, and y 29 lies above it.
        Slot s = new Slot(0, 10, 10, 5, 5);
        s.setRowOffset(54);
        s.setScrollOffset(9);
        assertTrue(s.contains(14, 34));
        assertFalse(s.contains(15, 34));
        assertFalse(s.contains(14, 35));
        assertFalse(s.contains(14, 29));
    }
}
