/*
 * Moves Vector3f values step by step inside the unit range, one call per step, with easing and
 * axis-coupling rules chosen by MotionType. applyTarget and applyTargets run numbered steps in
 * strict order through the shared applied flags: step idx moves only while it is not done and step
 * idx-1 is done. Both delegate to moveVector, which rewrites the deltas through computeFast,
 * computeFastXZ or one of the slow easing helpers, scales them by the shared stepScale, clamps,
 * and reports whether the vector reached its bound. moveVectorUnclamped applies the same rewrite
 * without clamping or completion detection.
 */
package app.ui;

import org.lwjgl.util.vector.Vector3f;

public abstract class VectorMotion {
    /**
     * Read once during class initialization.
     */
    public static final Settings SETTINGS = Game.getInstance().settings;
    /**
     * Smallest size of the speed that computeFast and computeFastXZ give a dependent axis once its
     * driver has arrived, before computeFastXZ divides by 3.
     */
    private static final float MIN_SPEED = 0.005f;

    /**
     * Multiplier on every delta in both move methods; at its default of 0 nothing moves, and
     * moveVector only clamps and reports.
     */
    public static float stepScale;
    /**
     * Zero means not yet set; applyTarget stamps it with the wall-clock time in milliseconds on
     * its first call.
     */
    public static long startTime = 0;
    public static long scale;

    /**
     * Moves one vector for step idx, which must be 0 to 14. Step 0 runs until it is done, and any
     * later step runs only once the previous one is done, so calling all steps in turn plays them
     * in sequence. For idx 0 with applied[0] already true, the && short-circuits before
     * applied[-1] is read.
     */
    public static void applyTarget(int idx, Vector3f original, float dx, float dy, float dz, MotionType motionType) {
        boolean movePiece = (idx == 0 && !applied[idx]) || (!applied[idx] && applied[idx - 1]);
        if (startTime == 0)
            startTime = System.currentTimeMillis();
        if (movePiece) {
            // The slot is marked done once the vector reaches its bound.
            applied[idx] = moveVector(original, null, dx, dy, dz, motionType);
        }
    }

    /**
     * Same gate as applyTarget, but for a group of vectors that must all reach their bounds before
     * step idx counts as done; unlike applyTarget it does not set startTime.
     */
    public static void applyTargets(int idx, Vector3f[] originals, Vector3f[] deltas, MotionType[] motionTypes) {
        boolean movePieces = (idx == 0 && !applied[idx]) || (!applied[idx] && applied[idx - 1]);
        if (movePieces) {
            boolean allApplied = true;
            // deltas and motionTypes must be at least as long as originals. The loop does not stop
            // early, so every vector moves on each call.
            for (int i = 0; i < originals.length; i++)
                if (!moveVector(originals[i], null, deltas[i].x, deltas[i].y, deltas[i].z, motionTypes[i]))
                    allApplied = false;

            applied[idx] = allApplied;
        }
    }

    // Move v by the deltas, scaled by stepScale, and clamp it to [0,1].
    // Returns true when all three axes have reached the bound in the direction of dx (0 or 1).
    // The target parameter is not used.
    public static boolean moveVector(Vector3f v, Vector3f target, float dx, float dy, float dz, MotionType motionType) {
        // A null motionType throws NullPointerException here; any type without a case below leaves
        // the deltas unchanged, giving constant speed.
        switch (motionType) {
            case YOnXZ:
                dy = computeFastXZ(dx, v.x, dz, v.z, dy, v.y, true);
                break;
            case FastYOnXZ:
                dy = computeFastXZ(dx, v.x, dz, v.z, dy, v.y, false);
                break;
            case FastYZOnX:
                dy = computeFast(dx, v.x, dy, v.y, false);
                dz = computeFast(dx, v.x, dz, v.z, false);
                break;
            case FastXOnYZ:
                dx = computeFastXZ(dy, v.y, dz, v.z, dx, v.x, false);
                break;
            case FastXZOnY:
                dx = computeFast(dy, v.y, dx, v.x, false);
                dz = computeFast(dy, v.y, dz, v.z, false);
                break;
            case FastYOnZ:
                dy = computeFast(dz, v.z, dy, v.y, false);
                break;
            case FastYOnX:
                dy = computeFast(dx, v.x, dy, v.y, false);
                break;
            case XZOnY:
                // With isY true, x and z get 0 until y reaches its bound, then move at their given
                // deltas; while they are 0 the direction check below falls through to dy.
                dx = computeFast(dy, v.y, dx, v.x, true);
                dz = computeFast(dy, v.y, dz, v.z, true);
                break;
            case SlowStartAndEnd:
                // Zero deltas skip the easing helpers. Each helper floors its result at one
                // eightieth of the delta, so a nonzero delta keeps its sign and the direction test
                // below sees the same direction.
                if (dx != 0)
                    dx = slowStartAndEnd(dx, v.x);
                if (dy != 0)
                    dy = slowStartAndEnd(dy, v.y);
                if (dz != 0)
                    dz = slowStartAndEnd(dz, v.z);
                break;
            case SlowStart:
                if (dx != 0)
                    dx = slowStart(dx, v.x);
                if (dy != 0)
                    dy = slowStart(dy, v.y);
                if (dz != 0)
                    dz = slowStart(dz, v.z);
                break;
            case SlowEnd:
                if (dx != 0)
                    dx = slowEnd(dx, v.x);
                if (dy != 0)
                    dy = slowEnd(dy, v.y);
                if (dz != 0)
                    dz = slowEnd(dz, v.z);
                break;
        }
        v.x += dx * stepScale;
        v.y += dy * stepScale;
        v.z += dz * stepScale;

        // The direction comes from dx after the switch may have replaced it. A dx of exactly 0
        // leaves it to dy, then dz.
        if ((dx != 0 ? dx : dy != 0 ? dy : dz) >= 0) { // moving toward 1
            // Only the bound in the chosen direction is clamped; a component past the other bound
            // is left as is. Example: v (0.95, 1, 1), dx 0.1, dy and dz 0, stepScale 1, deltas
            // unchanged by the switch: x becomes 1.05, is clamped to 1, and the call returns true.
            if (v.x >= 1)
                v.x = 1;
            if (v.y >= 1)
                v.y = 1;
            if (v.z >= 1)
                v.z = 1;
            return v.x == 1 && v.y == 1 && v.z == 1;
        } else {        // moving toward 0
            if (v.x <= 0)
                v.x = 0;
            if (v.y <= 0)
                v.y = 0;
            if (v.z <= 0)
                v.z = 0;
            return v.x == 0 && v.y == 0 && v.z == 0;
        }
    }

    // Move v without clamping — allows overshooting the [0,1] range.
    public static boolean moveVectorUnclamped(Vector3f v, float dx, float dy, float dz, MotionType motionType) {
        // Same delta rewrite as moveVector; a change to either switch must be made in both.
        switch (motionType) {
            case YOnXZ:
                dy = computeFastXZ(dx, v.x, dz, v.z, dy, v.y, true);
                break;
            case FastYOnXZ:
                dy = computeFastXZ(dx, v.x, dz, v.z, dy, v.y, false);
                break;
            case FastYZOnX:
                dy = computeFast(dx, v.x, dy, v.y, false);
                dz = computeFast(dx, v.x, dz, v.z, false);
                break;
            case FastXOnYZ:
                dx = computeFastXZ(dy, v.y, dz, v.z, dx, v.x, false);
                break;
            case FastXZOnY:
                dx = computeFast(dy, v.y, dx, v.x, false);
                dz = computeFast(dy, v.y, dz, v.z, false);
                break;
            case FastYOnZ:
                dy = computeFast(dz, v.z, dy, v.y, false);
                break;
            case FastYOnX:
                dy = computeFast(dx, v.x, dy, v.y, false);
                break;
            case XZOnY:
                dx = computeFast(dy, v.y, dx, v.x, true);
                dz = computeFast(dy, v.y, dz, v.z, true);
                break;
            case SlowStartAndEnd:
                if (dx != 0)
                    dx = slowStartAndEnd(dx, v.x);
                if (dy != 0)
                    dy = slowStartAndEnd(dy, v.y);
                if (dz != 0)
                    dz = slowStartAndEnd(dz, v.z);
                break;
            case SlowStart:
                if (dx != 0)
                    dx = slowStart(dx, v.x);
                if (dy != 0)
                    dy = slowStart(dy, v.y);
                if (dz != 0)
                    dz = slowStart(dz, v.z);
                break;
            case SlowEnd:
                if (dx != 0)
                    dx = slowEnd(dx, v.x);
                if (dy != 0)
                    dy = slowEnd(dy, v.y);
                if (dz != 0)
                    dz = slowEnd(dz, v.z);
                break;
        }
        // The easing helpers expect a position in [0,1] but still return a value past it, e.g.
        // slowStartAndEnd(0.4, 1.2) gives 0.4*(1-1.4) = -0.16, which its floor lifts to 0.005.
        v.x += dx * stepScale;
        v.y += dy * stepScale;
        v.z += dz * stepScale;

        // Unclamped: no completion detection here.
        return true;
    }

    // Speed for the dependent axis once the driving axis has reached its bound;
    // before that the dependent axis moves at a twentieth of its speed.
    public static float computeFast(float dx, float x, float dy, float y, boolean isY) {
        // dx and x are the driving axis, dy and y the dependent one. The driver's bound is 1 when
        // dx is positive and 0 otherwise, including a dx of 0. Once the driver sits on it, isY
        // returns dy unchanged; otherwise only the sign of dy is kept and the speed becomes y/5
        // upward or -(1-y)/5 downward, at least 0.005 in size. Example: driver at 1, dy 0.3, y 0.5
        // gives 0.1; y 0 gives 0, raised to 0.005.
        float speed;
        if (dx > 0) {
            // With isY true the dependent axis holds still until the driver arrives; otherwise dy
            // 0.3 gives 0.015.
            if (x != 1) return isY ? 0 : dy / 20;
            if (dy > 0) {
                if (isY) return dy;
                speed = (y) / 5;
                if (speed < MIN_SPEED) speed = MIN_SPEED;
            } else {
                if (isY) return dy;
                speed = -(1 - y) / 5;
                if (speed > -MIN_SPEED) speed = -MIN_SPEED;
            }
        } else {
            // Mirror of the branch above, gated on the driver having reached 0.
            if (x != 0) return isY ? 0 : dy / 20;
            if (dy > 0) {
                if (isY) return dy;
                speed = (y) / 5;
                if (speed < MIN_SPEED) speed = MIN_SPEED;
            } else {
                if (isY) return dy;
                speed = -(1 - y) / 5;
                if (speed > -MIN_SPEED) speed = -MIN_SPEED;
            }
        }
        return speed;
    }

    // Like computeFast, but driven by two axes; the result is divided by 3.
    public static float computeFastXZ(float dx, float x, float dz, float z, float dy, float y, boolean isY) {
        // dx, x and dz, z are the two drivers and dy, y the dependent axis. Each driver's bound is
        // 1 for a positive delta and 0 otherwise, so the four branches test the four bound pairs.
        // Only when both drivers sit on their bounds is dy rewritten as in computeFast, and isY
        // then returns dy whole. Example: x 1, z 1, dy 0.2, y 0.6 gives 0.12/3 = 0.04; with x
        // short of 1 it gives 0.2/3.
        if (dx > 0) {
            if (dz > 0) {
                if (x == 1 && z == 1) {
                    if (dy > 0) {
                        if (isY) return dy;
                        dy = y / 5;
                        if (dy < MIN_SPEED) dy = MIN_SPEED;
                    } else {
                        if (isY) return dy;
                        dy = -(1 - y) / 5;
                        if (dy > -MIN_SPEED) dy = -MIN_SPEED;
                    }
                }
                // Reached with either driver short of its bound or after the rewrite; with isY
                // false the unrewritten dy is divided by 3 too.
                return isY ? 0 : dy / 3;
            }
            if (x == 1 && z == 0) {
                if (dy > 0) {
                    if (isY) return dy;
                    dy = y / 5;
                    if (dy < MIN_SPEED) dy = MIN_SPEED;
                } else {
                    if (isY) return dy;
                    dy = -(1 - y) / 5;
                    if (dy > -MIN_SPEED) dy = -MIN_SPEED;
                }
            }
            return isY ? 0 : dy / 3;
        }
        // From here dx is zero or negative, so x must be at 0.
        if (dz > 0) {
            if (x == 0 && z == 1) {
                if (dy > 0) {
                    if (isY) return dy;
                    dy = y / 5;
                    if (dy < MIN_SPEED) dy = MIN_SPEED;
                } else {
                    if (isY) return dy;
                    dy = -(1 - y) / 5;
                    if (dy > -MIN_SPEED) dy = -MIN_SPEED;
                }
            }
            return isY ? 0 : dy / 3;
        }
        if (x == 0 && z == 0) {
            if (dy > 0) {
                if (isY) return dy;
                dy = y / 5;
                if (dy < MIN_SPEED) dy = MIN_SPEED;
            } else {
                if (isY) return dy;
                dy = -(1 - y) / 5;
                if (dy > -MIN_SPEED) dy = -MIN_SPEED;
            }
        }
        return isY ? 0 : dy / 3;
    }

    /**
     * Scales dx by a triangle over position x: 0 at x 0, full at 0.5, back to 0 at 1. The floor of
     * dx/80 keeps a positive speed at least that and a negative one at most that. Example: dx 0.4
     * at x 0.25 gives 0.2, at x 0.9 gives 0.08, and at x 0 gives 0, raised to 0.005.
     */
    public static float slowStartAndEnd(float dx, float x) {
        float speed;
        float HALF = 0.5f;
        if (dx > 0) {
            speed = (x > HALF) ? dx * (1 - (x - HALF) * (1 / HALF)) : dx * (x / HALF);
            float MIN_SLOW_SPEED = dx / 80;
            if (speed < MIN_SLOW_SPEED) speed = MIN_SLOW_SPEED;
        } else {
            speed = (x > HALF) ? dx * (1 - (x - HALF) * (1 / HALF)) : dx * (x / HALF);
            float MIN_SLOW_SPEED = dx / 80;
            if (speed > MIN_SLOW_SPEED) speed = MIN_SLOW_SPEED;
        }
        return speed;
    }

    /**
     * The start is 0 for a positive delta and 1 otherwise; speed ramps linearly over the first
     * quarter of travel, then stays at dx. Example: dx 0.2 at x 0.1 gives 0.08; dx -0.2 at x 0.9
     * gives -0.2*(1-0.6) = -0.08; at the start itself the floor gives 0.0025 or -0.0025.
     */
    public static float slowStart(float dx, float x) {
        float speed = dx;
        float QUARTER = 0.25f;
        if (dx > 0) {
            if (x < QUARTER)
                speed = dx * (x / QUARTER);
            float MIN_SLOW_SPEED = (dx) / 80;
            if (speed < MIN_SLOW_SPEED)
                speed = MIN_SLOW_SPEED;
        } else {
            float THREE_QUARTER = 0.75f;
            if (x > THREE_QUARTER) {
                speed = dx * (1 - (x - THREE_QUARTER) * (1 / QUARTER));
            }
            float MIN_SLOW_SPEED = (dx) / 80;
            if (speed > MIN_SLOW_SPEED)
                speed = MIN_SLOW_SPEED;
        }
        return speed;
    }

    /**
     * Full speed until the last quarter of travel toward the end bound (1 for positive dx, 0
     * otherwise), then a linear ramp down, floored at dx/80 so the vector keeps moving. Example:
     * dx 0.2 at x 0.9 gives 0.2*(1-0.6) = 0.08; at x 1 it gives 0.0025.
     */
    public static float slowEnd(float dx, float x) {
        float speed;
        float QUARTER = 0.25f;
        if (dx > 0) {
            float THREE_QUARTER = 0.75f;
            if (x > THREE_QUARTER) {
                speed = dx * (1 - (x - THREE_QUARTER) * (1 / QUARTER));
            } else {
                speed = dx;
            }
            float MIN_SLOW_SPEED = (dx) / 80;
            if (speed < MIN_SLOW_SPEED)
                speed = MIN_SLOW_SPEED;
        } else {
            speed = dx;
            if (x < QUARTER)
                speed = dx * (x / QUARTER);
            float MIN_SLOW_SPEED = (dx) / 80;
            if (speed > MIN_SLOW_SPEED)
                speed = MIN_SLOW_SPEED;
        }
        return speed;
    }

    public static final Vector3f[] targets = new Vector3f[15];
    /**
     * One done flag per step index, shared by applyTarget and applyTargets; neither method writes
     * a slot that is already true.
     */
    public static final boolean[] applied = new boolean[15];

    public static long getStartTime() {
        return startTime;
    }

    public static long getScale() {
        return scale;
    }
}
