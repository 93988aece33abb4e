/*
 * Renders a quests screen made of a background texture, an opaque white panel and two lines of
 * text in translucent gray; every input and lifecycle callback is left empty. The screen id and
 * base come from the two-argument constructor or the setters and are returned by the interface
 * getters. The no-argument constructor leaves the base null. shade is stored and exposed, but
 * onRender never reads it.
 */
package app.ui;

import lombok.NonNull;
import fgm.Fonts;

public class QuestsScreen implements Interactive {
    @NonNull
    private int screenId;
    @NonNull
    private UiBase  fpdaBase;
    TextColor shade = TextColor.getDefault();

    /**
     * Alpha 160 of 255 makes both text lines partly see-through over the white panel.
     */
    private TextColor hintColor = new TextColor(45, 45, 45, 160);


    public QuestsScreen() {
    }

    @Override
    public void init() {

    }

    @Override
    public void onOpen(ScreenArgs screenArgs) {


    }
    @Override
    public void onUpdate(int mouseX, int mouseY, float partialTicks) {


    }

    @Override
    public void onRender(int mouseX, int mouseY, float partialTicks) {
        Textures.drawTexture("quests_bg", Textures.QUESTS_BG);
        // Drawn after the texture so the white panel covers it. RGBA is all 1F, giving opaque
        // white. Only the first coordinate goes through scaleX; the other three use scale.
        RenderUtil.drawRect(
                Layout.scaleX(408),
                Layout.scale(192),
                Layout.scale(1104),
                Layout.scale(768),
                1F, 1F, 1F, 1f
        );
        String string = "Скоро станет доступным";
        // The x position subtracts the full measured width from 960 before scaling. For example, a
        // width of 200 gives scaleX(760).
        Fonts.drawText(Fonts.FONT_RobotoBold_24.getRenderer(),
                string,
                Layout.scaleX(960.0F - Fonts.FONT_RobotoBold_24.getRenderer().getWidth(string)),
                Layout.scale(546),
                Layout.scale(2),
                this.hintColor.getRGB());
        // The same variable is reused so the width measured below matches the second line, which
        // sits 24 units lower.
        string = "Наша команда работает над этим разделом";
        Fonts.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(),
                string,
                Layout.scaleX(960.0F - Fonts.FONT_RobotoMedium_16.getRenderer().getWidth(string)),
                Layout.scale(570),
                Layout.scale(2),
                this.hintColor.getRGB());


    }

    @Override
    public void onClick(int mouseX, int mouseY, float button) {


    }

    @Override
    public void onKeyPress(KeyEvent keyEvent) {


    }

    @Override
    public void onCharTyped(char c, int keyCode) {


    }

    @Override
    public void onMouseScroll(int mouseX, int mouseY, int amount) {


    }

    @Override
    public void onMouseHold(int mouseX, int mouseY, int button, long timeSinceLastClick) {


    }

    @Override
    public void onMouseRelease(int mouseX, int mouseY, int state) {


    }

    @Override
    public void onClose() {


    }

    @Override
    public void onResize() {


    }

    @Override
    public void onDestroy() {


    }

    @Override
    public void onHide() {


    }

    /**
     * Both fields are assigned directly, with no copying.
     */
    public QuestsScreen(@NonNull int screenId, @NonNull UiBase fpdaBase) {
        this.screenId = screenId;
        this.fpdaBase = fpdaBase;
    }

    @NonNull
    @Override
    public int getScreenId() {
        return this.screenId;
    }

    @NonNull
    @Override
    public UiBase getBase() {
        return this.fpdaBase;
    }

    public TextColor getShade() {
        return this.shade;
    }

    public TextColor getHintColor() {
        return this.hintColor;
    }

    public void setScreenId(@NonNull int screenId) {
        this.screenId = screenId;
    }

    public void setBase(@NonNull UiBase fpdaBase) {
        this.fpdaBase = fpdaBase;
    }

    public void setShade(TextColor shade) {
        this.shade = shade;
    }

    /**
     * onRender reads hintColor on every frame, so it must not be null once the screen renders.
     */
    public void setHintColor(TextColor hintColor) {
        this.hintColor = hintColor;
    }
}
