// Stand-in for the game host: an item category.
package app.ui;

public class ModalKind {

    public static final ModalKind INVITE_CLAN = new ModalKind();
}
