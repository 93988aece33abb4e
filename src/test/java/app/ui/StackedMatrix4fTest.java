/*
 * Checks a 4x4 matrix that can copy itself into a reused parent for a push, and that builds
 * perspective, orthographic and look-at transforms. It also checks local rotations and Euler angle
 * extraction. Values are compared in LWJGL's field layout, where translation sits in m30..m32. A
 * tolerance of 1e-4 absorbs float rounding in the trigonometry.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.Test;
import org.lwjgl.util.vector.Vector3f;

public class StackedMatrix4fTest {

    private static final float E = 1e-4F;

    @Test
    public void pushCopiesIntoOneReusedParentLinkedBack() {
        StackedMatrix4f m = new StackedMatrix4f();
        m.setIdentity();
        m.translate(1, 2, 3);
        // push copies the current values into the parent, so the z translation of 3 shows up in
        // parent.m32.
        StackedMatrix4f parent = m.push();
        assertEquals(3, parent.m32, 0);
        assertSame(m, parent.getChild());
        assertTrue(m.hasParent());
        m.translate(1, 0, 0);
        // A second push reuses the same parent object and overwrites it, so m30 is now 1 + 1 = 2.
        assertSame(parent, m.push());
        assertEquals(2, parent.m30, 0);
        // Detaching clears only the child's link; the old parent still names m as its child.
        m.detachParent();
        assertFalse(m.hasParent());
        assertSame(m, parent.getChild());
        StackedMatrix4f other = new StackedMatrix4f();
        m.setParent(other);
        assertSame(other, m.getParent());
        assertSame(m, other.getChild());
    }

    @Test
    public void perspectiveAndOrthoValues() {
        // At 60 degrees the focal factor is 1/tan(30°) = 1.7320508, and m00 divides it by the
        // aspect of 2.
        StackedMatrix4f m = new StackedMatrix4f().perspective(60, 2, 0.1F, 100);
        assertEquals(1.7320508F / 2, m.m00, E);
        assertEquals(1.7320508F, m.m11, E);
        // Near 0.1 and far 100 give -(100 + 0.1)/99.9 for m22 and -2·100·0.1/99.9 ≈ -0.2002 for
        // m32.
        assertEquals(-100.1F / 99.9F, m.m22, E);
        assertEquals(-1, m.m23, 0);
        assertEquals(-0.2002F, m.m32, E);
        assertEquals(0, m.m33, 0);
        // When near equals far, the result stays the identity.
        assertTrue(new StackedMatrix4f().perspective(60, 2, 5, 5).isIdentity());
        // ortho replaces the perspective values: 2/800 = 0.0025, and -(800+0)/800 = -1 for the
        // offset; m23 goes back to 0.
        m.ortho(0, 800, 0, 600, -1, 1);
        assertEquals(0.0025F, m.m00, E);
        assertEquals(-1, m.m30, E);
        assertEquals(-1, m.m31, E);
        assertEquals(-1, m.m22, E);
        assertEquals(0, m.m23, 0);
    }

    @Test
    public void lookAtPutsEyeAtOriginAndCentreAhead() {
        // The eye at x 3 maps to the origin, the looked-at origin maps 3 units down -z, and the up
        // axis y is kept.
        StackedMatrix4f m = new StackedMatrix4f().lookAt(3, 0, 0, 0, 0, 0, 0, 1, 0);
        Vector3f out = new Vector3f();
        m.transformPoint(3, 0, 0, out);
        assertEquals(0, out.length(), E);
        m.transformPoint(0, 0, 0, out);
        assertEquals(0, out.x, E);
        assertEquals(0, out.y, E);
        assertEquals(-3, out.z, E);
        m.transformPoint(0, 1, 0, out);
        assertEquals(1, out.y, E);
    }

    @Test
    public void rotationTurnsLocalAxesAndKeepsTranslation() {
        StackedMatrix4f a = new StackedMatrix4f();
        a.setIdentity();
        a.translate(5, 0, 0);
        // The rotation acts in the local frame after the translation, so local (1,0,0) turns to
        // (0,1,0) and then shifts by 5 on x.
        a.rotateAxisDegrees(90, 0, 0, 1);
        Vector3f out = a.transformPoint(1, 0, 0, new Vector3f());
        assertEquals(5, out.x, E);
        assertEquals(1, out.y, E);
        StackedMatrix4f b = new StackedMatrix4f();
        b.setIdentity();
        b.translate(5, 0, 0);
        b.rotateDegreesBy(90, 0, 0, 1);
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                assertEquals(a.getElement(i, j), b.getElement(i, j), E);
    }

    @Test
    public void identityIsTheIdentity() {
        assertTrue(StackedMatrix4f.IDENTITY.isIdentity());
    }

    /** Radians (asin(m10), atan2(-m20, m00), atan2(-m12, m11)); at m10 = ±1, (±π/2, atan2(m02, m22), 0). */
    @Test
    public void eulerAnglesOfARotationAboutXAndAtTheLock() {
        StackedMatrix4f m = new StackedMatrix4f();
        m.setIdentity();
        m.rotateAxisDegrees(30, 1, 0, 0);
        Vector3f a = m.getEulerAngles();
        assertEquals(0, a.x, E);
        assertEquals(0, a.y, E);
        assertEquals(-30 * StackedMatrix4f.DEG_TO_RAD, a.z, E);
        m.setIdentity();
        // These two turns put m10 at 1, so the lock branch gives x = π/2 and z = 0.
        m.rotateAxisDegrees(-90, 0, 0, 1);
        m.rotateAxisDegrees(40, 0, 1, 0);
        a = m.getEulerAngles();
        assertEquals(Math.PI / 2, a.x, E);
        assertEquals(-40 * StackedMatrix4f.DEG_TO_RAD, a.y, E);
        assertEquals(0, a.z, E);
    }
}
