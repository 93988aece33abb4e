/*
 * Shows a centred modal dialog with a title, one text field, one action button and a close button,
 * drawn over a darkened screen. Callers set the texts and the money flag, then call setupButtons,
 * which builds the button and the field from those values. Every per-frame and input method works
 * only while both the shared ModalState.open flag and this instance's active flag are true.
 * Clicking outside the box or on the close button clears both flags. Clicking inside runs button
 * actions and forwards the click to the field.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import fgm.Fonts;
import fgm.ModalButton;

public class ModalTextField {
   /**
    * Title drawn so that its right edge ends at scaled x 955.
    */
   private String mainText;
   /**
    * Placeholder for the text field; it is read only in setupButtons, so a later change needs
    * another setupButtons call.
    */
   private String defaultTextTF;
   private String buttonText;
   private TextField textField;
   /**
    * When true, render uses the error background for the field and the error colour for the
    * warning. Focusing the field clears it.
    */
   private boolean error;
   /**
    * Passed to the field as its numeric flag in setupButtons; setting it afterwards has no effect
    * until setupButtons runs again.
    */
   private boolean isMoney = false;
   private String warningMessage;
   /**
    * Per-instance half of the visibility check; ModalState.open is shared, so both must be true
    * for this dialog to draw or take input.
    */
   private boolean active;
   /**
    * Index 0 holds the dialog's action button, the one setAction targets.
    */
   private List<ModalButton> modalButtons = new ArrayList<>();

   /**
    * Rebuilds the button and a fresh, empty text field from the current field values, so any typed
    * text is lost. It must run before setAction, render, keyTyped, mouseClicked or update, which
    * use the list entry and the field it creates.
    */
   public void setupButtons() {
      // Clearing first keeps the action button at index 0 when this method runs again.
      this.modalButtons.clear();

      ModalButton button = new ModalButton(0, buttonText, (int) Layout.scaleX(755), (int) Layout.scale(576), (int) Layout.scale(411), (int) Layout.scale(48));
      button.setEnabled(false);
      button.setSkin(Fonts.FONT_RobotoMedium_16);
      button.setTextColor(TextColor.TEXT);
      button.setVisible(true);
      button.setClickSound("button_click2");
      button.setHoverSound("button_hover1");
      modalButtons.add(button);

      // The field's box (755, 512, 411 by 48) must match the background rectangles drawn in
      // render.
      textField = new TextField(Fonts.FONT_RobotoMedium_14, Layout.scaleX(755), Layout.scale(512), Layout.scale(411), Layout.scale(48), Layout.scale(2));
      textField.setText("");
      textField.setFocused(false);
      textField.setEnabled(true);
      textField.setMaxLength(50);
      textField.setEnableShadow(false);
      textField.setVisible(true);
      textField.setNumeric(isMoney);
      textField.setPlaceholder(defaultTextTF);
      textField.setInsetX(17);
      textField.setInsetY(16);
   }

   /**
    * Throws IndexOutOfBoundsException if setupButtons has not yet added the button.
    */
   public void setAction(Runnable action) {
      this.modalButtons.get(0).setAction(action);
   }

   /**
    * Draws back to front: full-screen dark overlay, panel, field background, close button, title,
    * warning, buttons, and the text field last so its text sits on top.
    */
   public void render(int mouseX, int mouseY, float partialTicks) {
      if (ModalState.open && isActive()) {
         RenderState.setAlpha(0, 1F);
         Textures.drawTexture("squad_modal_dark", Textures.SQUAD_MODAL_DARK);
         RenderUtil.drawRect(0, 0, Layout.screenWidth, Layout.screenHeight, 1, 1, 1, 0.99F);
         // Blending is off while the opaque panel and field backgrounds are drawn and is turned
         // back on before the translucent close-button shading.
         RenderState.setBlend(1F);
         GL11.glDisable(GL11.GL_BLEND);
         Textures.drawTexture("squad_modal_bg", Textures.SQUAD_MODAL_BG);
         RenderUtil.drawRect(Layout.scaleX(731), Layout.scale(408), Layout.scale(459), Layout.scale(264), 0.9F, 0.9F, 0.9F, 1.0F);
         if (this.error) {
            Textures.drawTexture("squad_modal_textfield_error", Textures.SQUAD_MODAL_TEXTFIELD_ERROR);
            RenderUtil.drawRect(Layout.scaleX(755), Layout.scale(512), Layout.scale(411), Layout.scale(48), 1F, 1F, 1F, 1F);
         } else {
            Textures.drawTexture("squad_modal_textfield_bg", Textures.SQUAD_MODAL_TEXTFIELD_BG);
            RenderUtil.drawRect(Layout.scaleX(755), Layout.scale(512), Layout.scale(411), Layout.scale(48), 1F, 1F, 1F, 1F);
         }
         GL11.glEnable(GL11.GL_BLEND);
         // The close button shades lighter (0.3 instead of 0.21) while the pointer is over its 48
         // by 48 square.
         if (isHovered(mouseX, mouseY, (int) Layout.scaleX(1142), (int) Layout.scale(408), (int) Layout.scale(48), (int) Layout.scale(48))) {
            Textures.drawTexture("squad_modal_close_bg", Textures.SQUAD_MODAL_CLOSE_BG);
            RenderUtil.drawRect(Layout.scaleX(1142), Layout.scale(408), Layout.scale(48), Layout.scale(48), 0.3F, 0.3F, 0.3F, 0.99F);
         } else {
            Textures.drawTexture("squad_modal_close_bg", Textures.SQUAD_MODAL_CLOSE_BG);
            RenderUtil.drawRect(Layout.scaleX(1142), Layout.scale(408), Layout.scale(48), Layout.scale(48), 0.21F, 0.21F, 0.21F, 0.99F);
         }
         Textures.drawTexture("squad_modal_close_icon", Textures.SQUAD_MODAL_CLOSE_ICON);
         RenderUtil.drawRect(Layout.scaleX(1158), Layout.scale(424), Layout.scale(16), Layout.scale(16), 1F, 1F, 1F, 1F);
         float titleWidth = Layout.scale(Fonts.FONT_RobotoBold_24.getRenderer().getWidth(mainText));
         // Subtracting the scaled title width from x 955 right-aligns the title; for example, a
         // width of 200 starts it at 755.
         Fonts.drawText(Fonts.FONT_RobotoBold_24.getRenderer(), mainText, Layout.scaleX(955) - titleWidth, Layout.scale(456), Layout.scale(2), TextColor.TEXT.getRGB());
         // An empty or null warning draws nothing, so clearing the message hides it even while
         // error is still set.
         if (this.warningMessage != null && !this.warningMessage.isEmpty()) {
            if (this.error) {
               Fonts.drawText(Fonts.FONT_RobotoMedium_14.getRenderer(), this.warningMessage, Layout.scaleX(754), Layout.scale(632), Layout.scale(2), TextColor.ERROR.getRGB());
            } else {
               Fonts.drawText(Fonts.FONT_RobotoMedium_14.getRenderer(), this.warningMessage, Layout.scaleX(754), Layout.scale(632), Layout.scale(2), TextColor.HINT.getRGB());
            }
         }

         for (ModalButton button : this.modalButtons) {
            button.drawButton(Game.getInstance(), mouseX, mouseY);
         }

         this.textField.render();
      }
   }

   /**
    * Keys reach the field only while the dialog is shown; otherwise they are dropped.
    */
   public void keyTyped(char typedChar, int keyCode) {
      if (ModalState.open && isActive()) {
         this.textField.keyTyped(typedChar, keyCode);
      }
   }

   /**
    * The branches are checked in order: outside the box, then the close button, then the buttons
    * and the field.
    */
   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      if (ModalState.open && isActive()) {
         // Clicking outside the modal box (but not on the top bar) closes it
         if (!isHovered(mouseX,
                 mouseY,
                 (int) Layout.scaleX(731),
                 (int) Layout.scale(408),
                 (int) Layout.scale(459),
                 (int) Layout.scale(264)) && !isHovered(mouseX, mouseY, 0, 0, Layout.screenWidth, (int) Layout.scale(72))) {
            ModalState.open = false;
            setActive(false);
         } else if (isHovered(mouseX, mouseY, (int) Layout.scaleX(1142), (int) Layout.scale(408), (int) Layout.scale(48), (int) Layout.scale(48))) {
            ModalState.open = false;
            setActive(false);
         } else {
            // Every button under the pointer that has an action runs it, and then its press sound
            // plays.
            for (ModalButton button : modalButtons) {
               if (button.isInside(mouseX, mouseY, button.getPosX(), button.getPosY(), button.getWidth(), button.getHeight())
                       && button.getAction() != null) {
                  button.getAction().run();
                  button.playPressSound(Game.getInstance().getSoundHandler());
               }
            }
            // The field handles the click before the focus test below, so the test sees focus as
            // set by this click.
            this.textField.mouseClicked(mouseX, mouseY, mouseButton);

            // Since && binds tighter than ||, this reads as: error, or a non-empty warning, and in
            // either case the field is focused. Focusing the field to retype clears both.
            if ((this.error || (warningMessage != null) && !warningMessage.isEmpty()) && textField.isFocused()) {
               error = false;
               warningMessage = "";
            }
         }
      }
   }

   /**
    * Meant to be called each tick. It enables the field and advances its cursor only while the
    * dialog is shown and disables it otherwise.
    */
   public void update() {
      if (ModalState.open && isActive()) {
         this.textField.setEnabled(true);
         this.textField.tickCursor();
      } else {
         this.textField.setEnabled(false);
      }
   }

   /**
    * Clears the shared and per-instance flags and turns off keyboard repeat. The error, warning
    * and typed text are kept.
    */
   public void close() {
      ModalState.open = false;
      setActive(false);
      Keyboard.enableRepeatEvents(false);
   }

   public void reset() {
      ModalState.open = false;
      setActive(false);
      Keyboard.enableRepeatEvents(false);
   }

   /**
    * Half-open rectangle test: with x 731 and width 459, 731 is inside and 1190 is outside.
    */
   public boolean isHovered(int mouseX, int mouseY, int x, int y, int width, int height) {
      return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
   }


   public String getMainText() {
      return mainText;
   }

   public String getDefaultTextTF() {
      return defaultTextTF;
   }

   public String getButtonText() {
      return buttonText;
   }

   public TextField getTextField() {
      return textField;
   }

   public boolean isError() {
      return error;
   }

   public boolean isMoney() {
      return isMoney;
   }

   public String getWarningMessage() {
      return warningMessage;
   }

   public boolean isActive() {
      return active;
   }

   public List<ModalButton> getModalButtons() {
      return modalButtons;
   }

   public void setMainText(String mainText) {
      this.mainText = mainText;
   }

   public void setDefaultTextTF(String defaultTextTF) {
      this.defaultTextTF = defaultTextTF;
   }

   public void setButtonText(String buttonText) {
      this.buttonText = buttonText;
   }

   public void setTextField(TextField textField) {
      this.textField = textField;
   }

   public void setError(boolean error) {
      this.error = error;
   }

   public void setMoney(boolean isMoney) {
      this.isMoney = isMoney;
   }

   public void setWarningMessage(String warningMessage) {
      this.warningMessage = warningMessage;
   }

   public void setActive(boolean active) {
      this.active = active;
   }

   public void setModalButtons(List<ModalButton> modalButtons) {
      this.modalButtons = modalButtons;
   }


   /**
    * Two dialogs are equal when all three flags match and the six reference fields are pairwise
    * equal, with null equal only to null. Subclasses can refuse equality through canEqual.
    */
   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof ModalTextField)) {
         return false;
      } else {
         ModalTextField other = (ModalTextField) o;
         if (!other.canEqual(this)) {
            return false;
         } else if (this.isError() != other.isError()) {
            return false;
         } else if (this.isMoney() != other.isMoney()) {
            return false;
         } else if (this.isActive() != other.isActive()) {
            return false;
         } else {
            // Leaving a labelled block with break means the field matched. Falling through to
            // return false means it did not.
            mainTextCheck:
            {
               Object this$mainText = this.getMainText();
               Object other$mainText = other.getMainText();
               if (this$mainText == null) {
                  if (other$mainText == null) {
                     break mainTextCheck;
                  }
               } else if (this$mainText.equals(other$mainText)) {
                  break mainTextCheck;
               }

               return false;
            }

            defaultTextCheck:
            {
               Object this$defaultTextTF = this.getDefaultTextTF();
               Object other$defaultTextTF = other.getDefaultTextTF();
               if (this$defaultTextTF == null) {
                  if (other$defaultTextTF == null) {
                     break defaultTextCheck;
                  }
               } else if (this$defaultTextTF.equals(other$defaultTextTF)) {
                  break defaultTextCheck;
               }

               return false;
            }

            Object this$buttonText = this.getButtonText();
            Object other$buttonText = other.getButtonText();
            if (this$buttonText == null) {
               if (other$buttonText != null) {
                  return false;
               }
            } else if (!this$buttonText.equals(other$buttonText)) {
               return false;
            }

            textFieldCheck:
            {
               Object this$textField = this.getTextField();
               Object other$textField = other.getTextField();
               if (this$textField == null) {
                  if (other$textField == null) {
                     break textFieldCheck;
                  }
               } else if (this$textField.equals(other$textField)) {
                  break textFieldCheck;
               }

               return false;
            }

            Object this$warningMessage = this.getWarningMessage();
            Object other$warningMessage = other.getWarningMessage();
            if (this$warningMessage == null) {
               if (other$warningMessage != null) {
                  return false;
               }
            } else if (!this$warningMessage.equals(other$warningMessage)) {
               return false;
            }

            Object this$modalButtons = this.getModalButtons();
            Object other$modalButtons = other.getModalButtons();
            if (this$modalButtons == null) {
               if (other$modalButtons != null) {
                  return false;
               }
            } else if (!this$modalButtons.equals(other$modalButtons)) {
               return false;
            }

            return true;
         }
      }
   }

   /**
    * A subclass can override this to reject comparison with plain instances; equals calls it on
    * the other object so the check holds in both directions.
    */
   protected boolean canEqual(Object other) {
      return other instanceof ModalTextField;
   }


   /**
    * Combines the same fields as equals, multiplying by 59 at each step, so equal dialogs get
    * equal hashes. True maps to 79, false to 97 and null to 43. With all three flags false, the
    * first steps give 1*59+97 = 156, then 156*59+97 = 9301. Because the fields are mutable, the
    * hash changes when the dialog's state changes.
    */
   @Override
   public int hashCode() {
      int PRIME = 59;
      int result = 1;
      result = result * 59 + (this.isError() ? 79 : 97);
      result = result * 59 + (this.isMoney() ? 79 : 97);
      result = result * 59 + (this.isActive() ? 79 : 97);
      Object $mainText = this.getMainText();
      result = result * 59 + ($mainText == null ? 43 : $mainText.hashCode());
      Object $defaultTextTF = this.getDefaultTextTF();
      result = result * 59 + ($defaultTextTF == null ? 43 : $defaultTextTF.hashCode());
      Object $buttonText = this.getButtonText();
      result = result * 59 + ($buttonText == null ? 43 : $buttonText.hashCode());
      Object $textField = this.getTextField();
      result = result * 59 + ($textField == null ? 43 : $textField.hashCode());
      Object $warningMessage = this.getWarningMessage();
      result = result * 59 + ($warningMessage == null ? 43 : $warningMessage.hashCode());
      Object $modalButtons = this.getModalButtons();
      result = result * 59 + ($modalButtons == null ? 43 : $modalButtons.hashCode());
      return result;
   }


   /**
    * Lists every field; the text field is printed through its own toString under the label
    * fGuiTextField.
    */
   @Override
   public String toString() {
      return "FGuiModalTextfield(mainText=" + this.getMainText() + ", defaultTextTF=" + this.getDefaultTextTF() + ", buttonText=" + this.getButtonText() + ", fGuiTextField=" + this.getTextField() + ", error=" + this.isError() + ", isMoney=" + this.isMoney() + ", warningMessage=" + this.getWarningMessage() + ", active=" + this.isActive() + ", modalButtons=" + this.getModalButtons() + ")";
   }
}
