package app.ui;

/** Another name of {@link RenderState}'s overlay pair, used by ModalInviteClan's dialog. */
public class Blend extends RenderState {

    public static void apply(int alphaRef, float alpha) {
        setAlpha(alphaRef, alpha);
    }

    public static void reset(float alpha) {
        setBlend(alpha);
    }
}
