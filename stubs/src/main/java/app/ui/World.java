// Stand-in for the game host: a level with its blocks and loaded entities.
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class World {

    private static final Block AIR = new Block(0);

    public boolean isClientSide;
    public List<Entity> bodies = new ArrayList<>();
    private final Map<String, Block> blocks = new HashMap<>();

    public Block getTile(int x, int y, int z) {
        return blocks.getOrDefault(x + "," + y + "," + z, AIR);
    }

    public void setTile(int x, int y, int z, Block block) {
        blocks.put(x + "," + y + "," + z, block);
    }

    public <T extends Entity> List<T> getEntities(Class<T> type, Box box) {
        List<T> found = new ArrayList<>();
        for (Entity e : bodies) {
            if (type.isInstance(e) && e.bounds != null && e.bounds.intersects(box)) found.add(type.cast(e));
        }
        return found;
    }

    public List<Entity> queryBox(Entity exclude, Box box) {
        List<Entity> found = getEntities(Entity.class, box);
        found.remove(exclude);
        return found;
    }

    /** The first solid block cell the segment passes, with the side it entered by, or null. */
    public SweepResult castSegment(Vector3 from, Vector3 to, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast) {
        SweepResult best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map.Entry<String, Block> entry : blocks.entrySet()) {
            if (entry.getValue().getType() == 0) continue;
            String[] c = entry.getKey().split(",");
            int x = Integer.parseInt(c[0]), y = Integer.parseInt(c[1]), z = Integer.parseInt(c[2]);
            SweepResult hit = Box.of(x, y, z, x + 1, y + 1, z + 1).sweep(from, to);
            if (hit != null && from.distanceSquared(hit.point) < bestDistance) {
                bestDistance = from.distanceSquared(hit.point);
                best = new SweepResult(x, y, z, hit.index, hit.point);
            }
        }
        return best;
    }
}
