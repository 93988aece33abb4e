/*
 * A square on/off button that draws itself each frame from an enabled flag and, when linked to an
 * Option, keeps that flag in step with the game settings. The Option constructor reads the initial
 * state from settings. The boolean constructor leaves option null, so toggle() and refresh() never
 * touch settings for that button. While a linked button is visible, toggle() writes 0 or 1 back to
 * settings and refresh() reads the value into enabled again. setOffset repositions the button
 * vertically relative to the fixed baseY.
 */
package app.ui;

import fgm.Fonts;

/**
 * Square on/off toggle; its enabled flag mirrors an Option setting, where state 0 means off and any
 * other value means on.
 */
public class SquareToggleButton extends BaseButton implements Clickable {

    /**
     * These copies are filled from the constructor arguments alongside the super call; drawing and
     * hit-testing read these, not any base-class fields.
     */
    protected int buttonId;
    /**
     * Neither constructor sets label, skin, the two TextColor fields, foreground or alpha, so they
     * stay null until their setters run.
     */
    protected String label;
    protected int posX, posY;
    protected int width, height;
    protected Fonts skin;
    protected TextColor texture;
    protected TextColor hoverTexture;
    protected String foreground, alpha;
    protected boolean pressed;
    protected boolean visible;
    protected boolean enabled;
    private final float baseY;
    /**
     * Null for buttons built with the boolean constructor; a null option turns off every settings
     * read and write in toggle() and refresh().
     */
    Option option;
    float hoverX, hoverY;
    boolean hovered;
    /**
     * Set once in each constructor, 35 when the button starts on and 4 when it starts off;
     * toggling later does not change it.
     */
    float alphaValue;
    boolean hoverSoundPlayed;

    public SquareToggleButton(int buttonId, int posX, int posY, int width, int height, Option option) {
        super(buttonId, posX, posY, width, height, "");
        hoverSoundPlayed = false;
        visible = true;
        this.buttonId = buttonId;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        // Any nonzero index counts as on, so an index of 2 also gives 35 here and enabled true
        // below.
        if (Game.getInstance().settings.getIndex(option) != 0) {
            alphaValue = 35f;
        } else {
            alphaValue = 4f;
        }
        // Base Y that setOffset offsets from. It keeps the construction-time posY, so repeated
        // calls do not add up.
        baseY = posY;
        this.option = option;
        if (Game.getInstance().settings.getIndex(option) == 0) {
            enabled = false;
        } else {
            enabled = true;
        }
    }

    /**
     * Unlinked variant: the caller supplies the state directly and option stays null.
     */
    public SquareToggleButton(int buttonId, int posX, int posY, int width, int height, boolean enabled) {
        super(buttonId, posX, posY, width, height, "");
        hoverSoundPlayed = false;
        visible = true;
        this.buttonId = buttonId;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        if (enabled) {
            alphaValue = 35f;
        } else {
            alphaValue = 4f;
        }
        baseY = posY;
        this.enabled = enabled;
    }

    /**
     * Drawn every frame. The texture follows enabled, and the 28x28 inner square sits 5
     * right and 3 down from the origin (all scaled). It is tinted 0.88 grey while the cursor is
     * inside and white otherwise.
     */
    @Override
    public void drawButton(final Game game, final int mouseX, final int mouseY) {
        // Four branches: on or off, times cursor inside or outside. Only the texture name and the
        // rect tint differ between them.
        if (!enabled) {
            // Inside means a half-open box, so with posX 10 and width 40 the cursor counts for x
            // from 10 to 49 but not 50.
            if (this.isInside(mouseX, mouseY, posX, posY, width, height)) {
                Textures.drawTexture("square_toggle_false", Textures.SQUARE_TOGGLE_FALSE);
                RenderUtil.drawRect(posX +
                                    Layout.scale(5f),
                                    posY + Layout.scale(3f),
                                    Layout.scale(28f),
                                    Layout.scale(28f), 0.88f, 0.88f, 0.88f, 1.0f);
            } else {
                Textures.drawTexture("square_toggle_false", Textures.SQUARE_TOGGLE_FALSE);
                RenderUtil.drawRect(posX +
                        Layout.scale(5f),
                        posY + Layout.scale(3f),
                        Layout.scale(28f),
                        Layout.scale(28f), 1.0f, 1.0f, 1.0f, 1.0f);
            }
        }
        else {
            if (this.isInside(mouseX, mouseY, posX, posY, width, height)) {
                Textures.drawTexture("square_toggle_true", Textures.SQUARE_TOGGLE_TRUE);
                RenderUtil.drawRect(posX +
                                Layout.scale(5f),
                                posY + Layout.scale(3f),
                                Layout.scale(28f),
                                Layout.scale(28f), 0.88f, 0.88f, 0.88f, 1f);
            } else {
                Textures.drawTexture("square_toggle_true", Textures.SQUARE_TOGGLE_TRUE);
                RenderUtil.drawRect(posX + Layout.scale(5f), posY +
                        Layout.scale(3f), Layout.scale(28f),
                        Layout.scale(28f), 1f, 1f, 1f, 1f);
            }
        }
        // The hover sound needs both the cursor inside and pressed set. The hovered latch makes it
        // play once per entry, not on every frame.
        if (this.isInside(mouseX, mouseY, posX, posY, width, height) && pressed) {
            if (!hovered) {
                this.playHoverSound();
                hovered = true;
            }
        } else {
            hovered = false;
        }
    }

    /**
     * Draws a two-line notice that the option does not work on this graphics card. It shows only
     * when the lowercased vendor or renderer string contains one of the two checked substrings and
     * the cursor is over the button.
     */
    public void renderWarning(int mouseX, int mouseY) {
        if ((GpuInfo.vendor.toLowerCase().contains("amd")
                || GpuInfo.renderer.toLowerCase().contains("ati technologies"))
                && isInside(mouseX, mouseY, posX, posY, width, height)) {
            Textures.drawTexture("modals_bg", Textures.MODALS_BG);
            // The 680 by 200 box (scaled) sits to the left of the cursor: its right edge is at
            // mouseX and its top at mouseY.
            RenderUtil.drawRect(mouseX - Layout.scale(680f), mouseY,
                    Layout.scale(680f), Layout.scale(200f), 0.9f, 0.9f, 0.9f, 1f);
            // The x is the box's left edge plus scale(340 minus the text width from the renderer),
            // and the line starts 80 scaled units below the cursor.
            Fonts.drawText(Fonts.FONT_EuropeNormal.getRenderer(),
                    "На данный момент эта опция не работает на вашей видеокарте",
                    mouseX - Layout.scale(680f) + Layout.scale(340f - Fonts.FONT_EuropeNormal.getRenderer().
                            getWidth("На данный момент эта опция не работает на вашей видеокарте")),
                    (mouseY + Layout.scale(80f)), Layout.scale(2f), TextColor.TEXT.getRGB());
            // The second line uses the same x rule and sits a further 2.1 line heights below the
            // first.
            Fonts.drawText(Fonts.FONT_EuropeNormal.getRenderer(),
                    "Приносим извинения за неудобство", mouseX - Layout.scale(680f) + Layout.scale(340f -
                            Fonts.FONT_EuropeNormal.getRenderer().getWidth("Приносим извинения за неудобство")),
                    (mouseY + Layout.scale(80f + Fonts.FONT_EuropeNormal.getRenderer().getLineHeight() * 2.1f)),
                    Layout.scale(2f), TextColor.TEXT.getRGB());
        }
    }

    /**
     * The right and bottom edges are excluded, so a point at exactly posX + width or posY + height
     * is outside.
     */
    public boolean isInside(int x, int y, int posX, int posY, int width, int height) {
        return x >= posX && y >= posY && x < (posX + width) && y < (posY + height);
    }

    /**
     * Flips the flag first, so the value written is the new state: an on button becomes off and
     * writes index 0, and an off button writes 1.
     */
    public void toggle() {
        enabled = !enabled;
        // Only a visible button with a settings link writes back to settings. A hidden toggle flips
        // the local flag, and the next refresh() while visible overwrites it from settings.
        if (visible && option != null) {
            if (!enabled) {
                Game.getInstance().settings.setIndex(option, 0);
            } else {
                Game.getInstance().settings.setIndex(option, 1);
            }
        }
    }

    /**
     * Moves both this copy and the base-class yPosition so they stay in step. With base 100 and
     * offset 12.7, the cast truncates to 112.
     */
    public void setOffset(float offset) {
        yPosition = (int) (baseY + offset);
        // posY is what drawing and isInside use, so hit-testing follows the offset too.
        posY = (int) (baseY + offset);
    }

    /**
     * Overrides the base hook and does nothing for hidden or unlinked buttons, which keep whatever
     * enabled value they had.
     */
    @Override
    public void refresh() {
        // Re-syncs from settings each update, so external changes win over the local flag, but
        // only while visible and linked to settings.
        if (visible && option != null) {
            if (Game.getInstance().settings.getIndex(option) == 0) {
                enabled = false;
            } else {
                enabled = true;
            }
        }
    }

    public int getButtonId() {
        return buttonId;
    }

    public String getLabel() {
        return label;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Fonts getSkin() {
        return skin;
    }

    public TextColor getTexture() {
        return texture;
    }

    public TextColor getHoverTexture() {
        return hoverTexture;
    }

    public String getForeground() {
        return foreground;
    }

    public String getAlpha() {
        return alpha;
    }

    public boolean isPressed() {
        return pressed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Always the posY given at construction, whatever setOffset or setPosY did later.
     */
    public float getBaseY() {
        return baseY;
    }

    public Option getOption() {
        return option;
    }

    public float getHoverX() {
        return hoverX;
    }

    public float getHoverY() {
        return hoverY;
    }

    public boolean isHovered() {
        return hovered;
    }

    public float getAlphaValue() {
        return alphaValue;
    }

    public boolean isHoverSoundPlayed() {
        return hoverSoundPlayed;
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
     * Changes only this copy, not baseY or yPosition, and the next setOffset call replaces it with
     * baseY plus the offset.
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

    public void setSkin(Fonts skin) {
        this.skin = skin;
    }

    public void setTexture(TextColor texture) {
        this.texture = texture;
    }

    public void setHoverTexture(TextColor hoverTexture) {
        this.hoverTexture = hoverTexture;
    }

    public void setForeground(String foreground) {
        this.foreground = foreground;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    /**
     * Gates the hover sound in drawButton: while this is false, the sound never plays and the
     * hovered latch is reset on every frame.
     */
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    /**
     * Setting false while the cursor is inside and pressed is set lets the hover sound play again
     * on the next drawn frame.
     */
    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    /**
     * Hiding the button stops both the settings write in toggle() and the re-sync in refresh().
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Bypasses settings; on a visible linked button the next refresh() replaces this value with
     * the one from settings.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Linking an option here does not read settings at once; enabled changes only at the next
     * refresh() while visible.
     */
    public void setOption(Option option) {
        this.option = option;
    }

    public void setHoverX(float hoverX) {
        this.hoverX = hoverX;
    }

    public void setHoverY(float hoverY) {
        this.hoverY = hoverY;
    }

    public void setAlphaValue(float alphaValue) {
        this.alphaValue = alphaValue;
    }

    public void setHoverSoundPlayed(boolean hoverSoundPlayed) {
        this.hoverSoundPlayed = hoverSoundPlayed;
    }
}
