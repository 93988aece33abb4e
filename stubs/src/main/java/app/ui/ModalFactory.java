// Stand-in for the game host: the anchor entity at a block that creatures are bound to.
package app.ui;

public class ModalFactory extends Entity {

    public final int x, y, z;

    private ModalFactory(World world, int x, int y, int z) {
        super(world);
        this.x = x;
        this.y = y;
        this.z = z;
        bounds = Box.of(x, y, z, x + 1, y + 1, z + 1);
    }

    /** The factory at the block x, y, z, or null. */
    public static ModalFactory find(World world, int x, int y, int z) {
        for (Entity e : world.bodies) {
            if (e instanceof ModalFactory) {
                ModalFactory f = (ModalFactory) e;
                if (f.x == x && f.y == y && f.z == z) return f;
            }
        }
        return null;
    }

    /** Spawns a factory at the block x, y, z. */
    public static ModalFactory create(World world, int x, int y, int z) {
        ModalFactory f = new ModalFactory(world, x, y, z);
        world.bodies.add(f);
        return f;
    }
}
