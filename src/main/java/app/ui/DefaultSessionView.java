/*
 * Carries a renderer, a highlight list and four integers, all fixed at construction.
 */
package app.ui;

import java.util.List;

/**
 * The view SessionManager builds when no session is set.
 */
public class DefaultSessionView implements SessionView {

    public final Renderer renderer;
    public final List highlights;
    public final int cw, ch, pw, ph;

    public DefaultSessionView(Renderer r, List highlights, int cw, int ch, int pw, int ph) {
        this.renderer = r;
        // Keeps the caller's list itself, so later changes to that list show here.
        this.highlights = highlights;
        this.cw = cw;
        this.ch = ch;
        this.pw = pw;
        this.ph = ph;
    }
}
