// Stand-in for the game host: the axis-aligned box used for bounds and queries.
package app.ui;

public class Box {

    public final double minX, minY, minZ, maxX, maxY, maxZ;

    private Box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public static Box of(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new Box(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public Box inflate(double dx, double dy, double dz) {
        return new Box(minX - dx, minY - dy, minZ - dz, maxX + dx, maxY + dy, maxZ + dz);
    }

    public boolean intersects(Box o) {
        return o.maxX > minX && o.minX < maxX && o.maxY > minY && o.minY < maxY && o.maxZ > minZ && o.minZ < maxZ;
    }

    public boolean contains(Vector3 p) {
        return p.x > minX && p.x < maxX && p.y > minY && p.y < maxY && p.z > minZ && p.z < maxZ;
    }

    /** Where the segment from -> to first enters this box, or null when it misses. */
    public SweepResult sweep(Vector3 from, Vector3 to) {
        double[] o = {from.x, from.y, from.z};
        double[] d = {to.x - from.x, to.y - from.y, to.z - from.z};
        double[] lo = {minX, minY, minZ};
        double[] hi = {maxX, maxY, maxZ};
        double enter = 0, exit = 1;
        int side = -1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (o[i] < lo[i] || o[i] > hi[i]) return null;
                continue;
            }
            double t1 = (lo[i] - o[i]) / d[i];
            double t2 = (hi[i] - o[i]) / d[i];
            int s = 2 * i;
            if (t1 > t2) {
                double t = t1;
                t1 = t2;
                t2 = t;
                s++;
            }
            if (t1 > enter) {
                enter = t1;
                side = s;
            }
            exit = Math.min(exit, t2);
            if (enter > exit) return null;
        }
        Vector3 point = Vector3.of(o[0] + d[0] * enter, o[1] + d[1] * enter, o[2] + d[2] * enter);
        return new SweepResult((int) Math.floor(point.x), (int) Math.floor(point.y), (int) Math.floor(point.z), side, point);
    }
}
