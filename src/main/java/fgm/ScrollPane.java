package fgm;

import app.ui.*;

import org.lwjgl.opengl.GL11;

/**
 * A vertical scroll viewport in design units: content scrollHeight tall shown viewportHeight at a
 * time, the scroll easing to its target, dragged on a bar at (barX, barY, barHeight) and clipped
 * with the GL scissor.
 */
public class ScrollPane {

    /** Width of the bar's grip strip, in design units. */
    private static final float BAR_WIDTH = 4.0F;

    private boolean enabled;
    private float x, y, width, height;
    private float viewportHeight, scrollHeight;
    private float barX, barY, barHeight;
    private float scroll, scrollTarget;
    private boolean dragging;
    private int scale = 1;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setViewportHeight(float viewportHeight) {
        this.viewportHeight = viewportHeight;
    }

    public void setBarX(float barX) {
        this.barX = barX;
    }

    public void setBarY(float barY) {
        this.barY = barY;
    }

    public void setBarHeight(float barHeight) {
        this.barHeight = barHeight;
    }

    public void setScrollHeight(float scrollHeight) {
        this.scrollHeight = scrollHeight;
    }

    public void setScroll(float scroll) {
        this.scroll = scroll;
    }

    public void setScrollTarget(float scrollTarget) {
        this.scrollTarget = scrollTarget;
    }

    public float getScrollOffset() {
        return scroll;
    }

    /** The host's GUI scale factor: GUI units to display pixels for the scissor. */
    public void setScale(int scale) {
        this.scale = scale;
    }

    /** Eases the scroll a step toward its target, then clips drawing to the pane. */
    public void beginClip() {
        float dir = scroll < scrollTarget ? 1.0F : -1.0F;
        scroll = Animation.approach(scroll, scrollTarget, 0.3F * dir, dir);
        int left = (int) (Layout.scaleX(x) * scale);
        int bottom = (int) ((Layout.scale(y) + Layout.scale(height)) * scale);
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(left, Game.getInstance().displayHeight - bottom, (int) (Layout.scale(width) * scale), (int) (Layout.scale(height) * scale));
    }

    public void endClip() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    /** A left click on the bar starts a drag there. */
    public void mouseClicked(int mouseX, int mouseY, int button) {
        if (button == 0 && barHeight > 0 && RenderUtil.isInside(mouseX, mouseY, Layout.scaleX(barX), Layout.scale(barY), Layout.scale(BAR_WIDTH), Layout.scale(barHeight))) {
            dragging = true;
            dragTo(mouseY);
        }
    }

    public void mouseReleased(int mouseX, int mouseY, int state) {
        dragging = false;
    }

    public void mouseMoved(int mouseX, int mouseY, int button, long timeSinceLastClick) {
        if (dragging) dragTo(mouseY);
    }

    /** The pointer's share of the bar is the share of the hidden content scrolled past, 0..max. */
    private void dragTo(int mouseY) {
        float max = Math.max(0, scrollHeight - viewportHeight);
        float share = (mouseY - Layout.scale(barY)) / Layout.scale(barHeight);
        scrollTarget = Math.max(0, Math.min(max, share * max));
    }
}
