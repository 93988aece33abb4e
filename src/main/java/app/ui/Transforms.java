/*
 * Casts a segment from an origin, first against world tiles through castSegment and then against
 * entity bounds grown by each entity's radius, and returns the entity hit nearest the origin, else
 * the tile hit, else the bare endpoint. sweep and sweepAll build the endpoint from yaw, pitch,
 * random spread and range via createDirection, while the To variants take it directly. The two
 * families differ only in which entities they test: a box query around the segment, or every body
 * in the game's world. Because the tile hit shortens the segment, entities behind a tile are not
 * found.
 */
package app.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Transforms {
    
    /**
     * Degrees times this factor (π/180) give radians.
     */
    private static final float DEG_TO_RAD = 0.017453292F;
    
    public static SweepResult sweep(World level, Vector3 origin, float yaw, float pitch, float spread, float range, Entity source) {
        Vector3 dir = createDirection(yaw, pitch, spread, range);
        return sweepTo(level, origin, Vector3.of(origin.x + dir.x, origin.y + dir.y, origin.z + dir.z), source);
    }
    
    public static SweepResult sweepTo(World level, Vector3 origin, Vector3 target, Entity source) {
        Vector3 from = Vector3.of(origin.x, origin.y, origin.z);
        Vector3 to = Vector3.of(target.x, target.y, target.z);
        // Copies of origin and target are passed, and a non-null result means a tile blocked the
        // segment before target.
        SweepResult tileHit = level.castSegment(from, to, false, true, true);
        SweepResult result;
        if (tileHit != null) {
            result = new SweepResult(tileHit.x, tileHit.y, tileHit.z, tileHit.index, tileHit.point);
        } else {
            // With no tile hit the index is -1 and the coordinates come from int casts, which
            // truncate toward zero, so -0.5 becomes 0, not -1.
            result = new SweepResult((int)target.x, (int)target.y, (int)target.z, -1, target);
        }
        // The far end is result.point, so entities are searched only up to the blocking tile.
        HashMap<Entity, Vector3> map = collectHitsInBox(level, origin, result.point, source);
        if (map.size() != 0) {
            return pickClosest(map, origin, target, result);
        }
        return result;
    }
    
    private static HashMap<Entity, Vector3> collectHitsInBox(World level, Vector3 a, Vector3 b, Entity source) {
        // Taking the min and max on each axis makes the box valid whichever way the segment
        // points.
        Box box = Box.of(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z), Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
        List<Entity> queryResults = level.queryBox(source, box);
        HashMap<Entity, Vector3> hitMap = new HashMap();
        for (Entity col : queryResults) {
            if (!col.isEnabled() || source != null && col == source.owner) {
                continue;
            }
            float r = col.getRadius();
            Box inflated = col.bounds.inflate(r, r, r);
            // An origin already inside the grown box counts as a hit at the origin itself, at
            // distance 0, so pickClosest prefers it.
            if (inflated.contains(a)) {
                hitMap.put(col, a);
                continue;
            }
            SweepResult rayHit = inflated.sweep(a, b);
            if (rayHit == null) {
                continue;
            }
            hitMap.put(col, rayHit.point);
        }
        return hitMap;
    }
    
    public static SweepResult sweepAll(World level, Vector3 origin, float yaw, float pitch, float spread, float range, Entity source) {
        Vector3 dir = createDirection(yaw, pitch, spread, range);
        return sweepAllTo(level, origin, Vector3.of(origin.x + dir.x, origin.y + dir.y, origin.z + dir.z), source);
    }
    
    public static SweepResult sweepAllTo(World level, Vector3 origin, Vector3 target, Entity source) {
        Vector3 from = Vector3.of(origin.x, origin.y, origin.z);
        Vector3 to = Vector3.of(target.x, target.y, target.z);
        SweepResult tileHit = level.castSegment(from, to, false, true, true);
        SweepResult result;
        if (tileHit != null) {
            result = new SweepResult(tileHit.x, tileHit.y, tileHit.z, tileHit.index, tileHit.point);
        } else {
            result = new SweepResult((int)target.x, (int)target.y, (int)target.z, -1, target);
        }
        HashMap<Entity, Vector3> map = collectHitsAll(level, origin, result.point, source);
        if (map.size() != 0) {
            return pickClosest(map, origin, target, result);
        }
        return result;
    }
    
    private static HashMap<Entity, Vector3> collectHitsAll(World level, Vector3 a, Vector3 b, Entity source) {
        // Every body in the game's world list is tested, so the cost grows with the number of
        // bodies rather than with the segment's length.
        List<Entity> bodies = Game.getInstance().world.bodies;
        HashMap<Entity, Vector3> hitMap = new HashMap();
        for (Entity col : bodies) {
            // Unlike collectHitsInBox, this excludes the source itself and has no isEnabled check.
            if (col == source || source != null && col == source.owner) {
                continue;
            }
            float r = col.getRadius();
            Box inflated = col.bounds.inflate(r, r, r);
            if (inflated.contains(a)) {
                hitMap.put(col, a);
                continue;
            }
            SweepResult rayHit = inflated.sweep(a, b);
            if (rayHit == null) {
                continue;
            }
            hitMap.put(col, rayHit.point);
        }
        return hitMap;
    }
    
    public static Vector3 createDirection(float yaw, float pitch, float spread, float range) {
        // Example: yaw 0 and pitch 0 give sin(-π)=0, cos(-π)=-1 and cosPitch=-1, so v=(0,0,range);
        // yaw 90 gives (-range,0,0); pitch 90 gives (0,-range,0).
        float sinYaw = MathUtil.sin(-yaw * DEG_TO_RAD - (float)Math.PI);
        float cosYaw = MathUtil.cos(-yaw * DEG_TO_RAD - (float)Math.PI);
        float cosPitch = -MathUtil.cos(-pitch * DEG_TO_RAD);
        float sinPitch = MathUtil.sin(-pitch * DEG_TO_RAD);
        Vector3 v = Vector3.of(sinYaw * cosPitch * range, sinPitch * range, cosYaw * cosPitch * range);
        // A spread of zero or less returns the exact direction with no randomness.
        if (spread > 0.0f) {
            return jitter(v, spread);
        }
        return v;
    }
    
    private static Vector3 jitter(Vector3 a, float spread) {
        Random rng = new Random();
        // The angle falls in [-spread, spread) degrees before conversion, so a spread of 5 tilts
        // the direction by under 5° either way.
        float angle = (rng.nextFloat() - 0.5f) * spread * 2.0f * DEG_TO_RAD;
        // Components lie in [-0.5, 0.5) and the axis is normalized, as the rotation matrix below
        // needs a unit axis.
        Vector3 axis = Vector3.of(rng.nextFloat() - 0.5f, rng.nextFloat() - 0.5f, rng.nextFloat() - 0.5f);
        axis.normalize();
        float s = MathUtil.sin(angle);
        float c = MathUtil.cos(angle);
        float t = 1.0f - c;
        // rotation matrix for an angle about the random axis (axis-angle form)
        double[] rot = new double[]{
            t * axis.x * axis.x + c, 
            t * axis.x * axis.y - axis.z * s, 
            t * axis.z * axis.x + axis.y * s, 
            t * axis.x * axis.y + axis.z * s, 
            t * axis.y * axis.y + c, 
            t * axis.y * axis.z - axis.x * s, 
            t * axis.z * axis.x - axis.y * s, 
            t * axis.y * axis.z + axis.x * s,
            t * axis.z * axis.z + c};
        
        // Row-major matrix times vector; a rotation keeps the length, so the jittered vector still
        // has length range.
        return Vector3.of(rot[0] * a.x + rot[1] * a.y + rot[2] * a.z,
                          rot[3] * a.x + rot[4] * a.y + rot[5] * a.z,
                          rot[6] * a.x + rot[7] * a.y + rot[8] * a.z);
    }
    
    private static SweepResult pickClosest(HashMap<Entity, Vector3> map, Vector3 origin, Vector3 target, SweepResult best) {
        double minDist = Double.MAX_VALUE;
        Entity bestCol = null;
        Vector3 bestPoint = null;
        for (Map.Entry<Entity, Vector3> entry : map.entrySet()) {
            // Squared distance keeps the same ordering as true distance without a square root; on
            // ties the first entry in HashMap iteration order wins.
            double dist = origin.distanceSquared(entry.getValue());
            if (dist < minDist) {
                minDist = dist;
                bestCol = entry.getKey();
                bestPoint = entry.getValue();
            }
        }
        // best is returned only if no entry's distance fell below Double.MAX_VALUE.
        if (bestCol != null) {
            return new SweepResult(bestCol, bestPoint);
        }
        return best;
    }
}
