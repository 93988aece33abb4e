// Stand-in for the game host: a creature of an owner that can be bound to a factory.
package app.ui;

public class ClanEntity extends Entity {

    public boolean invitable;
    /** The factory it is bound to, or null. */
    public ModalFactory modal;

    public ClanEntity(World world, Entity owner, boolean invitable) {
        super(world);
        this.owner = owner;
        this.invitable = invitable;
    }

    public boolean isInvitable() {
        return invitable;
    }

    public Entity getOwner() {
        return owner;
    }

    /** Binds it to the factory; notify would tell the players, whom this stand-in has none of. */
    public void setModal(ModalFactory modal, boolean notify) {
        this.modal = modal;
    }
}
