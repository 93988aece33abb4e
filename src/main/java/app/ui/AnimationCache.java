package app.ui;

import java.util.HashMap;
import java.util.Map;

/** The entity each NPC shows as its model, made from the model's class name on first need. */
public class AnimationCache {

    private static final Map<Entity, Entity> cache = new HashMap<>();

    /** The owner's model entity of class model, or null when there is none. */
    static Entity get(Entity owner, String model) {
        Entity animation = cache.get(owner);
        if (animation == null && !model.isEmpty()) {
            try {
                animation = (Entity) Class.forName(model).getConstructor(World.class).newInstance(owner.container);
            } catch (ReflectiveOperationException | ClassCastException e) {
                return null;
            }
            cache.put(owner, animation);
        }
        return animation;
    }

    static void unregister(Entity owner, Entity animation) {
        cache.remove(owner, animation);
    }
}
