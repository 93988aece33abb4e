package app.ui;

import static org.junit.Assert.*;

import org.junit.Test;

public class SteamVentTest {

    /** A vent placed at 2, 64, -3 and started; its effect hooks add the idle, then the active sprite. */
    private static SteamVent vent() {
        SteamVent v = new SteamVent();
        v.posX = 2;
        v.posY = 64;
        v.posZ = -3;
        v.init();
        v.hasEffects();
        v.tickEffects();
        return v;
    }

    @Test
    public void initPlacesBothSprites() {
        Sprite[] s = vent().components.toArray(new Sprite[0]);
        assertEquals(new TextureRef("somber_anomaly", "steam_idle"), s[0].texture);
        assertEquals(new TextureRef("somber_anomaly", "steam_active"), s[1].texture);
        assertEquals(0.5f, s[0].scale, 0f);
        assertEquals(1f, s[1].scale, 0f);
        for (Sprite sprite : s) {
            assertTrue(sprite.visible);
            assertArrayEquals(new double[] {2.5, 64, -2.5}, new double[] {sprite.x, sprite.y, sprite.z}, 0);
        }
    }

    @Test
    public void effectHooksPlayAndResetSpritesOutsideTheActiveStateWhileStarted() {
        SteamVent v = vent();
        Sprite[] s = v.components.toArray(new Sprite[0]);
        v.startEffects();
        v.startActiveEffects();
        assertTrue(s[0].playing && s[1].playing);
        v.setState(new VentState(VentMode.Active, 100));
        v.stopEffects();
        v.endEffects();
        assertTrue(s[0].playing && s[1].playing);
        v.setState(new VentState(VentMode.Default, -1));
        v.stopEffects();
        v.endEffects();
        assertFalse(s[0].playing || s[1].playing);
        v.reset();
        v.startEffects();
        v.startActiveEffects();
        assertFalse(s[0].playing || s[1].playing);
    }

    @Test
    public void tickEffectsIsDoneOnceTheDelayPassedSinceEffectsWereLastPresent() {
        SteamVent v = vent();
        v.setState(new VentState(VentMode.Active, 20));
        v.effects.add(new Effect());
        for (int i = 0; i < 40; i++) v.tick();
        assertFalse(v.tickEffects());
        v.effects.clear();
        for (int i = 0; i < 19; i++) v.tick();
        assertFalse(v.tickEffects());
        v.tick();
        assertTrue(v.tickEffects());
    }
}
