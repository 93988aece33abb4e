package app.ui;

/** Another name of {@link Renderer}'s drawing helpers, used by ModalInviteClan's dialog. */
public class RenderUtils extends Renderer {
}
