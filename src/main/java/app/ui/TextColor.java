/*
 * Named opaque colours plus helpers that build variants; each helper returns a new instance, so
 * the shared constants keep their values.
 */
package app.ui;

import java.awt.Color;

/** An ARGB colour of text and buttons. */
public class TextColor extends Color {

    public static final TextColor TEXT = new TextColor(255, 255, 255, 255);
    public static final TextColor TEXT_SECONDARY = new TextColor(144, 144, 144, 255);
    public static final TextColor HINT = new TextColor(144, 144, 144, 255);
    public static final TextColor HIGHLIGHT = new TextColor(195, 83, 83, 255);
    public static final TextColor ACCENT = new TextColor(195, 83, 83, 255);
    public static final TextColor ACCENT_HOVER = new TextColor(215, 103, 103, 255);
    public static final TextColor SECONDARY = new TextColor(45, 45, 45, 255);
    public static final TextColor DISABLED = new TextColor(100, 100, 100, 255);
    public static final TextColor ERROR = new TextColor(255, 0, 0, 255);

    public TextColor(int r, int g, int b, int a) {
        super(r, g, b, a);
    }

    /** rgb 0..255, alpha 0..1. */
    public TextColor(float r, float g, float b, float a) {
        // Channels are rounded and alpha is scaled to 0..255: (200.4, 0, 0, 0.5) gives (200, 0, 0,
        // 128), since 127.5 rounds up. Values that leave 0..255 make Color throw
        // IllegalArgumentException.
        super(Math.round(r), Math.round(g), Math.round(b), Math.round(a * 255));
    }

    /** The same colour with alpha a, clamped to 0..255. */
    public TextColor withAlpha(int a) {
        // Clamping keeps Color from throwing: withAlpha(300) gives 255 and withAlpha(-5) gives 0.
        return new TextColor(getRed(), getGreen(), getBlue(), Math.max(0, Math.min(255, a)));
    }

    /** Opaque grey g. */
    public static TextColor of(int g) {
        return new TextColor(g, g, g, 255);
    }

    public static TextColor getDefault() {
        return TEXT;
    }
}
