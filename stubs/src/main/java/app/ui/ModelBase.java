// Stand-in for the game host: the base of an entity model; the host calls render once a frame.
package app.ui;

public class ModelBase {

    /** The last float is the scale the parts are drawn at; subclasses draw their parts here. */
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }
}
