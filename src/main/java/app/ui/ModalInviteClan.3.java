package app.ui;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Modal dialog with a text field, a confirm button and a close icon.
 */

@Getter
@Setter
@Data
public class ModalInviteClan {

    /**
     * Both texts are read only when init runs, so set them before calling it.
     */
    private String mainText, defaultTextTF, buttonText;
    private TextField fGuiTextField;
    private boolean error;
    private String warningMessage;
    private boolean active;
    private List<ModalButton> modalButtons = new ArrayList<>();

    public void init() {
        // Clearing first keeps exactly one button when init runs again, which index 0 in
        // setOnCloseAction relies on.
        modalButtons.clear();

        ModalButton button = new ModalButton(0, buttonText, (int) Layout.scaleX(755), (int) Layout.scaleY(576),
                (int) Layout.scaleY(411), (int) Layout.scaleY(48));
        // The button starts disabled. Clicks still run its action, because mouseClicked checks
        // only that an action is set.
        button.setEnabled(false);
        button.setFont(Fonts.FONT_RobotoMedium_16);
        button.setLabel(Colors.WHITE);
        button.setSkin(true);
        button.setClickSound("button_click2");
        button.setHoverSound("button_hover1");
        modalButtons.add(button);

        // The field sits directly above the button at the same x and width: 512 + 48 leaves a
        // 16-pixel gap before 576.
        fGuiTextField = new TextField(Fonts.FONT_RobotoMedium_16, Layout.scaleX(755), Layout.scaleY(512),
                Layout.scaleY(411), Layout.scaleY(48), Layout.scaleY(2));
        fGuiTextField.setText("");
        fGuiTextField.setFocused(true);
        fGuiTextField.setEnableBackground(true);
        fGuiTextField.setMaxLength(30);
        fGuiTextField.setEnableShadow(false);
        fGuiTextField.setVisible(true);
        fGuiTextField.setDefaultText(defaultTextTF);
        fGuiTextField.setHeight(17);
        fGuiTextField.setPosY(16);
    }

    public void setOnCloseAction(Runnable runnable) {
        // Call only after init. Before it the list is empty and get(0) throws.
        modalButtons.get(0).setAction(runnable);
    }

    public void render(int mouseX, int mouseY, float partialTicks) {
        if (!Screen.visible || !isActive()) return;

        Blend.apply(0, 1.0f);
        Textures.drawTexture("modals_dark_bg", ModalTextures.MODALS_DARK_BG);
        RenderUtils.drawQuad(0, 0, Layout.screenWidth, Layout.screenHeight, 1.0f, 1.0f, 1.0f, 0.99f);
        Blend.reset(1.0f);
        // Blending is off while the panel and field backgrounds are drawn. It is switched back on
        // for the close button and the texts.
        GL11.glDisable(GL11.GL_BLEND);

        Textures.drawTexture("modals_bg", ModalTextures.MODALS_BG);
        RenderUtils.drawQuad(Layout.scaleX(731), Layout.scaleY(408),
                Layout.scaleY(459), Layout.scaleY(264), 0.9f, 0.9f, 0.9f, 1.0f);

        if (error) {
            Textures.drawTexture("modals_textfield_error", ModalTextures.MODALS_TEXTFIELD_ERROR);
            RenderUtils.drawQuad(Layout.scaleX(755), Layout.scaleY(512),
                    Layout.scaleY(411), Layout.scaleY(48), 1.0f, 1.0f, 1.0f, 1.0f);
        } else {
            Textures.drawTexture("modals_textfield_bg", ModalTextures.MODALS_TEXTFIELD_BG);
            RenderUtils.drawQuad(Layout.scaleX(755), Layout.scaleY(512),
                    Layout.scaleY(411), Layout.scaleY(48), 1.0f, 1.0f, 1.0f, 1.0f);
        }

        GL11.glEnable(GL11.GL_BLEND);

        // The 48x48 close square sits in the panel's top-right corner: 731 + 459 = 1190 = 1142 +
        // 48.
        if (contains(mouseX, mouseY, (int) Layout.scaleX(1142), (int) Layout.scaleY(408),
                (int) Layout.scaleY(48), (int) Layout.scaleY(48))) {
            Textures.drawTexture("modals_close_bg", ModalTextures.MODALS_CLOSE_BG);
            RenderUtils.drawQuad(Layout.scaleX(1142), Layout.scaleY(408),
                    Layout.scaleY(48), Layout.scaleY(48), 0.3f, 0.3f, 0.3f, 0.99f);
        } else {
            Textures.drawTexture("modals_close_bg", ModalTextures.MODALS_CLOSE_BG);
            RenderUtils.drawQuad(Layout.scaleX(1142), Layout.scaleY(408),
                    Layout.scaleY(48), Layout.scaleY(48), 0.21f, 0.21f, 0.21f, 0.99f);
        }
        Textures.drawTexture("modals_close_icon", ModalTextures.MODALS_CLOSE_ICON);
        RenderUtils.drawQuad(Layout.scaleX(1158), Layout.scaleY(424),
                Layout.scaleY(16), Layout.scaleY(16), 1.0f, 1.0f, 1.0f, 1.0f);

        RenderUtils.drawString(Fonts.FONT_RobotoBold_24.getRenderer(), mainText, Layout.scaleX(800),
                Layout.scaleY(456), Layout.scaleY(2), Colors.WHITE.getRGB());

        if (warningMessage != null && !warningMessage.isEmpty()) {
            if (error) {
                RenderUtils.drawString(Fonts.FONT_RobotoMedium_14.getRenderer(), warningMessage,
                        Layout.scaleX(754), Layout.scaleY(632), Layout.scaleY(2), Colors.RED.getRGB());
            } else {
                RenderUtils.drawString(Fonts.FONT_RobotoMedium_14.getRenderer(), warningMessage,
                        Layout.scaleX(754), Layout.scaleY(632), Layout.scaleY(2), Colors.HINT.getRGB());
            }
        }

        for (ModalButton button : modalButtons) {
            button.render(Client.getMouse(), mouseX, mouseY);
        }
        // The field is drawn last so it stays on top of the button and the backgrounds.
        fGuiTextField.render();
    }

    public void keyTyped(char theChar, int keyCode) {
        if (!Screen.visible || !isActive()) return;

        // Focus is forced on every key, so typing reaches the field even after a click elsewhere.
        fGuiTextField.setFocused(true);
        fGuiTextField.keyTyped(theChar, keyCode);
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (!Screen.visible || !isActive()) return;

        // A click outside the panel closes the modal, except in the top strip 72 scaled pixels
        // high.
        if (!contains(mouseX, mouseY, (int) Layout.scaleX(731), (int) Layout.scaleY(408),
                      (int) Layout.scaleY(459), (int) Layout.scaleY(264))
                && !contains(mouseX, mouseY, 0, 0, Layout.screenWidth, (int) Layout.scaleY(72))) {
            Screen.visible = false;
            setActive(false);
            return;
        }

        if (contains(mouseX, mouseY, (int) Layout.scaleX(1142), (int) Layout.scaleY(408),
                     (int) Layout.scaleY(48), (int) Layout.scaleY(48))) {
            Screen.visible = false;
            setActive(false);
            return;
        }

        for (ModalButton button : modalButtons) {
            if (contains(mouseX, mouseY, button.getX(), button.getY(), button.getWidth(), button.getHeight())) {
                if (button.getAction() != null) {
                    button.getAction().run();
                    // The sound plays only when an action is set.
                    button.playClickSound(Client.getMouse().getSoundManager());
                }
            }
        }

        fGuiTextField.mouseClicked(mouseX, mouseY, mouseButton);

        // The outer brackets matter. Without them, error alone would clear the warning even when
        // the field is not focused.
        if ((error || warningMessage != null && !warningMessage.isEmpty()) && fGuiTextField.isFocused()) {
            error = false;
            warningMessage = "";
        }
    }

    /**
     * Keeps the text field enabled and ticking while the modal is shown, otherwise disables it.
     */
    public void update() {
        if (Screen.visible && isActive()) {
            fGuiTextField.setEnabled(true);
            fGuiTextField.E_();
            return;
        }
        fGuiTextField.setEnabled(false);
    }

    public void close() {
        Screen.visible = false;
        setActive(false);
        // Key repeat is switched off here. Neither method clears the field text or the error
        // state.
        Keyboard.enableRepeatEvents(false);
    }

    public void dispose() {
        Screen.visible = false;
        setActive(false);
        Keyboard.enableRepeatEvents(false);
    }

    public boolean contains(int x, int y, int posX, int posY, int width, int height) {
        // The right and bottom edges are excluded: posX 10 with width 5 matches x from 10 to 14.
        return x >= posX && y >= posY && x < posX + width && y < posY + height;
    }

    @Override
    public String toString() {
        return "FGuiModalInviteClan(mainText=" + getMainText()
                + ", defaultTextTF=" + getDefaultTextTF()
                + ", buttonText=" + getButtonText()
                + ", fGuiTextField=" + getFGuiTextField() + ", error="
                + isError() + ", warningMessage="
                + getWarningMessage() + ", active="
                + isActive() + ", modalButtons="
                + getModalButtons() + ")";
    }

}
