package app.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * An anomaly: a volume (origin and size, in blocks) at the block posX, posY, posZ that emits its
 * effects in states which follow one another. Subclasses hook into its effect life cycle.
 */
public class AnomalyBlock {

    /** Anomalies known to the world, and those whose effects are ticked. */
    protected static final Set<AnomalyBlock> registered = new HashSet<>();
    protected static final Set<AnomalyBlock> subscribed = new HashSet<>();

    protected final float originX, originY, originZ, sizeX, sizeY, sizeZ;
    protected final EmissionType emission;
    protected int posX, posY, posZ;
    /** The centre the anomaly works from. */
    protected Vector3 position;
    protected VentState state;
    protected List<Effect> effects = new ArrayList<>();
    protected List<Effect> pendingEffects = new ArrayList<>();
    /** The sprites drawn with the anomaly. */
    protected final Set<Sprite> components = new LinkedHashSet<>();
    private World world;
    private int time;
    private boolean active;

    protected AnomalyBlock(float originX, float originY, float originZ, float sizeX, float sizeY, float sizeZ, EmissionType emission) {
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.emission = emission;
    }

    /** Starts the anomaly: it is active until reset. */
    protected void init() {
        active = true;
    }

    protected void reset() {
        active = false;
    }

    protected boolean hasEffects() {
        return !effects.isEmpty() || !pendingEffects.isEmpty();
    }

    /** One tick of the effects; true once they are done. */
    protected boolean tickEffects() {
        return !hasEffects();
    }

    protected void startEffects() {
    }

    protected void stopEffects() {
    }

    protected void startActiveEffects() {
    }

    protected void endEffects() {
    }

    /** Places the anomaly at block x, y, z of the world; the host then ticks it every game tick. */
    public void place(World world, int x, int y, int z) {
        this.world = world;
        posX = x;
        posY = y;
        posZ = z;
        init();
    }

    /** Takes the anomaly out of its world. */
    public void remove() {
        reset();
    }

    /**
     * One game tick: the clock advances. An entity inside the volume is a pending effect on the tick
     * it enters and an effect while it stays. Once effects are present, the current state runs them
     * and, when they are done, the anomaly moves to the next state.
     */
    public void tick() {
        time++;
        List<Entity> inside = world.getEntities(Entity.class, Box.of(posX + originX, posY + originY, posZ + originZ,
                posX + originX + sizeX, posY + originY + sizeY, posZ + originZ + sizeZ));
        effects.addAll(pendingEffects);
        pendingEffects.clear();
        // Keeps the effects whose entity is still inside; the entities left over have just entered.
        effects.removeIf(effect -> !inside.remove(effect.entity));
        for (Entity entity : inside) pendingEffects.add(new Effect(entity));
        // In the default state the effects start once present, read by the hooks as that state.
        if (!state.active) {
            if (!hasEffects()) return;
            startEffects();
        }
        if (tickEffects()) {
            VentState next = state.getNext();
            // Going active, the hook runs while the state is still the one being left.
            if (next.active) startActiveEffects();
            setState(next);
            // Back in the default state, the effects stop and end.
            if (!state.active) {
                stopEffects();
                endEffects();
            }
        }
    }

    protected void setPosition(Vector3 position) {
        this.position = position;
    }

    protected void setState(VentState state) {
        this.state = state;
    }

    protected void register(AnomalyBlock anomaly) {
        registered.add(anomaly);
    }

    protected void subscribe(AnomalyBlock anomaly) {
        subscribed.add(anomaly);
    }

    protected void addComponent(Sprite sprite) {
        components.add(sprite);
    }

    protected int getTime() {
        return time;
    }

    /** The current state, with its delay in ticks. */
    protected VentState getState() {
        return state;
    }

    protected boolean isActive() {
        return active;
    }
}
