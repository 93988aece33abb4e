package fgm;

import app.ui.*;

/**
 * A row of the donate pack list: the pack's name on a dark bar, lit while selected or hovered and
 * enabled. It is drawn and hit at its row offset less the list's scroll (ShopButton's getPosY).
 */
public class PackButton extends ShopButton {

    private boolean selected;

    public PackButton(int buttonId, String label, int posX, int posY, int width, int height) {
        super(buttonId, label, posX, posY, width, height);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean mousePressed(Game game, int mouseX, int mouseY) {
        return isEnabled() && isHovered(mouseX, mouseY);
    }

    @Override
    public void drawButton(Game game, int mouseX, int mouseY) {
        boolean lit = selected || isEnabled() && isHovered(mouseX, mouseY);
        float shade = lit ? 0.3F : 0.15F;
        RenderUtil.drawQuad(getPosX(), getPosY(), width, height, 1.0F, shade, shade, shade, true);
        Fonts.drawText(Fonts.FONT_RobotoMedium_18.getRenderer(), getPack().getName(), getPosX() + Layout.scale(20.0F), getPosY() + Layout.scale(20.0F), Layout.scale(2.0F), (lit ? TextColor.TEXT : TextColor.TEXT_SECONDARY).getRGB());
    }
}
