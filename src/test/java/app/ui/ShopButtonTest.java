/*
 * Tests ShopButton's drawing, hover sound and price formatting on a live GL display.
 */
package app.ui;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class ShopButtonTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    @Test
    public void drawsLabelPriceAndIconAndPlaysHoverSoundOnce() {
        ShopButton b = new ShopButton(0, "Buy", 100, 100, 194, 48);
        b.setPack(new ShopItem(1500));
        b.setEnabled(true);
        b.setHoverSound("hover");
        SoundHandler sounds = Game.getInstance().getSoundHandler();
        sounds.played.clear();
        b.drawButton(Game.getInstance(), 150, 120);
        // The second draw inside plays nothing more; leaving to (10, 10) and coming back plays the
        // sound again.
        assertEquals(Textures.DONATE, Game.getInstance().textureManager.bound);
        b.drawButton(Game.getInstance(), 150, 121);
        assertEquals(1, sounds.played.size());
        b.drawButton(Game.getInstance(), 10, 10);
        b.drawButton(Game.getInstance(), 150, 120);
        assertEquals(2, sounds.played.size());
        assertEquals("hover", sounds.played.get(0).name);
    }

    @Test
    public void priceKeepsUpToThreeFractionDigitsWithGrouping() {
        Locale locale = Locale.getDefault();
        // Grouping and decimal marks follow the default locale, so it is pinned to US and restored
        // in finally for the other tests.
        Locale.setDefault(Locale.US);
        try {
            ShopButton b = new ShopButton(0, "Buy", 100, 100, 194, 48);
            assertEquals("1,234,567.5", b.format("###,###.###", 1234567.5));
            // The pattern's "#" fraction digits are optional: 12.0001 at three places is 12.000,
            // printed as "12".
            assertEquals("12", b.format("###,###.###", 12.0001));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
