package fgm;

import app.ui.Game;
import app.ui.ModalInviteClan;
import app.ui.NpcModelEntity;
import app.ui.PatternMatcher;
import app.ui.SteamVent;

/**
 * The mod's start: loads the fonts and registers the mod's recipe, item, entity and anomaly with
 * the game.
 */
public class FgmMod {

	public static void init() {
		Fonts.loadFonts();
		Game game = Game.getInstance();
		game.recipes.add(new PatternMatcher());
		game.items.add(new ModalInviteClan.InviteItem());
		game.entities.add(NpcModelEntity.class);
		game.anomalies.add(SteamVent.class);
	}
}
