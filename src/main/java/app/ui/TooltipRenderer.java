package app.ui;

import fgm.Fonts;

import org.newdawn.slick.UnicodeFont;

/** The name box of a hovered slot's stack. */
public class TooltipRenderer {

    /** Draws the stack's name by the pointer while the slot counts hover ticks and holds a stack. */
    public static void drawTooltip(Slot slot, int mouseX, int mouseY) {
        if (slot.getHoverTicks() <= 0 || slot.getStack() == null) return;
        UnicodeFont font = Fonts.FONT_RobotoMedium_14.getRenderer();
        String name = slot.getStack().getName();
        float scale = Layout.scale(2);
        float pad = Layout.scale(8);
        float x = mouseX + Layout.scale(12);
        float y = mouseY - Layout.scale(12);
        RenderUtil.drawQuad(x, y, scale * font.getWidth(name) + 2 * pad, scale * font.getLineHeight() + 2 * pad, 0.9F, 0.07F, 0.07F, 0.07F, true);
        Fonts.drawText(font, name, x + pad, y + pad, scale, TextColor.TEXT.getRGB());
    }
}
