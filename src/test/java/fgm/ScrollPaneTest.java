/*
 * Tests ScrollPane's scroll bar dragging, which eases the offset between 0 and the hidden height,
 * and its clipping at different GUI scales. settle advances the easing by calling beginClip many
 * times before checking the offset.
 */
package fgm;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.*;

public class ScrollPaneTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    static void settle(ScrollPane p) {
        // Sixty beginClip calls are enough steps for the eased offset to reach its target in these
        // tests; endClip then runs once.
        for (int i = 0; i < 60; i++) p.beginClip();
        p.endClip();
    }

    /** GUI factor 4/9: the bar spans x 400.3..402.1, y 40..440; 600 of the content is hidden. */
    @Test
    public void barDragEasesTheScrollWithinItsRange() {
        ScrollPane p = new ScrollPane();
        p.setViewportHeight(400);
        p.setScrollHeight(1000);
        // At the 4/9 factor, bar x 900 gives 400, y 90 gives 40, and height 900 gives 400, so the
        // bar spans 40..440. The hidden part is 1000-400=600.
        p.setBarX(900);
        p.setBarY(90);
        p.setBarHeight(900);
        // y 240 is 200 of the bar's 400 pixels down, so half of 600 gives 300.
        p.mouseClicked(401, 240, 0);
        settle(p);
        assertEquals(300, p.getScrollOffset(), 0.01);
        // 470 lies past the bar's end at 440, so the offset is held at the maximum of 600.
        p.mouseMoved(401, 470, 0, 0);
        settle(p);
        assertEquals(600, p.getScrollOffset(), 0.01);
        // Dragging to y 0 sends the target back to 0. After the release, a click just left of the
        // bar and a right-button click both miss, so the later move drags nothing and the offset
        // settles at 0.
        p.mouseMoved(401, 0, 0, 0);
        p.mouseReleased(401, 0, 0);
        p.mouseClicked(399, 240, 0);
        p.mouseClicked(401, 240, 1);
        p.mouseMoved(401, 240, 0, 0);
        settle(p);
        assertEquals(0, p.getScrollOffset(), 0.01);
    }

    @Test
    public void clipKeepsDrawingInsideThePaneAtTheGuiScale() {
        ScrollPane p = new ScrollPane();
        p.setX(450);
        p.setY(450);
        p.setWidth(450);
        p.setHeight(225);
        // At the 4/9 factor, scale 1 puts the pane at 200..400 by 200..300, which covers
        // (250,250). Scale 2 gives 400..800 by 400..600, which covers (450,450). (150,250) falls
        // outside at both scales.
        for (int scale = 1; scale <= 2; scale++) {
            p.setScale(scale);
            Pixels.clear();
            p.beginClip();
            RenderUtil.drawQuad(0, 0, 854, 480, 1, 1, 1, 1, false);
            p.endClip();
            assertEquals(scale == 1 ? 255 : 0, Pixels.max(250, 250, 1, 1)[0]);
            assertEquals(scale == 1 ? 0 : 255, Pixels.max(450, 450, 1, 1)[0]);
            assertEquals(0, Pixels.max(150, 250, 1, 1)[0]);
        }
    }
}
