package fgm;

import app.ui.*;

import org.lwjgl.opengl.GL11;

/**
 * A one-button notice: title, message and a button that runs the action. Drawn and clicked only
 * while ModalState.open and visible; a click outside the box and the top bar closes it.
 */
public class NoticeDialog {

    private boolean visible;
    private String title;
    private String message;
    private Runnable action;
    private final ModalButton button = new ModalButton(0, "", 0, 0, 0, 0);

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** Relabels the button, also after build. */
    public void setButtonText(String text) {
        button.setLabel(text);
    }

    public void setAction(Runnable action) {
        this.action = action;
    }

    /** Lays the button out under the message, in the 731..1190 x 440..640 box. */
    public void build() {
        button.setPosX((int) Layout.scaleX(862.0F));
        button.setPosY((int) Layout.scale(560.0F));
        button.setWidth((int) Layout.scale(195.0F));
        button.setHeight((int) Layout.scale(48.0F));
        button.setSkin(Fonts.FONT_RobotoMedium_16);
        button.setTextColor(TextColor.TEXT);
        button.setHoverEnabled(true);
    }

    public void render(int mouseX, int mouseY, float partialTicks) {
        if (!ModalState.open || !visible) return;
        RenderState.setAlpha(0, 1.0F);
        Textures.drawTexture("squad_modal_dark", Textures.SQUAD_MODAL_DARK);
        RenderUtil.drawRect(0.0D, 0.0D, Layout.screenWidth, Layout.screenHeight, 1.0F, 1.0F, 1.0F, 0.99F);
        RenderState.setBlend(1.0F);
        GL11.glDisable(GL11.GL_BLEND);
        Textures.drawTexture("squad_modal_bg", Textures.SQUAD_MODAL_BG);
        RenderUtil.drawRect(Layout.scaleX(731.0F), Layout.scale(440.0F), Layout.scale(459.0F), Layout.scale(200.0F), 0.9F, 0.9F, 0.9F, 1.0F);
        GL11.glEnable(GL11.GL_BLEND);
        drawCentred(Fonts.FONT_RobotoBold_24, title, 470.0F);
        drawCentred(Fonts.FONT_RobotoMedium_16, message, 510.0F);
        button.drawButton(Game.getInstance(), mouseX, mouseY);
    }

    /** Text centred on the box; handle units are half design units, drawn at scale(2). */
    private void drawCentred(Fonts font, String text, float y) {
        Fonts.drawText(font.getRenderer(), text, Layout.scaleX(960.0F) - Layout.scale(font.getRenderer().getWidth(text)), Layout.scale(y), Layout.scale(2.0F), TextColor.TEXT.getRGB());
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (!ModalState.open || !visible) return;
        if (!RenderUtil.isInside(mouseX, mouseY, Layout.scaleX(731.0F), Layout.scale(440.0F), Layout.scale(459.0F), Layout.scale(200.0F))
                && !RenderUtil.isInside(mouseX, mouseY, 0, 0, Layout.screenWidth, Layout.scale(72.0F))) {
            ModalState.open = false;
            visible = false;
        } else if (button.isInside(mouseX, mouseY) && action != null) {
            action.run();
            button.playPressSound(Game.getInstance().getSoundHandler());
        }
    }
}
