/*
 * Holds a billboard's texture, scale, position and two flags, and every method only sets fields.
 * visible and playing are independent, so reset stops playback without hiding the sprite.
 */
package app.ui;

/** An animated billboard at a point: play starts it, reset stops it. */
public class Sprite {

    public final TextureRef texture;
    public float scale = 1.0F;
    public double x, y, z;
    public boolean visible;
    public boolean playing;

    public Sprite(TextureRef texture) {
        this.texture = texture;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void reset() {
        playing = false;
    }

    public void play() {
        playing = true;
    }
}
