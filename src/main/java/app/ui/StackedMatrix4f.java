/*
 * Extends LWJGL's 4x4 matrix, whose fields are named column-then-row, with several groups of
 * methods: loading and storing column-major float arrays, reading single elements, building camera
 * and projection matrices, and rotate, scale and translate steps that change the matrix in place.
 * The rotate, scale and translate steps post-multiply the current matrix. Points and directions
 * are transformed as (x, y, z, 1) and (x, y, z, 0), with the fourth row ignored, and there are
 * overloads for both LWJGL and javax.vecmath vectors. Each instance can link to one parent and one
 * child: ensureParent creates a parent on demand that points back here, and push copies the
 * current values into that parent and returns it.
 */
package app.ui;

import javax.vecmath.Quat4f;

import org.lwjgl.util.vector.Matrix3f;
import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;

/**
 * 4x4矩阵，包含了一些扩展功能。
 */
public class StackedMatrix4f extends Matrix4f {

    /**
     * A single shared instance created when the class loads. The cast holds because setIdentity
     * returns the receiver. Any mutator called on it changes it for every user.
     */
    public static final StackedMatrix4f IDENTITY = (StackedMatrix4f) new StackedMatrix4f().setIdentity();

    /**
     * The matrix above this one in the chain. ensureParent creates it on demand, and it is null
     * until then or after detachParent, clearLinks or setParent(null).
     */
    private StackedMatrix4f parent;
    /**
     * Back-link set only when this object becomes another's parent through ensureParent or
     * setParent. Within this class only getChild reads it.
     */
    private StackedMatrix4f child;

    /**
     * π/180 as a float, so 180 * DEG_TO_RAD is about 3.1415927. Used by setPerspective and the
     * degree-based rotations, while perspective converts with Math.PI on its own.
     */
    public static final float DEG_TO_RAD = 0.017453292F;

    /**
     * 传入的矩阵为列主序。
     * src[ 0] src[ 4] src[ 8] src[12]
     * src[ 1] src[ 5] src[ 9] src[13]
     * src[ 2] src[ 6] src[10] src[14]
     * src[ 3] src[ 7] src[11] src[15]
     */

    public StackedMatrix4f(float[] src) {
        // Matrix4f's constructor first sets the identity, and load then overwrites all 16 fields.
        this.load(src);
    }

    /**
     * Every element is set to 0, not the identity that Matrix4f's own constructor sets. Each
     * parent created by ensureParent therefore starts as the zero matrix until loaded.
     */
    public StackedMatrix4f() {
        this.m00 = 0;
        this.m01 = 0;
        this.m02 = 0;
        this.m03 = 0;
        this.m10 = 0;
        this.m11 = 0;
        this.m12 = 0;
        this.m13 = 0;
        this.m20 = 0;
        this.m21 = 0;
        this.m22 = 0;
        this.m23 = 0;
        this.m30 = 0;
        this.m31 = 0;
        this.m32 = 0;
        this.m33 = 0;
    }

    /**
     * Clears only this object's parent link, so the former parent's child field still refers to
     * this object. Returns this for chaining.
     */
    public StackedMatrix4f detachParent() {
        this.parent = null;
        return this;
    }

    /**
     * Copies the upper-left 3x3 with the same column-then-row naming, dropping the translation and
     * the fourth row.
     */
    public void toMatrix3f(Matrix3f out) {
        out.m00 = this.m00;
        out.m01 = this.m01;
        out.m02 = this.m02;
        out.m10 = this.m10;
        out.m11 = this.m11;
        out.m12 = this.m12;
        out.m20 = this.m20;
        out.m21 = this.m21;
        out.m22 = this.m22;
    }

    /**
     * Reads 16 column-major floats starting at src[offset]. If offset + 16 exceeds the length,
     * ArrayIndexOutOfBoundsException is thrown part way, after the earlier elements are already
     * overwritten.
     */
    public void load(float[] src, int offset) {
        this.m00 = src[offset + 0];
        this.m01 = src[offset + 1];
        this.m02 = src[offset + 2];
        this.m03 = src[offset + 3];
        this.m10 = src[offset + 4];
        this.m11 = src[offset + 5];
        this.m12 = src[offset + 6];
        this.m13 = src[offset + 7];
        this.m20 = src[offset + 8];
        this.m21 = src[offset + 9];
        this.m22 = src[offset + 10];
        this.m23 = src[offset + 11];
        this.m30 = src[offset + 12];
        this.m31 = src[offset + 13];
        this.m32 = src[offset + 14];
        this.m33 = src[offset + 15];
    }

    public void load(float[] src) {
        // The first digit of each field is the column and the second is the row, so src[1] (row 1,
        // column 0) lands in m01.
        this.m00 = src[0];
        this.m01 = src[1];
        this.m02 = src[2];
        this.m03 = src[3];
        this.m10 = src[4];
        this.m11 = src[5];
        this.m12 = src[6];
        this.m13 = src[7];
        this.m20 = src[8];
        this.m21 = src[9];
        this.m22 = src[10];
        this.m23 = src[11];
        this.m30 = src[12];
        this.m31 = src[13];
        this.m32 = src[14];
        this.m33 = src[15];
    }

    /**
     * 传入的数组，接收列主序
     * out[ 0] out[ 4] out[ 8] out[12]
     * out[ 1] out[ 5] out[ 9] out[13]
     * out[ 2] out[ 6] out[10] out[14]
     * out[ 3] out[ 7] out[11] out[15]
     */
    public void store(float[] out) {
        // Writes exactly the 16 values that load reads, so store followed by load(float[])
        // restores the same matrix. Elements of out past index 15 are not touched.
        out[0] = this.m00;
        out[1] = this.m01;
        out[2] = this.m02;
        out[3] = this.m03;
        out[4] = this.m10;
        out[5] = this.m11;
        out[6] = this.m12;
        out[7] = this.m13;
        out[8] = this.m20;
        out[9] = this.m21;
        out[10] = this.m22;
        out[11] = this.m23;
        out[12] = this.m30;
        out[13] = this.m31;
        out[14] = this.m32;
        out[15] = this.m33;
    }

    /**
     * i picks the first digit of the field name (the column) and j picks the second (the row), so
     * getElement(3, 0) returns m30, the x translation. Any index outside 0..3 leaves the inner or
     * outer switch and reaches the throw.
     */
    public final float getElement(int i, int j) {
        switch (i) {
            case 0:
                switch (j) {
                    case 0:
                        return m00;
                    case 1:
                        return m01;
                    case 2:
                        return m02;
                    case 3:
                        return m03;
                }
                break;
            case 1:
                switch (j) {
                    case 0:
                        return m10;
                    case 1:
                        return m11;
                    case 2:
                        return m12;
                    case 3:
                        return m13;
                }
                break;
            case 2:
                switch (j) {
                    case 0:
                        return m20;
                    case 1:
                        return m21;
                    case 2:
                        return m22;
                    case 3:
                        return m23;
                }
                break;
            case 3:
                switch (j) {
                    case 0:
                        return m30;
                    case 1:
                        return m31;
                    case 2:
                        return m32;
                    case 3:
                        return m33;
                }
                break;
        }
        throw new ArrayIndexOutOfBoundsException();
    }

    /**
     * Swapping the arguments lets callers index by row first, so getElementTransposed(0, 3)
     * returns m30.
     */
    public final float getElementTransposed(int row, int column) {
        return getElement(column, row);
    }

    /**
     * 只转置左上角的 3x3 部分。
     */
    public final void transposeRotation() {
        // For a pure rotation this yields the inverse. The translation m30..m32 and the fourth row
        // keep their values, so this is not the inverse of a full rigid transform.
        float t;

        t = m10;
        m10 = m01;
        m01 = t;
        t = m20;
        m20 = m02;
        m02 = t;
        t = m21;
        m21 = m12;
        m12 = t;
    }

    /**
     * Compares exactly, so a matrix that equals the identity only up to rounding returns false.
     * -0.0f still equals 0, and any NaN gives false.
     */
    public boolean isIdentity() {
        return m00 == 1 && m01 == 0 && m02 == 0 && m03 == 0 && m10 == 0 && m11 == 1 && m12 == 0 && m13 == 0 && m20 == 0 && m21 == 0 && m22 == 1 && m23 == 0 && m30 == 0 && m31 == 0 && m32 == 0 && m33 == 1;
    }

    /**
     * Fills result with the first three rows of the chosen column. Any value other than 0 or 1,
     * including 3 or a negative number, selects column 2, so the translation column is never
     * returned.
     */
    public final void getColumn(int column, Vector3f result) {
        if (column == 0) {
            result.x = m00;
            result.y = m01;
            result.z = m02;
        } else if (column == 1) {
            result.x = m10;
            result.y = m11;
            result.z = m12;
        } else {
            result.x = m20;
            result.y = m21;
            result.z = m22;
        }
    }

    /**
     * Extract euler angles from the rotation part of the matrix.
     *
     * @param result Vector3f to place result angles in radians into, or null if a new Vector3f is to be created
     * @return the result
     */
    public Vector3f getEulerAngles(Vector3f result) {
        float angleX, angleY, angleZ;

        if (result == null) {
            result = new Vector3f();
        }

        // m10 must be exactly 1 or -1 to take the second branch, where X is ±π/2 and Z is 0.
        // Math.asin yields NaN if rounding pushes m10 past ±1.
        if (m10 != 1.0f && m10 != -1.0f) {
            // Worked example: for the identity m10 is 0, so this branch gives atan2(0, 1) = 0,
            // asin(0) = 0 and atan2(0, 1) = 0, which is (0, 0, 0).
            angleY = (float) Math.atan2(-m20, m00);
            angleX = (float) Math.asin(m10);
            angleZ = (float) Math.atan2(-m12, m11);
        } else {
            angleY = (float) Math.atan2(m02, m22);
            angleX = (float) Math.asin(m10);
            angleZ = 0.0f;
        }

        result.set(angleX, angleY, angleZ);
        return result;
    }

    public Vector3f getEulerAngles() {
        return this.getEulerAngles(null);
    }

    /**
     * 设置到投影矩阵。（非正交）
     */
    public void setPerspective(float fovy, float aspect, float zFar) {
        // f is the cotangent of half the vertical angle, which is given in degrees. fovy = 90
        // gives f = 1/tan(45°) = 1, and aspect = 2 then gives m00 = 0.5.
        float f = (float) (1.0 / Math.tan(fovy * (DEG_TO_RAD) / 2));
        // setZero clears every field first, so m22 and m33 stay 0 and m32 holds zFar directly. No
        // near plane enters the result.
        this.setZero();
        this.m00 = f / aspect;
        this.m11 = f;
        this.m23 = -1;
        this.m32 = zFar;
    }

    public StackedMatrix4f perspective(float fov, float aspect, float zNear, float zFar) {
        StackedMatrix4f out = this;
        // Half the field of view in radians, so fov = 90 gives π/4.
        float halfFov = fov / 2.0F * (float) Math.PI / 180.0F;
        float depth = zFar - zNear;
        float sine = (float) Math.sin(halfFov);
        // A zero depth range, a zero sine (fov of 0) or a zero aspect would divide by zero below,
        // so the identity is returned instead.
        if (depth == 0.0F || sine == 0.0F || aspect == 0.0F) {
            out.setIdentity();
            return out;
        } else {
            float cotangent = (float) Math.cos(halfFov) / sine;
            // Loading the identity first leaves every field not set below at 0 or 1. Worked
            // example: fov 90, aspect 1, near 1 and far 3 give cotangent 1, depth 2, m22 = -(3 +
            // 1)/2 = -2 and m32 = -2*1*3/2 = -3.
            out.setIdentity();
            this.m00 = cotangent / aspect;
            this.m11 = cotangent;
            this.m22 = -(zFar + zNear) / depth;
            this.m23 = -1.0F;
            this.m32 = -2.0F * zNear * zFar / depth;
            this.m33 = 0.0F;

            return out;
        }
    }


    /**
     * If an axis has equal bounds, the float division by zero gives infinite or NaN fields rather
     * than an exception.
     */
    public void ortho(float left, float right, float bottom, float top, float near, float far) {
        float a = right - left;
        float b = top - bottom;
        float c = far - near;
        this.setIdentity();
        // Worked example: left 0, right 800, bottom 0, top 600, near -1 and far 1 give m00 =
        // 0.0025, m30 = -1, m11 = 1/300, m31 = -1, m22 = -1 and m32 = 0. So x = 0 maps to -1 and x
        // = 800 maps to 1.
        this.m00 = 2f / a;
        this.m11 = 2f / b;
        this.m22 = -2f / c;
        this.m30 = -(right + left) / (right - left);
        this.m31 = -(top + bottom) / (top - bottom);
        this.m32 = -(far + near) / (far - near);
        this.m33 = 1f;
    }

    public StackedMatrix4f lookAt(float eyeX, float eyeY, float eyeZ, float centerX, float centerY, float centerZ, float upX, float upY, float upZ) {
        StackedMatrix4f out = this;
        // f points from the target back to the eye, so the target lands on the negative third axis
        // of the result.
        float fx = eyeX - centerX;
        float fy = eyeY - centerY;
        float fz = eyeZ - centerZ;

        // normalize the forward vector
        float rlf = 1.0F / (float) Math.sqrt(fx * fx + fy * fy + fz * fz);

        // If eye equals center, rlf is infinite and 0 * infinity makes every component NaN.
        fx *= rlf;
        fy *= rlf;
        fz = fz * rlf;
        // s = up × f. up need not be unit length because s is normalised next, but an up parallel
        // to f makes s zero and rls infinite.
        float sx = upY * fz - upZ * fy;
        float sy = upZ * fx - upX * fz;
        float sz = upX * fy - upY * fx;
        float rls = 1.0F / (float) Math.sqrt(sx * sx + sy * sy + sz * sz);
        sx *= rls;
        sy *= rls;
        sz *= rls;
        // u = f × s is already unit length because f and s are unit and perpendicular, so it is
        // not normalised.
        float ux = fy * sz - fz * sy;
        float uy = fz * sx - fx * sz;
        float uz = fx * sy - fy * sx;
        // The rows of the rotation are s, u and f, written here column by column. Every field is
        // set, so the previous contents do not matter.
        out.m00 = sx;
        out.m01 = ux;
        out.m02 = fx;
        out.m03 = 0.0F;
        out.m10 = sy;
        out.m11 = uy;
        out.m12 = fy;
        out.m13 = 0.0F;
        out.m20 = sz;
        out.m21 = uz;
        out.m22 = fz;
        out.m23 = 0.0F;
        // Each translation entry is the eye position projected on one new axis and negated, so the
        // eye maps to the origin.
        out.m30 = -(sx * eyeX + sy * eyeY + sz * eyeZ);
        out.m31 = -(ux * eyeX + uy * eyeY + uz * eyeZ);
        out.m32 = -(fx * eyeX + fy * eyeY + fz * eyeZ);
        out.m33 = 1.0F;

        return out;
    }

    /**
     * Builds the same view matrix as the float lookAt for the same eye, target and up. Here
     * forward is target minus eye, but negating it in the third row and reversing the
     * cross-product order give the same three rows.
     */
    public void lookAt(Vector3f from, Vector3f to, Vector3f up) {
        // Allocates three vectors per call. up is normalised into realUp, so the caller's up is not
        // modified.
        Vector3f forward = new Vector3f();
        Vector3f realUp = new Vector3f();
        Vector3f side = new Vector3f();

        Vector3f.sub(to, from, forward);
        forward.normalise(forward);
        up.normalise(realUp);
        Vector3f.cross(forward, realUp, side);

        side.normalise(side);
        // Overwrites realUp with side × forward so the three axes are mutually perpendicular even
        // when the given up was not perpendicular to forward.
        Vector3f.cross(side, forward, realUp);

        setIdentity();
        this.m00 = side.x;
        this.m10 = side.y;
        this.m20 = side.z;
        this.m01 = realUp.x;
        this.m11 = realUp.y;
        this.m21 = realUp.z;
        this.m02 = -forward.x;
        this.m12 = -forward.y;
        this.m22 = -forward.z;
        this.m30 = -Vector3f.dot(side, from);
        this.m31 = -Vector3f.dot(realUp, from);
        this.m32 = Vector3f.dot(forward, from);
    }

    /**
     * forward is used as given, without normalising, so it must be unit length for the rows to be
     * unit length. realUp is both the input and the output of the second cross product, so the
     * caller's vector ends up holding the recomputed up.
     */
    public void setOrientation(Vector3f forward, Vector3f realUp) {
        Vector3f side = new Vector3f();
        Vector3f up = realUp;
        Vector3f.cross(forward, realUp, side);
        side.normalise();
        Vector3f.cross(side, forward, up);

        this.m00 = side.x;
        this.m10 = side.y;
        this.m20 = side.z;
        this.m01 = up.x;
        this.m11 = up.y;
        this.m21 = up.z;
        this.m02 = -forward.x;
        this.m12 = -forward.y;
        this.m22 = -forward.z;

        this.m03 = 0;
        this.m13 = 0;
        this.m23 = 0;
        // The translation is cleared, so this sets a pure orientation rather than rotating the
        // existing transform.
        this.m30 = 0;
        this.m31 = 0;
        this.m32 = 0;
        this.m33 = 1;
    }

    /**
     * Uses the current translation m30..m32 as the position to look from and leaves it unchanged.
     * Only the 3x3 part and the fourth row are replaced, and unlike the view builders the
     * translation is neither rotated nor negated.
     */
    public StackedMatrix4f lookAtPoint(float targetX, float targetY, float targetZ, float upX, float upY, float upZ) {
        Vector3f forward = new Vector3f(targetX - this.m30, targetY - this.m31, targetZ - this.m32);
        forward.normalise();
        Vector3f up = new Vector3f(upX, upY, upZ);
        Vector3f side = new Vector3f();
        Vector3f.cross(forward, up, side);
        side.normalise();
        // Recomputes up into the local vector so it is perpendicular to both forward and side. The
        // caller's components are only read.
        Vector3f.cross(side, forward, up);

        this.m00 = side.x;
        this.m10 = side.y;
        this.m20 = side.z;
        this.m01 = up.x;
        this.m11 = up.y;
        this.m21 = up.z;
        this.m02 = -forward.x;
        this.m12 = -forward.y;
        this.m22 = -forward.z;

        this.m03 = 0;
        this.m13 = 0;
        this.m23 = 0;
        this.m33 = 1;
        return this;
    }

    public StackedMatrix4f setToViewport() {
        StackedMatrix4f out = this;
        // Maps each axis from -1..1 to 0..1: x = -1 gives 0.5*(-1) + 0.5 = 0, and x = 1 gives 1.
        out.setIdentity();
        this.m00 = 0.5F;
        this.m11 = 0.5F;
        this.m22 = 0.5F;
        this.m30 = 0.5F;
        this.m31 = 0.5F;
        this.m32 = 0.5F;
        this.m33 = 1F;
        return out;
    }

    /**
     * Translate二维坐标。
     */
    public void translate(float x, float y) {
        // Post-multiplies by a translation: the new translation column is the old one plus column
        // 0 times x and column 1 times y. From the identity, translate(2, 3) gives m30 = 2 and m31
        // = 3. m33 changes only when m03 or m13 is non-zero.
        this.m30 += this.m00 * x + this.m10 * y;
        this.m31 += this.m01 * x + this.m11 * y;
        this.m32 += this.m02 * x + this.m12 * y;
        this.m33 += this.m03 * x + this.m13 * y;
    }

    public void translate(float x, float y, float z) {
        // Same as the 2D form with column 2 times z added. The rotation and scale part is left
        // unchanged.
        this.m30 += this.m00 * x + this.m10 * y + this.m20 * z;
        this.m31 += this.m01 * x + this.m11 * y + this.m21 * z;
        this.m32 += this.m02 * x + this.m12 * y + this.m22 * z;
        this.m33 += this.m03 * x + this.m13 * y + this.m23 * z;
    }


    /**
     * Applies the matrix to (x, y, z, 1) and drops the fourth row, so no perspective divide
     * happens. Because the coordinates arrive as values, out may be the vector they were read
     * from.
     */
    public Vector3f transformPoint(float x, float y, float z, Vector3f out) {
        out.x = this.m30 + this.m00 * x + this.m10 * y + this.m20 * z;
        out.y = this.m31 + this.m01 * x + this.m11 * y + this.m21 * z;
        out.z = this.m32 + this.m02 * x + this.m12 * y + this.m22 * z;
        return out;
    }

    /**
     * Treats the input as (x, y, z, 0), so only the 3x3 part applies and the translation is
     * ignored.
     */
    public Vector3f transformDirection(float x, float y, float z, Vector3f out) {
        out.x = this.m00 * x + this.m10 * y + this.m20 * z;
        out.y = this.m01 * x + this.m11 * y + this.m21 * z;
        out.z = this.m02 * x + this.m12 * y + this.m22 * z;
        return out;
    }

    public void transformPoint(float x, float y, float z, javax.vecmath.Vector3f out) {
        out.x = this.m30 + this.m00 * x + this.m10 * y + this.m20 * z;
        out.y = this.m31 + this.m01 * x + this.m11 * y + this.m21 * z;
        out.z = this.m32 + this.m02 * x + this.m12 * y + this.m22 * z;
    }

    public void transformPoint(javax.vecmath.Vector3f in, javax.vecmath.Vector3f out) {
        // in and out may be the same object, because the components are copied into parameters
        // before any write.
        this.transformPoint(in.x, in.y, in.z, out);
    }

    public void transformPoint(Vector3f in, Vector3f out) {
        this.transformPoint(in.x, in.y, in.z, out);
    }

    /**
     * Uses the same 3x3 part as transformDirection but returns nothing.
     */
    public void transformNormal(float x, float y, float z, Vector3f out) {
        out.x = this.m00 * x + this.m10 * y + this.m20 * z;
        out.y = this.m01 * x + this.m11 * y + this.m21 * z;
        out.z = this.m02 * x + this.m12 * y + this.m22 * z;
    }

    public javax.vecmath.Vector3f transformDirection(float x, float y, float z, javax.vecmath.Vector3f out) {
        out.x = this.m00 * x + this.m10 * y + this.m20 * z;
        out.y = this.m01 * x + this.m11 * y + this.m21 * z;
        out.z = this.m02 * x + this.m12 * y + this.m22 * z;
        return out;
    }

    public javax.vecmath.Vector3f transformDirection(javax.vecmath.Vector3f src, javax.vecmath.Vector3f out) {
        return this.transformDirection(src.x, src.y, src.z, out);
    }

    /**
     * Identical to the LWJGL transformDirection apart from the void return. Passing out's own
     * components updates it in place.
     */
    public void transformDirectionInPlace(float x, float y, float z, Vector3f out) {
        out.x = this.m00 * x + this.m10 * y + this.m20 * z;
        out.y = this.m01 * x + this.m11 * y + this.m21 * z;
        out.z = this.m02 * x + this.m12 * y + this.m22 * z;
    }

    public void rotateAxisDegrees(float angle, float x, float y, float z) {
        // Converts degrees with DEG_TO_RAD, so 90 becomes about 1.5707964 radians.
        this.rotateAxisRadians(StackedMatrix4f.DEG_TO_RAD * angle, x, y, z);
    }

    /**
     * 按照指定轴 x,y,z 和旋转角度 rad（弧度数）旋转 this 矩阵。
     */
    public void rotateAxisRadians(float rad, float x, float y, float z) {
        // A zero angle leaves the matrix untouched and skips the trigonometry.
        if (rad != 0) {
            float c = MathUtil.cos(rad);
            // c holds the cosine and s the sine, so t is 1 - cos.
            float s = MathUtil.sin(rad);
            float t = 1 - c;
            // b is the axis-angle rotation matrix. The axis is used as given, so the formula gives
            // a pure rotation only for a unit-length axis. Example: 90° about (0, 0, 1) gives c ≈
            // 0, s ≈ 1, b00 ≈ 0, b01 ≈ 1, b10 ≈ -1, b11 ≈ 0 and b22 = 1.
            float b00 = x * x * t + c;
            float b01 = y * x * t + z * s;
            float b02 = z * x * t - y * s;
            float b10 = x * y * t - z * s;
            float b11 = y * y * t + c;
            float b12 = z * y * t + x * s;
            float b20 = x * z * t + y * s;
            float b21 = y * z * t - x * s;
            float b22 = z * z * t + c;
            // Columns 0 and 1 go into temporaries because column 2 below still reads their old
            // values. Each m2r write reads only the old m0r, the old m1r and its own m2r, so it
            // can be stored directly. The translation is untouched, so this post-multiplies by the
            // rotation. From the identity, the 90° z example gives column 0 ≈ (0, 1, 0), so x maps
            // to y.
            float out00 = this.m00 * b00 + this.m10 * b01 + this.m20 * b02;
            float out01 = this.m01 * b00 + this.m11 * b01 + this.m21 * b02;
            float out02 = this.m02 * b00 + this.m12 * b01 + this.m22 * b02;
            float out03 = this.m03 * b00 + this.m13 * b01 + this.m23 * b02;
            float out10 = this.m00 * b10 + this.m10 * b11 + this.m20 * b12;
            float out11 = this.m01 * b10 + this.m11 * b11 + this.m21 * b12;
            float out12 = this.m02 * b10 + this.m12 * b11 + this.m22 * b12;
            float out13 = this.m03 * b10 + this.m13 * b11 + this.m23 * b12;
            this.m20 = this.m00 * b20 + this.m10 * b21 + this.m20 * b22;
            this.m21 = this.m01 * b20 + this.m11 * b21 + this.m21 * b22;
            this.m22 = this.m02 * b20 + this.m12 * b21 + this.m22 * b22;
            this.m23 = this.m03 * b20 + this.m13 * b21 + this.m23 * b22;
            this.m00 = out00;
            this.m01 = out01;
            this.m02 = out02;
            this.m03 = out03;
            this.m10 = out10;
            this.m11 = out11;
            this.m12 = out12;
            this.m13 = out13;
        }
    }

    public void scale(float x, float y, float z) {
        // Post-multiplies by a scale: each of the first three columns, fourth row included, is
        // multiplied by its factor, and the translation is left alone. A factor of exactly 1 is
        // skipped, and a factor of 0 collapses that column.
        if (x != 1) {
            this.m00 *= x;
            this.m01 *= x;
            this.m02 *= x;
            this.m03 *= x;
        }

        if (y != 1) {
            this.m10 *= y;
            this.m11 *= y;
            this.m12 *= y;
            this.m13 *= y;
        }

        if (z != 1) {
            this.m20 *= z;
            this.m21 *= z;
            this.m22 *= z;
            this.m23 *= z;
        }
    }

    public void setRotation(Quat4f q1) {
        // Fills only the 3x3 part from the quaternion, so the translation and the fourth row keep
        // their values. The formula assumes a unit quaternion, and (0, 0, 0, 1) gives the identity
        // 3x3.
        this.m00 = 1.0f - 2.0f * q1.y * q1.y - 2.0f * q1.z * q1.z;
        this.m01 = 2.0f * (q1.x * q1.y + q1.w * q1.z);
        this.m02 = 2.0f * (q1.x * q1.z - q1.w * q1.y);

        this.m10 = 2.0f * (q1.x * q1.y - q1.w * q1.z);
        this.m11 = 1.0f - 2.0f * q1.x * q1.x - 2.0f * q1.z * q1.z;
        this.m12 = 2.0f * (q1.y * q1.z + q1.w * q1.x);

        this.m20 = 2.0f * (q1.x * q1.z + q1.w * q1.y);
        this.m21 = 2.0f * (q1.y * q1.z - q1.w * q1.x);
        this.m22 = 1.0f - 2.0f * q1.x * q1.x - 2.0f * q1.y * q1.y;

        // no translation
    }

    /**
     * 三个方向上做旋转。
     */
    public void rotateDegreesBy(float a, float x, float y, float z) {
        this.rotateByRadians(StackedMatrix4f.DEG_TO_RAD * a, x, y, z);
    }

    public void rotateByRadians(float a, float x, float y, float z) {
        // Same computation as rotateAxisRadians, but with Math.cos and Math.sin evaluated in
        // double and cast to float.
        if (a != 0) {
            float c = (float) Math.cos(a);
            float s = (float) Math.sin(a);
            float t = 1 - c;
            float b00 = x * x * t + c;
            float b01 = y * x * t + z * s;
            float b02 = z * x * t - y * s;
            float b10 = x * y * t - z * s;
            float b11 = y * y * t + c;
            float b12 = z * y * t + x * s;
            float b20 = x * z * t + y * s;
            float b21 = y * z * t - x * s;
            float b22 = z * z * t + c;
            float out00 = this.m00 * b00 + this.m10 * b01 + this.m20 * b02;
            float out01 = this.m01 * b00 + this.m11 * b01 + this.m21 * b02;
            float out02 = this.m02 * b00 + this.m12 * b01 + this.m22 * b02;
            float out03 = this.m03 * b00 + this.m13 * b01 + this.m23 * b02;
            float out10 = this.m00 * b10 + this.m10 * b11 + this.m20 * b12;
            float out11 = this.m01 * b10 + this.m11 * b11 + this.m21 * b12;
            float out12 = this.m02 * b10 + this.m12 * b11 + this.m22 * b12;
            float out13 = this.m03 * b10 + this.m13 * b11 + this.m23 * b12;
            this.m20 = this.m00 * b20 + this.m10 * b21 + this.m20 * b22;
            this.m21 = this.m01 * b20 + this.m11 * b21 + this.m21 * b22;
            this.m22 = this.m02 * b20 + this.m12 * b21 + this.m22 * b22;
            this.m23 = this.m03 * b20 + this.m13 * b21 + this.m23 * b22;
            this.m00 = out00;
            this.m01 = out01;
            this.m02 = out02;
            this.m03 = out03;
            this.m10 = out10;
            this.m11 = out11;
            this.m12 = out12;
            this.m13 = out13;
        }
    }

    /**
     * 压栈，并复制当前对象的属性到父辈对象
     */
    public StackedMatrix4f push() {
        // Copies all 16 values of this object into the parent, creating the parent first if
        // absent, and returns the parent. This object keeps its own values, and repeated pushes
        // overwrite the same parent.
        StackedMatrix4f parent = this.ensureParent();
        parent.load(this);
        return parent;
    }

    public StackedMatrix4f getParent() {
        // Never returns null because a parent is created on first access. Use hasParent to test
        // without creating one.
        return this.ensureParent();
    }

    public StackedMatrix4f ensureParent() {
        if (this.parent == null) {
            // The new parent starts as the zero matrix, and its child link points back here.
            this.parent = new StackedMatrix4f();
            this.parent.child = this;
        }
        return this.parent;
    }

    public boolean hasParent() {
        return this.parent != null;
    }

    public StackedMatrix4f getChild() {
        return this.child;
    }

    public StackedMatrix4f clearLinks() {
        // Clears only this object's two links, so the objects it pointed to keep their links to
        // it.
        this.parent = null;
        this.child = null;
        return this;
    }

    public void setParent(StackedMatrix4f parent) {
        // Sets the new parent's child link to this, but the previous parent's child field is not
        // changed.
        this.parent = parent;
        if (parent != null) parent.child = this;
    }

}
