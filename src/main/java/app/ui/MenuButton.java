/*
 * Draws a menu button and holds its state. drawButton picks a texture and fill shade from two
 * things: whether the pointer is inside the button and whether it is pressed. It plays a hover
 * sound on the first frame of a hover and then draws the label. The horizontal position comes from
 * posX, and the vertical one from getPosY, which lifts the stored y by a scaled offset, so drawing
 * and hit tests both follow that offset. The hoverSoundPlayed flag carries state between frames.
 */
package app.ui;

import java.awt.Color;

import fgm.Fonts;

public class MenuButton extends BaseButton {
   protected int buttonId;
   protected String label;
   protected int posX;
   protected int posY;
   protected int width;
   protected int height;
   protected boolean enabled;
   protected Fonts skin;
   protected Color texture;
   protected Color hoverTexture;
   protected int hoverX;
   protected int hoverY;
   protected int hoverWidth;
   protected int hoverHeight;
   protected String pressSound;
   /**
    * Gates hover shading and the hover sound in drawButton; it starts false, so a new button never
    * shows hover feedback until setHoverEnabled(true) is called.
    */
   protected boolean hoverEnabled;
   protected float yOffset;
   protected boolean pressed;
   protected TextColor foreground;
   float alpha;
   /**
    * Set once the hover sound plays and cleared on any frame drawn without hover, so the sound
    * fires once per entry rather than once per frame.
    */
   boolean hoverSoundPlayed;

   /**
    * Passes the bounds and label to the superclass and also keeps its own copies, which every draw
    * and hit test here reads; hoverEnabled, pressed and yOffset start at false, false and 0.
    */
   public MenuButton(int buttonId, String label, int posX, int posY, int width, int height) {
      super(buttonId, posX, posY, width, height, label);
      this.buttonId = buttonId;
      this.label = label;
      this.posX = posX;
      this.posY = posY;
      this.width = width;
      this.height = height;
   }

   /**
    * Changes only this class's copies of the bounds; the values given to the superclass
    * constructor are not touched here.
    */
   public void setBounds(int posX, int posY, int width, int height) {
      this.posX = posX;
      this.posY = posY;
      this.width = width;
      this.height = height;
   }

   @Override
   public void drawButton(Game game, int mouseX, int mouseY) {
      // Both the pointer test and hoverEnabled must hold. If the flag is false, the button
      // draws as idle even with the mouse over it. The test uses getPosY(), so it follows the
      // offset-shifted position.
      if (this.isHovered(mouseX, mouseY, this.getPosX(), this.getPosY(), this.width, this.height) && this.hoverEnabled) {
         // A pressed, hovered button gets the darker 0.87 shade, against 0.92 for hovered but not
         // pressed.
         if (this.isPressed()) {
            Textures.drawTexture("buttons_ob", Textures.BUTTONS_OB);
            RenderUtil.drawRect(
               this.getPosX(), this.getPosY(), this.width, this.height, 0.87F, 0.87F, 0.87F, 1.0F
            );
         } else {
            Textures.drawTexture("buttons_ob_selected", Textures.BUTTONS_OB_SELECTED);
            RenderUtil.drawRect(
               this.getPosX(), this.getPosY(), this.width, this.height, 0.92F, 0.92F, 0.92F, 1.0F
            );
            // The gradient overlay is shifted left and up and shrunk by the same scaled amounts,
            // and drawn at alpha 0.1 over the base fill.
            Textures.drawTexture("buttons_gradient", Textures.BUTTONS_GRADIENT);
            RenderUtil.drawRect(
               this.getPosX() - Layout.scale(11.0F),
               this.getPosY() - Layout.scale(8.0F),
               this.width - Layout.scale(11.0F),
               this.height - Layout.scale(8.0F),
               0.95F,
               0.95F,
               0.95F,
               0.1F
            );
         }

         // play the hover sound only once per hover
         if (!this.hoverSoundPlayed) {
            this.playHoverSound();
            this.hoverSoundPlayed = true;
         }
      } else {
         // Without hover, both the pressed and idle fills use the full 1.0 shade, so only the
         // texture tells them apart.
         if (this.isPressed()) {
            Textures.drawTexture("buttons_ob", Textures.BUTTONS_OB);
            RenderUtil.drawRect(
               this.getPosX(), this.getPosY(), this.width, this.height, 1.0F, 1.0F, 1.0F, 1.0F
            );
         } else {
            Textures.drawTexture("buttons_ob_selected", Textures.BUTTONS_OB_SELECTED);
            RenderUtil.drawRect(
               this.getPosX(), this.getPosY(), this.width, this.height, 1.0F, 1.0F, 1.0F, 1.0F
            );
            Textures.drawTexture("buttons_gradient", Textures.BUTTONS_GRADIENT);
            RenderUtil.drawRect(
               this.getPosX() - Layout.scale(11.0F),
               this.getPosY() - Layout.scale(8.0F),
               this.width - Layout.scale(11.0F),
               this.height - Layout.scale(8.0F),
               1.0F,
               1.0F,
               1.0F,
               0.1F
            );
         }

         // Also runs while hoverEnabled is false, so turning hover back on lets the sound play
         // again on the next hovered frame.
         this.hoverSoundPlayed = false;
      }

      // The label x is the button centre minus the scaled text width; width / 2.0F is float
      // division, so width 201 at posX 100 gives a centre of 200.5. The y sits a scaled 14 below
      // the shifted top.
      Fonts.drawText(
         Fonts.FONT_RobotoMedium_16.getRenderer(),
         this.getLabel(),
         this.getPosX() + this.width / 2.0F - Layout.scale(Fonts.FONT_RobotoMedium_16.getRenderer().getWidth(this.getLabel())),
         this.getPosY() + Layout.scale(14.0F),
         Layout.scale(2.0F),
         Color.WHITE.getRGB()
      );
   }

   // vertical position shifted up by the scaled offset
   public int getPosY() {
      // With posY 100 and a scaled offset of 5.5, this gives (int)94.5 = 94, since the cast
      // truncates.
      return (int)(this.posY - Layout.scale(this.yOffset));
   }

   /**
    * Half-open test on the shifted bounds: with x 10 and width 50, 59 is inside and 60 is not.
    */
   public boolean isMouseOver(int xPos, int yPos) {
      return xPos >= this.getPosX() && yPos >= this.getPosY() && xPos < this.getPosX() + this.width && yPos < this.getPosY() + this.height;
   }

   /**
    * Same half-open test against any rectangle; drawButton passes this button's own shifted
    * bounds.
    */
   public boolean isHovered(int mouseX, int mouseY, int x, int y, int width, int height) {
      return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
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

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public Fonts getSkin() {
      return this.skin;
   }

   public Color getTexture() {
      return this.texture;
   }

   public Color getHoverTexture() {
      return this.hoverTexture;
   }

   public int getHoverX() {
      return this.hoverX;
   }

   public int getHoverY() {
      return this.hoverY;
   }

   public int getHoverWidth() {
      return this.hoverWidth;
   }

   public int getHoverHeight() {
      return this.hoverHeight;
   }

   public String getHoverSound() {
      return this.hoverSound;
   }

   public String getPressSound() {
      return this.pressSound;
   }

   public boolean isHoverEnabled() {
      return this.hoverEnabled;
   }

   public float getYOffset() {
      return this.yOffset;
   }

   /**
    * Read by drawButton to choose the pressed texture; in this class only setPressed changes it.
    */
   public boolean isPressed() {
      return this.pressed;
   }

   public TextColor getForeground() {
      return this.foreground;
   }

   public float getAlpha() {
      return this.alpha;
   }

   public boolean isHoverSoundPlayed() {
      return this.hoverSoundPlayed;
   }

   public void setButtonId(int buttonId) {
      this.buttonId = buttonId;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public void setPosX(int posX) {
      this.posX = posX;
   }

   /**
    * Stores the unshifted y, so setPosY(getPosY()) would apply the offset twice.
    */
   public void setPosY(int posY) {
      this.posY = posY;
   }

   public void setWidth(int width) {
      this.width = width;
   }

   public void setHeight(int height) {
      this.height = height;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void setSkin(Fonts skin) {
      this.skin = skin;
   }

   public void setTexture(Color texture) {
      this.texture = texture;
   }

   public void setHoverTexture(Color hoverTexture) {
      this.hoverTexture = hoverTexture;
   }

   public void setHoverX(int hoverX) {
      this.hoverX = hoverX;
   }

   public void setHoverY(int hoverY) {
      this.hoverY = hoverY;
   }

   public void setHoverWidth(int hoverWidth) {
      this.hoverWidth = hoverWidth;
   }

   public void setHoverHeight(int hoverHeight) {
      this.hoverHeight = hoverHeight;
   }

   public void setHoverSound(String hoverSound) {
      this.hoverSound = hoverSound;
   }

   public void setPressSound(String pressSound) {
      this.pressSound = pressSound;
   }

   public void setHoverEnabled(boolean hoverEnabled) {
      this.hoverEnabled = hoverEnabled;
   }

   /**
    * Takes effect on the next call to getPosY, moving both drawing and isMouseOver together.
    */
   public void setYOffset(float yOffset) {
      this.yOffset = yOffset;
   }

   public void setPressed(boolean pressed) {
      this.pressed = pressed;
   }

   public void setForeground(TextColor foreground) {
      this.foreground = foreground;
   }

   public void setAlpha(float alpha) {
      this.alpha = alpha;
   }

   /**
    * Passing true suppresses the hover sound until a frame is drawn without hover.
    */
   public void setHoverSoundPlayed(boolean hoverSoundPlayed) {
      this.hoverSoundPlayed = hoverSoundPlayed;
   }
}
