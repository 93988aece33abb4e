package app.ui;

/** An entity drawn with a model whose scale sizes its bounds. */
public class ModelEntity extends Entity {

    /** The model scale that an entity scale of 1 stands for. */
    public static final float SCALE_FACTOR = 1.0F;

    protected float widthScale = 1.0F;
    protected float heightScale = 1.0F;
    protected float depthScale = 1.0F;
    /** Height of the model's top above the entity's base. */
    protected float offsetY;

    public ModelEntity(World world) {
        super(world);
    }

    /** Initialized once it is placed in a world. */
    public boolean isInitialized() {
        return container != null;
    }

    public boolean isClientSide() {
        return container.isClientSide;
    }

    /** Hook for an update the entity receives. */
    public void handleUpdate(UpdateData data) {
    }

    public void updateScale() {
        applyScale(widthScale, heightScale, depthScale);
    }

    /** Resizes the bounds about their bottom centre: width and depth by scaleX, height by scaleY. */
    public void applyScale(float width, float height, float depth) {
        double x = (bounds.minX + bounds.maxX) / 2, z = (bounds.minZ + bounds.maxZ) / 2;
        double w = width * scaleX / 2, d = depth * scaleX / 2;
        bounds = Box.of(x - w, bounds.minY, z - d, x + w, bounds.minY + height * scaleY, z + d);
    }
}
