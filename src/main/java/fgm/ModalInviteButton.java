/*
 * A settings-style button that cycles through a list of text labels, either read from a game
 * settings option or passed in directly, and draws them over a base texture with a hover overlay.
 * The button spans a main area plus a side area of sideWidth on each side. stepFrame chooses the
 * direction from where the click landed, then nextFrame or previousFrame wrap the index. An
 * option-bound button writes the new index to the settings and takes back whatever index the
 * settings then report. drawButton eases hoverAlpha and textBrightness a little each call, so the
 * fades depend on it being called every frame.
 */
package fgm;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import app.ui.*;

public class ModalInviteButton extends BaseButton implements Clickable {
   protected int buttonId;
   protected String label;
   /**
    * Left edge of the main area, already shifted right by sideWidth from the x given to the
    * constructor; the left side area starts at posX - sideWidth.
    */
   protected int posX;
   protected int posY;
   protected int width;
   protected int height;
   protected int sideWidth;
   protected Fonts skin;
   protected TextColor texture;
   protected TextColor hoverTexture;
   protected boolean hoverEnabled;
   protected String[] labels;
   protected int frame;
   protected Option option;
   /**
    * Fixed base for setOffset, so repeated offsets replace each other instead of adding up.
    */
   private final float originY;
   private boolean optionBound;
   float textBrightness;
   float hoverAlpha;
   /**
    * Latch set on the first hovered draw and cleared on the first draw without hover, so the hover
    * sound plays once per entry.
    */
   boolean hovered;

   /**
    * Labels and the starting frame both come from the settings for this option, so the label
    * already matches the stored value.
    */
   public ModalInviteButton(int id, int x, int y, int width, int height, int sideWidth, Option option) {
      super(id, x + sideWidth, y, width, height, "");
      this.buttonId = id;
      this.posX = x + sideWidth;
      this.posY = y;
      this.width = width;
      this.height = height;
      this.sideWidth = sideWidth;
      this.option = option;
      this.labels = Game.getInstance().settings.getValues(option);
      this.label = this.labels[Game.getInstance().settings.getIndex(option)];
      this.originY = y;
      this.frame = Game.getInstance().settings.getIndex(option);
      this.optionBound = true;
   }

   /**
    * frame must be a valid index into labels, since it is used to pick the label right away.
    */
   public ModalInviteButton(int id, int x, int y, int width, int height, int sideWidth, String[] labels, int frame) {
      super(id, x + sideWidth, y, width, height, "");
      this.buttonId = id;
      this.posX = x + sideWidth;
      this.posY = y;
      this.width = width;
      this.height = height;
      this.sideWidth = sideWidth;
      this.optionBound = false;
      this.labels = labels;
      this.label = labels[frame];
      this.originY = y;
      this.frame = frame;
   }

   @Override
   public void drawButton(Game game, int mouseX, int mouseY) {
      RenderUtil.bindTexture(Textures.BUTTON, GL13.GL_CLAMP_TO_BORDER);
      // The base and overlay cover the main area and both side areas: with x 10, sideWidth 20 and
      // width 100, posX is 30 and the rectangle runs from 10 to 150.
      RenderUtil.drawRect(this.posX - this.sideWidth, this.posY, this.width + this.sideWidth + this.sideWidth, this.height);
      // The hover overlay is drawn with hoverAlpha as its opacity, so it fades in and out with
      // that value; the colour is reset to opaque white afterwards so later drawing is not tinted.
      GL11.glColor4f(1.0F, 1.0F, 1.0F, this.hoverAlpha);
      RenderUtil.bindTexture(Textures.BUTTON_HOVER, GL13.GL_CLAMP_TO_BORDER);
      RenderUtil.drawRect(this.posX - this.sideWidth, this.posY, this.width + this.sideWidth + this.sideWidth, this.height);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      if (!this.optionBound) {
         float centeredX = this.width / 2.0F - this.skin.getRenderer().getWidth(this.label);
      }

      // Hover needs both the cursor over the full three-area box and hoverEnabled. skin and
      // texture must be set through their setters before the first draw, since both branches use
      // them.
      if (this.isMouseOver(mouseX, mouseY, this.posX - this.sideWidth, this.posY, this.width + this.sideWidth + this.sideWidth, this.height) && this.hoverEnabled) {
         this.hoverAlpha = Animation.approach(this.hoverAlpha, 1.0F, 0.07F, 0.06F);
         this.textBrightness = Animation.approach(this.textBrightness, 233.0F, 0.08F, 0.06F);
         // The text's left edge sits at the centre of the main area minus the scaled text width, 9
         // scaled units below the top.
         Fonts.drawText(this.skin.getRenderer(), this.label, this.posX + (this.width / 2.0F - Layout.scale(this.skin.getRenderer().getWidth(this.label))), this.posY + Layout.scale(9.0F), Layout.scale(2.0F), TextColor.of((int)this.textBrightness).getRGB());
         // The hover sound plays once each time the cursor enters
         if (!this.hovered) {
            this.playHoverSound();
            this.hovered = true;
         }
      } else {
         this.hoverAlpha = Animation.approach(this.hoverAlpha, 0.0F, -0.07F, -0.06F);
         // Without hover, brightness eases back toward the red channel of the normal texture
         // colour rather than to a fixed value.
         this.textBrightness = Animation.approach(this.textBrightness, this.getTexture().getRed(), -0.1F, -0.08F);
         Fonts.drawText(this.skin.getRenderer(), this.label, this.posX + (this.width / 2.0F - Layout.scale(this.skin.getRenderer().getWidth(this.label))), this.posY + Layout.scale(9.0F), Layout.scale(2.0F), TextColor.of((int)this.textBrightness).getRGB());
         this.hovered = false;
      }
   }

   public boolean isMouseOver(int mouseX, int mouseY, int x, int y, int width, int height) {
      return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
   }

   /**
    * Wraps forward: with three labels, frame 2 steps to 3 and is reset to 0.
    */
   public void nextFrame() {
      ++this.frame;
      if (this.frame >= this.labels.length) {
         this.frame = 0;
      }

      // Option-backed buttons store the new index and read back the accepted value
      if (this.optionBound) {
         Game.getInstance().settings.setIndex(this.option, this.frame);
         this.frame = Game.getInstance().settings.getIndex(this.option);
      }

      this.label = this.labels[this.frame];
   }

   public void previousFrame() {
      // Wraps backward: frame 0 steps to -1 and becomes labels.length - 1.
      --this.frame;
      if (this.frame < 0) {
         this.frame = this.labels.length - 1;
      }

      if (this.optionBound) {
         Game.getInstance().settings.setIndex(this.option, this.frame);
         this.frame = Game.getInstance().settings.getIndex(this.option);
      }

      this.label = this.labels[this.frame];
   }

   // Returns 2 for the right side area, 3 for the main area, 1 for anywhere else
   public int stepFrame(int mouseX, int mouseY) {
      if (this.isMouseOver(mouseX, mouseY, this.posX + this.width, this.posY, this.sideWidth, this.height)) {
         this.nextFrame();
         return 2;
      } else if (this.isMouseOver(mouseX, mouseY, this.posX, this.posY, this.width, this.height)) {
         this.nextFrame();
         return 3;
      } else {
         this.previousFrame();
         return 1;
      }
   }

   @Override
   public boolean mousePressed(Game game, int mouseX, int mouseY) {
      // Uses the base class position, which setPosX and setPosY keep equal to posX and posY, and
      // accepts clicks on either side area as well as the main area.
      return this.enabled && this.visible && mouseX >= this.xPosition - this.sideWidth && mouseY >= this.yPosition && mouseX < this.xPosition + this.width + this.sideWidth && mouseY < this.yPosition + this.height;
   }

   public void setOffset(float offset) {
      // With originY 40 and offset -15.6, both y fields become (int) 24.4 = 24. The cast truncates
      // toward zero.
      this.yPosition = (int)(this.originY + offset);
      this.posY = (int)(this.originY + offset);
   }

   @Override
   public void refresh() {
      // Re-reads the settings index so the label follows changes made outside this button. A
      // button built from a label list has no option and keeps its own frame.
      if (this.optionBound) {
         this.label = this.labels[Game.getInstance().settings.getIndex(this.option)];
         this.frame = Game.getInstance().settings.getIndex(this.option);
      }
   }

   public int getButtonId() {
      return this.buttonId;
   }

   public String getLabel() {
      return this.label;
   }

   public int getPosX() {
      return this.posX;
   }

   public int getPosY() {
      return this.posY;
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public int getSideWidth() {
      return this.sideWidth;
   }

   public Fonts getSkin() {
      return this.skin;
   }

   public TextColor getTexture() {
      return this.texture;
   }

   public TextColor getHoverTexture() {
      return this.hoverTexture;
   }

   public String getHoverSound() {
      return this.hoverSound;
   }

   public String getClickSound() {
      return this.clickSound;
   }

   public boolean isHoverEnabled() {
      return this.hoverEnabled;
   }

   public String[] getLabels() {
      return this.labels;
   }

   public int getFrame() {
      return this.frame;
   }

   public Option getOption() {
      return this.option;
   }

   public float getOriginY() {
      return this.originY;
   }

   public boolean isOptionBound() {
      return this.optionBound;
   }

   public float getTextBrightness() {
      return this.textBrightness;
   }

   public float getHoverAlpha() {
      return this.hoverAlpha;
   }

   public boolean isHovered() {
      return this.hovered;
   }

   public void setButtonId(int buttonId) {
      this.buttonId = buttonId;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public void setPosX(int posX) {
      // Both the base class position and posX are updated so hit testing and drawing stay aligned.
      this.xPosition = posX;
      this.posX = posX;
   }

   public void setPosY(int posY) {
      this.yPosition = posY;
      this.posY = posY;
   }

   public void setWidth(int width) {
      this.width = width;
   }

   public void setHeight(int height) {
      this.height = height;
   }

   public void setSideWidth(int sideWidth) {
      this.sideWidth = sideWidth;
   }

   public void setSkin(Fonts skin) {
      this.skin = skin;
   }

   public void setTexture(TextColor texture) {
      this.texture = texture;
   }

   public void setHoverTexture(TextColor hoverTexture) {
      this.hoverTexture = hoverTexture;
   }

   public void setHoverSound(String hoverSound) {
      this.hoverSound = hoverSound;
   }

   public void setClickSound(String clickSound) {
      this.clickSound = clickSound;
   }

   public void setHoverEnabled(boolean hoverEnabled) {
      this.hoverEnabled = hoverEnabled;
   }

   public void setLabels(String[] labels) {
      this.labels = labels;
   }

   public void setFrame(int frame) {
      // Only the index changes. The label and the stored setting stay as they were until the next
      // step or refresh.
      this.frame = frame;
   }

   public void setOption(Option option) {
      this.option = option;
   }

   public void setOptionBound(boolean optionBound) {
      this.optionBound = optionBound;
   }

   public void setTextBrightness(float textBrightness) {
      this.textBrightness = textBrightness;
   }

   public void setHoverAlpha(float hoverAlpha) {
      this.hoverAlpha = hoverAlpha;
   }

   public void setHovered(boolean hovered) {
      this.hovered = hovered;
   }
}
