package app.ui;

/** Easing toward a target; the sign of speed is the direction (+ rising, - falling). */
public class Animation {

    /** Moves cur by |target - cur| * speed, at least minStep, never past target. */
    public static float approach(float cur, float target, float speed, float minStep) {
        float step = Math.abs(target - cur) * speed;
        if (Math.abs(step) < Math.abs(minStep)) step = minStep;
        return speed >= 0 ? Math.min(cur + step, target) : Math.max(cur + step, target);
    }

    public static float animate(float cur, float target, float speed) {
        return approach(cur, target, speed, 0);
    }
}
