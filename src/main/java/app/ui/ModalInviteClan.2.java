package app.ui;

import java.util.List;

public class ModalInviteClan extends Modal {

	private static final String buttonId = "CL_00000045";


	public ModalInviteClan() {
		setKind(ModalKind.INVITE_CLAN);
	}


	@Override
	public boolean onUse(Tile tile, Owner owner, World world, int x, int y, int z, int face, float dx, float dy, float dz) {
		// only tiles of type 11 accept the attachment
		if (world.getTile(x, y, z).getType() == 11) {
			// Returns true without binding when isClientSide is set, so the use counts as handled
			// while only the other side binds.
			if (world.isClientSide) return true;
			bindNearby(owner, world, x, y, z);
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Binds every invitable entity of the given owner within range of the position
	 * to the factory at that position, creating the factory on first need.
	 */
	public static boolean bindNearby(Owner owner, World world, int x, int y, int z) {
		ModalFactory modal = ModalFactory.find(world, x, y, z);
		boolean found = false;

		// Half-width of the search cube, 14 units across.
		double d = 7.0D;
		List<ClanEntity> list = world.getEntities(ClanEntity.class, Box.create(x - d, y - d, z - d, x + d, y + d, z + d));
		if (list != null) {
			for (final ClanEntity entity : list) {
				if (entity.isInvitable() && entity.getOwner() == owner) {
					// The factory is created only once a matching entity turns up, so no match
					// leaves none.
					if (modal == null) modal = ModalFactory.create(world, x, y, z);
					entity.setModal(modal, true);
					found = true;
				}
			}
		}

		return found;
	}
}
