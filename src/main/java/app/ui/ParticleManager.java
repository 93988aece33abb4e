package app.ui;

import java.util.HashMap;
import java.util.Map;

/** The particle emitters that run, by entity and key. */
public class ParticleManager {

    public static final ParticleManager instance = new ParticleManager();

    public final Map<Entity, Map<String, ParticleEmitter>> emitters = new HashMap<>();

    /** Registers the entity's emitter under key, or refreshes it when one is there. */
    public void register(Entity owner, String key, NpcModelData data, ParticleEmitter emitter) {
        emitters.computeIfAbsent(owner, o -> new HashMap<>()).put(key, emitter);
    }
}
