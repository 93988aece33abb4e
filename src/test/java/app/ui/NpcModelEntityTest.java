/*
 * Tests NpcModelEntity's NBT round trip, per-tick animation and particle handling, and scale
 * update. npc builds an entity whose model data names the Anim class as its model and holds one
 * "steam" emitter under the key "particles"; getAnimation hands back an Anim, which counts its
 * ticks or throws on demand.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.Test;

public class NpcModelEntityTest {

    /** A model entity that counts its ticks, or throws from them. */
    public static class Anim extends Entity {
        int ticks;
        boolean fail;

        public Anim(World world) {
            super(world);
        }

        @Override
        public void onUpdate() {
            ticks++;
            // The tick is counted before the throw, so a failing animation still records it.
            if (fail) throw new IllegalStateException();
        }
    }

    private static NpcModelEntity npc(boolean clientSide) {
        World world = new World();
        world.isClientSide = clientSide;
        NpcModelEntity npc = new NpcModelEntity(world);
        npc.modelData.model = Anim.class.getName();
        npc.modelData.particles.put("particles", new ParticleEmitter("steam"));
        return npc;
    }

    @Test
    public void nbtRoundTripKeepsDataWhenKeyIsAbsent() {
        NpcModelEntity a = npc(false);
        a.modelData.heightOffset = 0.5f;
        NBTTagCompound tag = new NBTTagCompound();
        a.writeToNBT(tag);
        NpcModelEntity b = new NpcModelEntity(new World());
        b.readFromNBT(tag);
        assertEquals("steam", b.modelData.getParticles("particles").type);
        // b writes back exactly the compound a stored under NpcModelData, and reading an empty tag
        // afterwards leaves that data as it was rather than clearing it.
        assertEquals(tag.getCompoundTag("NpcModelData"), b.modelData.writeModelData());
        b.readFromNBT(new NBTTagCompound());
        assertEquals(tag.getCompoundTag("NpcModelData"), b.modelData.writeModelData());
    }

    @Test
    public void tickRegistersParticlesOffClientSideAndUpdatesThenUnregistersAnimation() {
        NpcModelEntity server = npc(false);
        Anim anim = (Anim) server.modelData.getAnimation(server);
        server.onUpdate();
        // Off the client side the tick stores the emitter under the key "ModelData" in the
        // manager's map for this entity; getAnimation then yields a new instance, so the updated
        // one was dropped.
        assertSame(server.modelData.getParticles("particles"), ParticleManager.instance.emitters.get(server).get("ModelData"));
        assertEquals(1, anim.ticks);
        assertNotSame(anim, server.modelData.getAnimation(server));

        NpcModelEntity client = npc(true);
        Anim failing = (Anim) client.modelData.getAnimation(client);
        failing.fail = true;
        // On the client side no emitter is registered, and an animation that throws is still
        // replaced without the exception leaving onUpdate.
        client.onUpdate();
        assertNull(ParticleManager.instance.emitters.get(client));
        assertNotSame(failing, client.modelData.getAnimation(client));
    }

    @Test
    public void updateRecomputesScaleWithFloor() {
        NpcModelEntity npc = npc(false);
        Entity anim = npc.modelData.getAnimation(npc);
        anim.scaleX = 2.5f;
        anim.scaleY = 0.25f;
        // Scale 2.5 becomes 0.5 and 0.25 becomes 0.1, the floor; the bounding box width and height
        // follow the new scales.
        npc.handleUpdate(new UpdateData());
        assertEquals(0.5f, npc.scaleX, 1e-6f);
        assertEquals(0.1f, npc.scaleY, 1e-6f);
        assertEquals(0.5, npc.bounds.maxX - npc.bounds.minX, 1e-6);
        assertEquals(0.1, npc.bounds.maxY - npc.bounds.minY, 1e-6);
    }

    @Test
    public void withoutAnimationTheOffsetComesFromModelData() {
        NpcModelEntity npc = new NpcModelEntity(new World());
        npc.modelData.scale.baseOffset = 3f;
        npc.updateScale();
        // With no animation, baseOffset 3 yields offsetY 2.9.
        assertEquals(2.9f, npc.offsetY, 1e-6f);
    }
}
