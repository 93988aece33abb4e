/*
 * Checks a steam vent anomaly with two sprites, an idle one and an active one. It is placed at
 * block 2, 64, -3. The first test starts the vent directly; the second builds it from the first
 * anomaly class that mod init registers. It then drives the vent by ticks while an entity's box
 * enters and leaves the block, watching the active flag, the sprites' playing flags and its
 * pending and running effects.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.Test;

import fgm.FgmMod;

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
            // Both sprites sit at the block's centre on x and z: 2 + 0.5 and -3 + 0.5, with y at
            // 64.
            assertArrayEquals(new double[] {2.5, 64, -2.5}, new double[] {sprite.x, sprite.y, sprite.z}, 0);
        }
    }

    @Test
    public void placedThroughItsKindTheVentGoesActiveWithAnEntityInsideAndBackAfterItLeaves() throws Exception {
        GlDisplay.create();
        FgmMod.init();
        // The first registered anomaly class is built through its no-arg constructor, so
        // FgmMod.init must have registered it.
        AnomalyBlock v = Game.getInstance().anomalies.get(0).getConstructor().newInstance();
        World world = new World();
        v.place(world, 2, 64, -3);
        Entity player = new Entity(world);
        // The box spans 2.2..2.8 by -2.8..-2.2, inside the vent's column.
        player.bounds = Box.of(2.2, 64, -2.8, 2.8, 65.8, -2.2);
        world.bodies.add(player);
        v.tick();
        Sprite[] s = v.components.toArray(new Sprite[0]);
        assertTrue(v.state.active && s[0].playing && s[1].playing);
        assertEquals(1, v.pendingEffects.size());
        // After 300 ticks in all, the one pending effect has moved into the running effects.
        for (int i = 0; i < 299; i++) v.tick();
        assertTrue(v.state.active && v.effects.size() == 1 && v.pendingEffects.isEmpty());
        player.bounds = Box.of(5, 64, -3, 6, 66, -2);
        // The vent stays active for 99 ticks after the entity leaves and goes idle on the 100th.
        for (int i = 0; i < 99; i++) v.tick();
        assertTrue(v.state.active && v.effects.isEmpty() && s[0].playing && s[1].playing);
        v.tick();
        assertFalse(v.state.active || s[0].playing || s[1].playing);
        player.bounds = Box.of(2.2, 64, -2.8, 2.8, 65.8, -2.2);
        v.tick();
        assertTrue(v.state.active && s[0].playing && s[1].playing);
        v.remove();
        assertFalse(s[0].playing || s[1].playing);
    }
}
