// Stand-in for the game host: what a ray trace hit, a block cell and side or an entity, and where.
package app.ui;

public class SweepResult {

    public int x;
    public int y;
    public int z;
    /** Side of the block that was hit; -1 for a miss. */
    public int index;
    public Vector3 point;
    public Entity entity;

    public SweepResult(int x, int y, int z, int index, Vector3 point) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.index = index;
        this.point = point;
    }

    public SweepResult(Entity hit, Vector3 point) {
        this.entity = hit;
        this.point = point;
        this.index = -1;
    }
}
