// Stand-in for the game host: the game's fast float trigonometry.
package app.ui;

public class MathUtil {

    public static float sin(float rad) { return (float) Math.sin(rad); }

    public static float cos(float rad) { return (float) Math.cos(rad); }
}
