package app.ui;

/** Another name of {@link RenderState}'s overlay pair, used by the loot screen. */
public class GlHelper extends RenderState {

    public static void setup(int alphaRef, float alpha) {
        setAlpha(alphaRef, alpha);
    }

    public static void resetColor(float alpha) {
        setBlend(alpha);
    }
}
