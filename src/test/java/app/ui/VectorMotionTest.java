/*
 * Checks eased vector motion that works in numbered slots run one after another. Each slot moves a
 * vector or a group toward a bound and sets its applied flag once all of them reach it. The slots'
 * applied flags and the step scale are static, so they are reset before each test. Separate tests
 * pin the three easing curves at their edges, the axis that follows a driver axis, and the
 * clamping in moveVector.
 */
package app.ui;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.util.vector.Vector3f;

public class VectorMotionTest {

    private static final float E = 1e-6F;

    @Before
    public void reset() {
        Arrays.fill(VectorMotion.applied, false);
        VectorMotion.stepScale = 1;
    }

    /** Slot 0 moves one vector, slot 1 a group; a slot is done once all its vectors are at their bound. */
    @Test
    public void slotsMoveOneAfterAnotherUntilTheirVectorsReachTheBound() {
        Vector3f v0 = new Vector3f();
        Vector3f[] group = {new Vector3f(), new Vector3f(0.5F, 0.5F, 0.5F)};
        Vector3f[] deltas = {new Vector3f(0.6F, 0.6F, 0.6F), new Vector3f(0.6F, 0.6F, 0.6F)};
        MotionType[] types = {MotionType.SlowEnd, MotionType.SlowEnd};
        // Slot 1 does nothing while slot 0 has not finished, so the group is untouched.
        VectorMotion.applyTargets(1, group, deltas, types);
        assertEquals(0, group[0].x, 0);
        VectorMotion.applyTarget(0, v0, 0.6F, 0.6F, 0.6F, MotionType.SlowEnd);
        assertFalse(VectorMotion.applied[0]);
        // The second step of slot 0 clamps v0 to 1 on each axis and marks the slot done.
        VectorMotion.applyTarget(0, v0, 0.6F, 0.6F, 0.6F, MotionType.SlowEnd);
        assertTrue(VectorMotion.applied[0]);
        assertEquals(new Vector3f(1, 1, 1), v0);
        VectorMotion.applyTargets(1, group, deltas, types);
        // group[1] starts at 0.5 and reaches 1 in one step, but the slot waits for group[0], which
        // needs a second step.
        assertFalse(VectorMotion.applied[1]);
        assertEquals(new Vector3f(1, 1, 1), group[1]);
        VectorMotion.applyTargets(1, group, deltas, types);
        assertTrue(VectorMotion.applied[1]);
        assertEquals(new Vector3f(1, 1, 1), group[0]);
    }

    @Test
    public void easingModesAtTheirEdges() {
        // slowStartAndEnd gives 1/80 of the value at progress 0 and 1, and the full value at 0.5;
        // the sign is kept.
        assertEquals(1 / 80F, VectorMotion.slowStartAndEnd(1, 0), E);
        assertEquals(1, VectorMotion.slowStartAndEnd(1, 0.5F), E);
        assertEquals(1 / 80F, VectorMotion.slowStartAndEnd(1, 1), E);
        assertEquals(-1 / 80F, VectorMotion.slowStartAndEnd(-1, 1), E);
        // slowStart is full from 0.25 on and slowEnd is full up to 0.75; each drops to 1/80 at its
        // slow edge.
        assertEquals(1 / 80F, VectorMotion.slowStart(1, 0), E);
        assertEquals(1, VectorMotion.slowStart(1, 0.25F), E);
        assertEquals(-1 / 80F, VectorMotion.slowStart(-1, 1), E);
        assertEquals(-1, VectorMotion.slowStart(-1, 0.75F), E);
        assertEquals(1, VectorMotion.slowEnd(1, 0.75F), E);
        assertEquals(1 / 80F, VectorMotion.slowEnd(1, 1), E);
        assertEquals(-1 / 80F, VectorMotion.slowEnd(-1, 0), E);
        assertEquals(-1, VectorMotion.slowEnd(-1, 0.25F), E);
    }

    @Test
    public void dependentAxisWaitsForItsDriverThenFollowsPosition() {
        // These results are pinned: the first call gives 0.05, and the same call with the flag set
        // gives 0. Raising the second argument to 1 gives 0.1, and a last progress of 0 gives
        // 0.005.
        assertEquals(0.05F, VectorMotion.computeFast(1, 0.5F, 1, 0.5F, false), E);
        assertEquals(0, VectorMotion.computeFast(1, 0.5F, 1, 0.5F, true), E);
        assertEquals(0.1F, VectorMotion.computeFast(1, 1, 1, 0.5F, false), E);
        assertEquals(0.005F, VectorMotion.computeFast(1, 1, 1, 0, false), E);
        assertEquals(-0.005F, VectorMotion.computeFast(-1, 0, -1, 1, false), E);
        assertEquals(0.04F, VectorMotion.computeFastXZ(1, 1, 1, 1, 1, 0.6F, false), E);
        assertEquals(1 / 3F, VectorMotion.computeFastXZ(1, 1, -1, 0.5F, 1, 0.6F, false), E);
    }

    @Test
    public void moveVectorClampsAndReportsTheBound() {
        Vector3f v = new Vector3f(0.9F, 0.95F, 1);
        // A step of 0.05 leaves x and y short of 1; a step of 0.5 clamps all three axes to 1 and
        // reports it.
        assertFalse(VectorMotion.moveVector(v, null, 0.05F, 0.05F, 0, MotionType.SlowStart));
        assertTrue(VectorMotion.moveVector(v, null, 0.5F, 0.5F, 0, MotionType.SlowStart));
        assertEquals(new Vector3f(1, 1, 1), v);
        v.set(0.1F, 0, 0);
        // Negative steps clamp at the lower bound 0 and report that too.
        assertTrue(VectorMotion.moveVector(v, null, -0.5F, 0, 0, MotionType.SlowEnd));
        assertEquals(0, v.x, 0);
        v.set(0, 0.3F, 0);
        assertTrue(VectorMotion.moveVector(v, null, 0, -0.5F, 0, MotionType.SlowEnd));
        assertEquals(0, v.y, 0);
    }
}
