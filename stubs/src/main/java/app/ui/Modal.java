// Stand-in for the game host: the base of a game item.
package app.ui;

public class Modal {

    private ModalKind kind;
    private String name = getClass().getSimpleName();

    public void setKind(ModalKind kind) {
        this.kind = kind;
    }

    public ModalKind getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public Modal setName(String name) {
        this.name = name;
        return this;
    }

    /** Called by the game when the item is used on the block at x, y, z. */
    public boolean onUse(Tile stack, Owner player, World world, int x, int y, int z, int face, float dx, float dy, float dz) {
        return false;
    }
}
