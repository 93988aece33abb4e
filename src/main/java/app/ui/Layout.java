package app.ui;

/**
 * The 1920 x 1080 design canvas: x maps through scaleX (centred), y and sizes through scale, both
 * with one factor, so shapes keep their proportions.
 */
public class Layout {

    public static int screenWidth;
    public static int screenHeight;

    /** Reloads the GUI size (display size over the host's GUI scale factor). */
    public static void updateScale() {
        Game game = Game.getInstance();
        screenWidth = game.displayWidth / game.scaleFactor;
        screenHeight = game.displayHeight / game.scaleFactor;
    }

    private static float factor() {
        updateScale();
        return Math.min(screenWidth / 1920.0F, screenHeight / 1080.0F);
    }

    public static float scale(float v) {
        return v * factor();
    }

    public static float scaleX(float x) {
        float f = factor();
        return (screenWidth - 1920 * f) / 2 + x * f;
    }
}
