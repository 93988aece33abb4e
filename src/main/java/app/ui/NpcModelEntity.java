/*
 * Entity that carries NPC model data, saves and restores it under the "NpcModelData" tag, and on
 * each tick after initialization passes any "particles" emitter to the particle manager (not on
 * the client side) and ticks the animation entity the model data returns. Its scale is copied from
 * that animation entity when one exists, otherwise derived from the model's height offset.
 */
package app.ui;

public class NpcModelEntity extends app.ui.ModelEntity {
    public NpcModelData modelData = new NpcModelData();

    public NpcModelEntity(World world) {
        super(world);
    }

    @Override
    public void readFromNBT(NBTTagCompound tag) {
        // Saves without the tag leave modelData at its defaults; model data is read before the
        // parent state.
        if(tag.hasKey("NpcModelData")) {
            modelData.readModelData(tag.getCompoundTag("NpcModelData"));
        }
        super.readFromNBT(tag);
    }

    @Override
    public void writeToNBT(NBTTagCompound tag) {
        super.writeToNBT(tag);
        tag.setTag("NpcModelData", modelData.writeModelData());
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        if(isInitialized()) {
            // Registration repeats every tick while an emitter exists, keyed by this entity and
            // the "ModelData" name.
            ParticleEmitter emitter = modelData.getParticles("particles");
            if(emitter != null && !isClientSide()) {
                ParticleManager.instance.register(this, "ModelData", modelData, emitter);
            }

            Entity animation = modelData.getAnimation(this);
            if(animation != null) {
                try {
                    animation.onUpdate();
                } catch (Exception e) {
                    // a failing model update must not break this entity's tick
                }
                // Runs even when the animation's update threw.
                AnimationCache.unregister(this, animation);
            }
        }
    }

    @Override
    public void handleUpdate(UpdateData data) {
        super.handleUpdate(data);
        // Recomputed after each incoming update so the scale follows changed model data.
        updateScale();
    }

    @Override
    public void updateScale() {
        Entity animation = modelData.getAnimation(this);
        if(modelData != null && animation != null) {
            if(animation instanceof app.ui.ModelEntity) {
                ((app.ui.ModelEntity)animation).updateScale();
            }
            // The animation scale is divided by 5, so a scale of 5.0 gives exactly
            // ModelEntity.SCALE_FACTOR.
            scaleX = animation.scaleX / 5.0F * ModelEntity.SCALE_FACTOR;
            // Worked: an animation scaleY of 2.5 gives 0.5 × SCALE_FACTOR.
            scaleY = animation.scaleY / 5.0F * ModelEntity.SCALE_FACTOR;

            // keep the model from shrinking to nothing
            if(scaleX < 0.1f) {
                scaleX = 0.1f;
            }
            if(scaleY < 0.1f) {
                scaleY = 0.1f;
            }

            applyScale(widthScale, heightScale, depthScale);
        } else {
            // Example: a height offset of 0.4 and a baseOffset of 1.2 give 1.9 − 0.4 + 0.1 = 1.6.
            offsetY = 1.9F - modelData.getHeightOffset() + (modelData.scale.baseOffset - 1f) / 2f;
            super.updateScale();
        }
    }
}
