package app.ui;

/**
 * How VectorMotion couples the axes of a move or eases it.
 */
public enum MotionType {
    YOnXZ, FastYOnXZ, FastYZOnX, FastXOnYZ, FastXZOnY, FastYOnZ, FastYOnX, XZOnY, SlowStartAndEnd, SlowStart, SlowEnd
}
