/*
 * Tests ModalInviteClan.InviteItem.onUse on a World with one owner and ClanEntity creatures placed
 * at chosen x positions. Using the item on a type 11 block binds the owner's invitable creatures
 * in range to one ModalFactory at that block. Other blocks, the client side and an owner with no
 * matching creatures bind nothing.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.Test;

public class InviteItemTest {

    private final World world = new World();
    private final Owner owner = new Owner(world, "owner");
    private final ModalInviteClan.InviteItem item = new ModalInviteClan.InviteItem();

    /**
     * Places a one-unit box at x..x+1, y 64..65, z 0..1 and adds the creature to the world.
     */
    private ClanEntity creature(Entity owner, boolean invitable, double x) {
        ClanEntity c = new ClanEntity(world, owner, invitable);
        c.bounds = Box.of(x, 64, 0, x + 1, 65, 1);
        world.bodies.add(c);
        return c;
    }

    private boolean use() {
        // Uses the item as the owner on the block at (0, 64, 0), passing null as the first
        // argument.
        return item.onUse(null, owner, world, 0, 64, 0, 1, 0.5f, 0.5f, 0.5f);
    }

    @Test
    public void useOnType11BindsTheOwnersInvitableCreaturesInRangeToOneFactory() {
        world.setTile(0, 64, 0, new Block(11));
        // The creatures at x 3 and x -7.5 are in range and the one at x 8 is not. The creature of
        // another owner and the non-invitable one, both at x 1, must stay unbound.
        ClanEntity near = creature(owner, true, 3);
        ClanEntity edge = creature(owner, true, -7.5);
        ClanEntity far = creature(owner, true, 8);
        ClanEntity others = creature(new Owner(world, "other"), true, 1);
        ClanEntity wild = creature(owner, false, 1);
        assertTrue(use());
        // A second use also returns true. The count at the end shows it still leaves only one
        // factory around the block.
        assertTrue(use());
        assertSame(ModalFactory.find(world, 0, 64, 0), near.modal);
        assertSame(near.modal, edge.modal);
        assertNull(far.modal);
        assertNull(others.modal);
        assertNull(wild.modal);
        assertEquals(1, world.getEntities(ModalFactory.class, Box.of(-1, 63, -1, 2, 66, 2)).size());
    }

    @Test
    public void otherBlocksTheClientSideAndNoMatchBindNothing() {
        ClanEntity c = creature(owner, true, 1);
        // Without the type 11 block the use returns false. With the block but on the client side
        // it returns true, yet binds nothing.
        assertFalse(use());
        world.setTile(0, 64, 0, new Block(11));
        world.isClientSide = true;
        assertTrue(use());
        assertNull(c.modal);
        world.isClientSide = false;
        // bindNearby for an owner with no creatures returns false and creates no factory.
        assertFalse(ModalInviteClan.InviteItem.bindNearby(new Owner(world, "other"), world, 0, 64, 0));
        assertNull(ModalFactory.find(world, 0, 64, 0));
    }
}
