/*
 * Holds a one-line input's text and cursor and draws them. keyTyped edits the text at the cursor
 * and records whether it changed, mouseClicked moves focus, tickCursor drives the blink, and
 * render paints the background, the text or placeholder, and the caret. The cursor stays within
 * 0..text length because every edit and setText update text and cursor together.
 */
package app.ui;

import fgm.Fonts;

import org.lwjgl.input.Keyboard;
import org.newdawn.slick.UnicodeFont;

/**
 * A one-line text input at GUI-unit bounds: a click inside focuses it, a focused and enabled field
 * takes typed keys, and the placeholder shows while the text is empty.
 */
public class TextField {

    private final Fonts font;
    private final float x, y, width, height, scale;
    private String text = "";
    private String placeholder;
    private int cursor;
    private int maxLength = 32;
    private int cursorTicks;
    /** Text inset from the left and top edges, in design units. */
    private int insetX, insetY;
    private boolean focused;
    private boolean enabled = true;
    private boolean visible = true;
    private boolean background, shadow, numeric, textChanged;

    public TextField(Fonts font, float x, float y, float width, float height, float scale) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    /** Edits at the cursor: printable characters (digits only when numeric), backspace, delete, arrows. */
    public void keyTyped(char c, int keyCode) {
        String before = text;
        // Keys that reach an unfocused or disabled field change nothing, and textChanged then
        // comes out false.
        if (focused && enabled) {
            if (keyCode == Keyboard.KEY_BACK) {
                // The right operand reads cursor before the decrement: "abc" with cursor 2 becomes
                // "a" + "c" = "ac", and the cursor becomes 1.
                if (cursor > 0) text = text.substring(0, cursor - 1) + text.substring(cursor--);
            } else if (keyCode == Keyboard.KEY_DELETE) {
                if (cursor < text.length()) text = text.substring(0, cursor) + text.substring(cursor + 1);
            } else if (keyCode == Keyboard.KEY_LEFT) {
                cursor = Math.max(0, cursor - 1);
            } else if (keyCode == Keyboard.KEY_RIGHT) {
                cursor = Math.min(text.length(), cursor + 1);
            } else if (c >= ' ' && c != 127 && text.length() < maxLength && (!numeric || Character.isDigit(c))) {
                // Inserting "b" into "ac" at cursor 1 gives "a" + "b" + "c" and moves the cursor
                // to 2.
                text = text.substring(0, cursor) + c + text.substring(cursor++);
            }
        }
        // The flag covers the latest key only, so callers must read isTextChanged right after each
        // keyTyped.
        textChanged = !text.equals(before);
    }

    /** Whether keyTyped takes this key: every key but Escape, while enabled. */
    public boolean handlesKey(int keyCode) {
        return enabled && keyCode != Keyboard.KEY_ESCAPE;
    }

    public boolean isTextChanged() {
        return textChanged;
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // Every click sets focus, so a click outside the bounds drops it.
        focused = RenderUtil.isInside(mouseX, mouseY, x, y, width, height);
    }

    /** Cursor blink tick. */
    public void tickCursor() {
        if (enabled) cursorTicks++;
    }

    public void render() {
        if (!visible) return;
        if (background) RenderUtil.drawQuad(x, y, width, height, 0.3F, 0.0F, 0.0F, 0.0F, true);
        UnicodeFont f = font.getRenderer();
        float tx = x + Layout.scale(insetX);
        float ty = y + Layout.scale(insetY);
        if (text.isEmpty() && placeholder != null) {
            Fonts.drawText(f, placeholder, tx, ty, scale, TextColor.HINT.getRGB());
        } else {
            if (shadow) Fonts.drawText(f, text, tx + 1, ty + 1, scale, 0xFF000000);
            Fonts.drawText(f, text, tx, ty, scale, TextColor.TEXT.getRGB());
        }
        // When tickCursor runs once per tick, the caret shows for six ticks and hides for the next
        // six. It sits after the width of the text before the cursor, times scale.
        if (focused && cursorTicks / 6 % 2 == 0) {
            Fonts.drawText(f, "|", tx + scale * f.getWidth(text.substring(0, cursor)), ty, scale, TextColor.TEXT.getRGB());
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // Putting the cursor at the end keeps it within the new text, whatever its old position
        // was.
        cursor = text.length();
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnableBackground(boolean background) {
        this.background = background;
    }

    public void setEnableShadow(boolean shadow) {
        this.shadow = shadow;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setNumeric(boolean numeric) {
        this.numeric = numeric;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    /** Left text inset, design units. */
    public void setInsetX(int insetX) {
        this.insetX = insetX;
    }

    /** Top text inset, design units. */
    public void setInsetY(int insetY) {
        this.insetY = insetY;
    }
}
