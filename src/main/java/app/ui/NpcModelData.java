/*
 * Saves and loads an NPC's look as an NBT compound: Model, HeightOffset and BaseOffset, plus a
 * Particles list of Key and Type compounds. getAnimation hands the model name to AnimationCache,
 * which builds and keeps one entity per owner.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

/** How an NPC looks: the entity shown as its model, its height and base offsets and its particles. */
public class NpcModelData {

    /** Class name of the entity shown as the model; empty for none. */
    public String model = "";
    public float heightOffset;
    public Scale scale = new Scale();
    public final Map<String, ParticleEmitter> particles = new HashMap<>();

    public static class Scale {
        public float baseOffset = 1f;
    }

    public void readModelData(NBTTagCompound tag) {
        model = tag.getString("Model");
        heightOffset = tag.getFloat("HeightOffset");
        scale.baseOffset = tag.getFloat("BaseOffset");
        // Cleared first so emitters missing from the tag do not linger; a repeated Key keeps the
        // last one read.
        particles.clear();
        NBTTagList list = tag.getInventory("Particles", 10);
        for (int i = 0; i < list.size(); i++) {
            particles.put(list.getItem(i).getString("Key"), new ParticleEmitter(list.getItem(i).getString("Type")));
        }
    }

    public NBTTagCompound writeModelData() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.setString("Model", model);
        tag.setFloat("HeightOffset", heightOffset);
        tag.setFloat("BaseOffset", scale.baseOffset);
        NBTTagList list = new NBTTagList();
        // HashMap order is unspecified, so the written list may not follow the order it was read
        // in.
        for (Map.Entry<String, ParticleEmitter> e : particles.entrySet()) {
            NBTTagCompound particle = new NBTTagCompound();
            particle.setString("Key", e.getKey());
            particle.setString("Type", e.getValue().type);
            list.appendTag(particle);
        }
        tag.setTag("Particles", list);
        return tag;
    }

    public ParticleEmitter getParticles(String key) {
        return particles.get(key);
    }

    /**
     * Once an owner's entity is cached, AnimationCache returns it, and a changed model has no
     * effect.
     */
    public Entity getAnimation(Entity owner) {
        return AnimationCache.get(owner, model);
    }

    public float getHeightOffset() {
        return heightOffset;
    }
}
