package app.ui;

/** A named particle setting of an NPC's model data. */
public class ParticleEmitter {

    public final String type;

    public ParticleEmitter(String type) {
        this.type = type;
    }
}
