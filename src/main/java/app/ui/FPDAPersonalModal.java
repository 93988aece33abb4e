/*
 * A yes/no dialog that asks the player to confirm making an item personal (no longer tradeable
 * with other players). clearModal rebuilds its two buttons and its item slot, so it must run
 * before setSlot, setClickAction or drawing. drawModal renders and mouseClicked reacts only while
 * the shared ModalState.open flag and this instance's own active flag are both set. Callers attach
 * the button actions through setClickAction, and close clears both flags.
 */
package app.ui;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.lwjgl.opengl.GL11;

import fgm.Fonts;
import fgm.ModalButton;

/**
 * Lombok generates the accessors used here, such as isActive and setActive.
 */
@Data
public class FPDAPersonalModal {
    /**
     * The list position is the index that setClickAction uses: 0 is cancel and 1 is personalize.
     */
    private List<ModalButton> modalButtons = new ArrayList<>();
    /**
     * Stays null until clearModal runs.
     */
    public Slot fpdaInventorySlot;
    public boolean active;
    public IMessage packet;


    public void clearModal(){
        // Clearing first keeps the indices at 0 and 1 even when the modal is rebuilt repeatedly.
        modalButtons.clear();

        //отмена действий
        ModalButton buttonClose = new ModalButton(
                0,
                "Отменить действие",
                (int) Layout.scaleX(717),
                (int) Layout.scale(637),
                (int) Layout.scale(236),
                (int) Layout.scale(48));
        buttonClose.setVisible(false);
        buttonClose.setSkin(Fonts.FONT_RobotoMedium_16);
        buttonClose.setTextColor(TextColor.TEXT);
        buttonClose.setEnabled(true);
        buttonClose.setAlpha2(true);
        buttonClose.setClickSound("button_click2");
        buttonClose.setHoverSound("button_hover1");
        modalButtons.add(buttonClose);

        //кнопка персонализации
        ModalButton buttonPersonalize = new ModalButton(
                1,
                "Персонализировать",
                (int) Layout.scaleX(969),
                (int) Layout.scale(637),
                (int) Layout.scale(236),
                (int) Layout.scale(48));
        buttonPersonalize.setVisible(false);
        buttonPersonalize.setSkin(Fonts.FONT_RobotoMedium_16);
        buttonPersonalize.setTextColor(TextColor.TEXT);
        buttonPersonalize.setEnabled(true);
        buttonPersonalize.setClickSound("button_click2");
        buttonPersonalize.setHoverSound("button_hover1");
        modalButtons.add(buttonPersonalize);

        //для отображения в модалке предмета
        fpdaInventorySlot = new Slot(0,
                (int) Layout.scaleX(923),
                (int) Layout.scale(521),
                (int) Layout.scale(76),
                (int) Layout.scale(76));
        fpdaInventorySlot.setVisible(false);
        fpdaInventorySlot.setAlpha(0f);
        fpdaInventorySlot.setClickSound("button_click2");
        fpdaInventorySlot.setHoverSound("button_hover1");
    }

    public void drawModal(int mouseX, int mouseY, float partialTicks){
        // The global flag and this modal's flag must both be true, so another modal that shares
        // ModalState stays hidden.
        if (ModalState.open && isActive()){
            RenderState.setAlpha(0, 1f);

            // Затемнение фона
            RenderUtil.drawQuad(0.0, 0.0, Layout.screenWidth, Layout.screenHeight, 0.54f, 0.00f, 0.00f, 0.00f, true);
            RenderState.setBlend(1f);

            // основная рамка модалки
            GL11.glDisable(GL11.GL_BLEND);
            RenderUtil.drawQuad(Layout.scaleX(600), Layout.scale(323), Layout.scale(721), Layout.scale(434), 1, 0.07f, 0.07f, 0.07f, false);
            GL11.glEnable(GL11.GL_BLEND);

            Fonts.drawText(Fonts.FONT_RobotoBold_40.getRenderer(), "Персонализировать предмет?", Layout.scaleX(674), Layout.scale(395), Layout.scale(2), TextColor.TEXT.getRGB());
            Fonts.drawText(Fonts.FONT_RobotoMedium_18.getRenderer(), "Предмет станет недоступен к обмену с игроками", Layout.scaleX(751), Layout.scale(455), Layout.scale(2), TextColor.TEXT.getRGB());

            fpdaInventorySlot.drawButton(Game.getInstance(), mouseX, mouseY);

            for (ModalButton b : modalButtons) b.drawButton(Game.getInstance(), mouseX, mouseY);

            // The counter rises by one for each frame drawn with the cursor over the slot, so ten
            // hovered frames give 10. Leaving the slot resets it to 0.
            if (fpdaInventorySlot.contains(mouseX, mouseY)) {
                fpdaInventorySlot.setHoverTicks(fpdaInventorySlot.getHoverTicks() + 1);
            } else {
                fpdaInventorySlot.setHoverTicks(0);
            }

            TooltipRenderer.drawTooltip(fpdaInventorySlot, mouseX, mouseY);
        }
    }

    public void setSlot(int index, Tile stack){
        fpdaInventorySlot.setIndex(index);
        fpdaInventorySlot.setStack(stack);
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton){
       // Only the left button (0) is handled.
       if (mouseButton != 0) return;

        if (ModalState.open && isActive()){
            for (ModalButton b : modalButtons) {
                // The buttons do not overlap, because cancel ends at 717+236=953 and personalize
                // starts at 969. At most one action runs per click.
                if (b.isInside(mouseX, mouseY)) b.getAction().run();
            }
        }
    }

    public void setClickAction(Runnable clickAction, int index){
        // List.get throws if the index is outside 0–1, or if clearModal has not run yet.
        modalButtons.get(index).setAction(clickAction);
    }

    public void close() {
        // This resets the shared flag, which hides every modal gated on it.
        ModalState.open = false;
        setActive(false);
    }

}
