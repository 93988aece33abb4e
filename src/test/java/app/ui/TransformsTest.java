/*
 * Checks ray sweeps through a world of tiles and entity bodies, and the direction vectors built
 * from angles. The sweeps report the nearest body or else the block, and skip the shooter, its
 * owner and disabled bodies. The sweep-all variant also scans the shared game world. The body
 * helper builds unit boxes whose enabled flag is fixed.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.Test;

public class TransformsTest {

    /**
     * The ray runs along x through y and z 0.5, the middle of each unit box.
     */
    private static final Vector3 FROM = Vector3.of(0, 0.5, 0.5), TO = Vector3.of(10, 0.5, 0.5);

    private static Entity body(World w, double x, boolean enabled) {
        Entity e = new Entity(w) {
            @Override
            public boolean isEnabled() {
                return enabled;
            }
        };
        e.bounds = Box.of(x, 0, 0, x + 1, 1, 1);
        w.bodies.add(e);
        return e;
    }

    @Test
    public void sweepReturnsNearestColliderBeforeTheBlock() {
        World w = new World();
        w.setTile(5, 0, 0, new Block(1));
        body(w, 3, true);
        Entity near = body(w, 2, true);
        body(w, 7, true);
        // Bodies at 2, 3 and 7 lie along the ray with a block at 5; the one at 2 is nearest, and
        // it is hit at its near face, x 2.
        SweepResult r = Transforms.sweepTo(w, FROM, TO, null);
        assertSame(near, r.entity);
        assertEquals(2, r.point.x, 1e-9);
    }

    @Test
    public void sweepReturnsTheBlockWhenNoColliderCounts() {
        World w = new World();
        w.setTile(5, 0, 0, new Block(1));
        Entity shooter = body(w, 0, true);
        shooter.owner = body(w, 1, true);
        body(w, 2, false);
        body(w, 7, true);
        // The shooter at 0, its owner at 1 and the disabled body at 2 are passed over, and the
        // body at 7 lies beyond the block, so the block at x 5 is reported.
        SweepResult r = Transforms.sweepTo(w, Vector3.of(-1, 0.5, 0.5), TO, shooter);
        assertNull(r.entity);
        assertEquals(5, r.x);
        assertEquals(0, r.index);
        assertEquals(5, r.point.x, 1e-9);
        // With nothing hit, index is -1, and a sweep ending at 3.7 reports x 3.
        SweepResult miss = Transforms.sweepTo(new World(), FROM, Vector3.of(3.7, 0.5, 0.5), null);
        assertEquals(-1, miss.index);
        assertEquals(3, miss.x);
    }

    @Test
    public void sweepAllScansTheGameWorldAndHitsDisabledBodies() {
        World game = Game.getInstance().world;
        Entity off = body(game, 4, false);
        try {
            // The game world's disabled body is hit even though an empty world is passed; it is
            // removed in finally so the shared world stays clean.
            assertSame(off, Transforms.sweepAllTo(new World(), FROM, TO, null).entity);
        } finally {
            game.bodies.remove(off);
        }
    }

    @Test
    public void directionHasLengthRangeAndPitchPointsDown() {
        // Yaw and pitch 0 point along +z, and pitch 90 points straight down; any spread keeps the
        // length, here 2, whose square is 4.
        Vector3 d = Transforms.createDirection(0, 0, 0, 2);
        assertEquals(2, d.z, 1e-6);
        assertEquals(-2, Transforms.createDirection(0, 90, 0, 2).y, 1e-6);
        Vector3 spread = Transforms.createDirection(30, 10, 5, 2);
        assertEquals(4, spread.x * spread.x + spread.y * spread.y + spread.z * spread.z, 1e-5);
    }
}
