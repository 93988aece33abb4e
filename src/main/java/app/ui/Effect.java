package app.ui;

/** One effect an anomaly has under way: an entity of the world inside its volume. */
public class Effect {

    public final Entity entity;

    public Effect(Entity entity) {
        this.entity = entity;
    }
}
