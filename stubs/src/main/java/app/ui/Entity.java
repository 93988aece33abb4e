// Stand-in for the game host: an entity of a world, with its bounds, owner, scale and save hooks.
package app.ui;

public class Entity {

    public World container;
    public Box bounds = Box.of(0, 0, 0, 1, 1, 1);
    public boolean hidden;
    public Entity owner;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;

    public Entity(World world) {
        this.container = world;
    }

    public boolean isEnabled() {
        return true;
    }

    public float getRadius() {
        return 0.0F;
    }

    /** Tick hook, run once a game tick. */
    public void onUpdate() {
    }

    public void readFromNBT(NBTTagCompound tag) {
    }

    public void writeToNBT(NBTTagCompound tag) {
    }
}
