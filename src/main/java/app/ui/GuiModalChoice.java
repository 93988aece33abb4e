/*
 * Draws a two-button choice dialog over a darkened screen and routes clicks to the buttons or
 * closes the dialog. Both drawing and click handling depend on the shared ModalState.open flag and
 * this instance's own active flag. Set the three texts before calling initButtons, because the
 * buttons copy their labels when they are built. Attach actions with setButtonAction only after
 * initButtons, since that call looks buttons up by list index.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

import fgm.Fonts;
import fgm.ModalButton;

/**
 * A two-button dialog drawn only while ModalState.open and active are both true; every close path
 * clears both.
 */
public class GuiModalChoice
{
  /**
   * Drawn starting left of the 960 reference x by the measured text width passed through scale, so
   * longer text starts further left.
   */
  private String mainText;
  private String buttonTextOne;
  private String buttonTextTwo;
  private boolean active;
  private List<ModalButton> modalButtons = new ArrayList();
  
  /**
   * Rebuilds the button list from scratch, so any action attached earlier is lost and must be set
   * again. Button ids 0 and 1 match their list positions, which setButtonAction relies on.
   */
  public void initButtons()
  {
    modalButtons.clear();
    
    // Sizes use scale so the buttons keep their shape; in reference units the box spans 731 to
    // 1190, and the buttons take 755 to 950 and 968 to 1163.
    ModalButton modalBtn = new ModalButton(0, buttonTextOne, (int)Layout.scaleX(755.0F), (int)Layout.scale(544.0F), (int)Layout.scale(195.0F), (int)Layout.scale(48.0F));
    modalBtn.setEnabled(false);
    modalBtn.setSkin(Fonts.FONT_RobotoMedium_16);
    modalBtn.setTextColor(TextColor.TEXT);
    modalBtn.setVisible(true);
    modalBtn.setClickSound("button_click2");
    modalBtn.setHoverSound("button_hover1");
    modalButtons.add(modalBtn);
    
    ModalButton modalBtn1 = new ModalButton(1, buttonTextTwo, (int)Layout.scaleX(968.0F), (int)Layout.scale(544.0F), (int)Layout.scale(195.0F), (int)Layout.scale(48.0F));
    modalBtn1.setEnabled(false);
    modalBtn1.setSkin(Fonts.FONT_RobotoMedium_16);
    modalBtn1.setTextColor(TextColor.TEXT);
    modalBtn1.setVisible(true);
    modalBtn1.setClickSound("button_click2");
    modalBtn1.setHoverSound("button_hover1");
    modalButtons.add(modalBtn1);
  }
  
  /**
   * buttonId is used directly as a list index: 0 selects the first button and 1 the second. Any
   * other value, or a call before initButtons, throws IndexOutOfBoundsException.
   */
  public void setButtonAction(Runnable runnable, int buttonId)
  {
    modalButtons.get(buttonId).setAction(runnable);
  }
  
  public void draw(int mouseX, int mouseY, float partialTicks)
  {
    // If either flag is false, nothing is drawn.
    if (ModalState.open && isActive())
    {
      RenderState.setAlpha(0, 1.0F);
      
      Textures.drawTexture("squad_modal_dark", Textures.SQUAD_MODAL_DARK);
      // A full-screen quad at 0.99 alpha lies behind the dialog box.
      RenderUtil.drawRect(0.0D, 0.0D, Layout.screenWidth, Layout.screenHeight, 1.0F, 1.0F, 1.0F, 0.99F);
      
      RenderState.setBlend(1.0F);
      // The panel is drawn with blending off so it covers the dark layer fully, and blending
      // comes back on before the text so glyph edges blend.
      GL11.glDisable(GL11.GL_BLEND);
      
      Textures.drawTexture("squad_modal_bg", Textures.SQUAD_MODAL_BG);
      // Covers x 731 to 1190 and y 440 to 640 in reference units. mouseClicked uses the same
      // rectangle as the hit area, so change both together.
      RenderUtil.drawRect(Layout.scaleX(731.0F), Layout.scale(440.0F), Layout.scale(459.0F), Layout.scale(200.0F), 0.9F, 0.9F, 0.9F, 1.0F);
      
      GL11.glEnable(GL11.GL_BLEND);
      Fonts.drawText(Fonts.FONT_RobotoBold_24.getRenderer(), mainText, Layout.scaleX(960.0F) - Layout.scale(Fonts.FONT_RobotoBold_24.getRenderer().getWidth(mainText)), Layout.scale(495.0F), Layout.scale(2.0F), TextColor.TEXT.getRGB());
      
      // Buttons are drawn last so they sit on top of the panel and the text.
      for (ModalButton btn : modalButtons) {
        btn.drawButton(Game.getInstance(), mouseX, mouseY);
      }
    }
  }
  
  public void keyTyped(char key, int keyCode) {}
  
  public void mouseClicked(int mouseX, int mouseY, int mouseButton)
  {
    if (ModalState.open && isActive())
    {
      // a click outside the dialog box and the top bar closes the modal
      if ((!isHovered(mouseX, mouseY, (int)Layout.scaleX(731.0F), (int)Layout.scale(440.0F), (int)Layout.scale(459.0F), (int)Layout.scale(200.0F))) && (!isHovered(mouseX, mouseY, 0, 0, Layout.screenWidth, (int)Layout.scale(72.0F))))
      {
        ModalState.open = false;
        setActive(false);
      }
      else
      {
        for (ModalButton button : modalButtons)
        {
          // Every button whose rectangle contains the point and that has an action runs it, and
          // its sound plays afterwards. With the current layout the two rectangles do not overlap,
          // so at most one button fires per click.
          if ((button.isInside(mouseX, mouseY, button.getPosX(), button.getPosY(), button.getWidth(), button.getHeight())) && (button.getAction() != null))
          {
            button.getAction().run();
            button.playPressSound(Game.getInstance().getSoundHandler());
          }
        }
      }
    }
  }
  
  public void mouseReleased() {}
  
  public void closeModal()
  {
    ModalState.open = false;
    setActive(false);
  }
  
  /**
   * Has the same effect as closeModal: both flags are cleared.
   */
  public void hideModal()
  {
    ModalState.open = false;
    setActive(false);
  }
  
  /**
   * Left and top edges are inclusive, right and bottom edges exclusive. For example, x=731 and
   * width=459 accept mouseX from 731 to 1189.
   */
  public boolean isHovered(int mouseX, int mouseY, int x, int y, int width, int height)
  {
    return (mouseX >= x) && (mouseY >= y) && (mouseX < x + width) && (mouseY < y + height);
  }
  
  public String getMainText()
  {
    return mainText;
  }
  
  public String getButtonTextOne()
  {
    return buttonTextOne;
  }
  
  public String getButtonTextTwo()
  {
    return buttonTextTwo;
  }
  
  public boolean isActive()
  {
    return active;
  }
  
  public List<ModalButton> getModalButtons()
  {
    return modalButtons;
  }
  
  public void setMainText(String mainText)
  {
    this.mainText = mainText;
  }
  
  public void setButtonTextOne(String buttonTextOne)
  {
    this.buttonTextOne = buttonTextOne;
  }
  
  public void setButtonTextTwo(String buttonTextTwo)
  {
    this.buttonTextTwo = buttonTextTwo;
  }
  
  public void setActive(boolean active)
  {
    this.active = active;
  }
  
  /**
   * The supplied list becomes the one that initButtons clears and refills in place, and that draw
   * and setButtonAction read.
   */
  public void setModalButtons(List<ModalButton> modalButtons)
  {
    this.modalButtons = modalButtons;
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GuiModalChoice)) {
      return false;
    }
    GuiModalChoice other = (GuiModalChoice)o;
    // A subclass whose canEqual rejects this class makes the comparison false in both directions,
    // which keeps equals symmetric.
    if (!other.canEqual(this)) {
      return false;
    }
    if (isActive() != other.isActive()) {
      return false;
    }
    String this$mainText = getMainText();String other$mainText = other.getMainText();
    if (this$mainText == null ? other$mainText != null : !this$mainText.equals(other$mainText)) {
      return false;
    }
    String this$buttonTextOne = getButtonTextOne();String other$buttonTextOne = other.getButtonTextOne();
    if (this$buttonTextOne == null ? other$buttonTextOne != null : !this$buttonTextOne.equals(other$buttonTextOne)) {
      return false;
    }
    String this$buttonTextTwo = getButtonTextTwo();String other$buttonTextTwo = other.getButtonTextTwo();
    if (this$buttonTextTwo == null ? other$buttonTextTwo != null : !this$buttonTextTwo.equals(other$buttonTextTwo)) {
      return false;
    }
    List<ModalButton> this$modalButtons = getModalButtons();List<ModalButton> other$modalButtons = other.getModalButtons();return this$modalButtons == null ? other$modalButtons == null : this$modalButtons.equals(other$modalButtons);
  }
  
  protected boolean canEqual(Object other)
  {
    return other instanceof GuiModalChoice;
  }
  
  @Override
  public int hashCode()
  {
    int PRIME = 59;
    int result = 1;
    result = result * 59 + (isActive() ? 79 : 97);
    String $mainText = getMainText();result = result * 59 + ($mainText == null ? 43 : $mainText.hashCode());
    String $buttonTextOne = getButtonTextOne();result = result * 59 + ($buttonTextOne == null ? 43 : $buttonTextOne.hashCode());
    String $buttonTextTwo = getButtonTextTwo();result = result * 59 + ($buttonTextTwo == null ? 43 : $buttonTextTwo.hashCode());
    List<ModalButton> $modalButtons = getModalButtons();return result * 59 + ($modalButtons == null ? 43 : $modalButtons.hashCode());
  }
  
  @Override
  public String toString()
  {
    // Includes the button list's own string form.
    return "FGuiModalChoice(mainText=" + getMainText() + ", buttonTextOne=" + getButtonTextOne() + ", buttonTextTwo=" + getButtonTextTwo() + ", active=" + isActive() + ", modalButtons=" + getModalButtons() + ")";
  }
}
