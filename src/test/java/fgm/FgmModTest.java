/*
 * Checks that mod init loads the fonts and registers exactly one recipe, one item, one entity
 * class and one anomaly class in the game's registries.
 */
package fgm;

import static org.junit.Assert.*;

import org.junit.Test;

import app.ui.Game;
import app.ui.GlDisplay;
import app.ui.ModalInviteClan;
import app.ui.NpcModelEntity;
import app.ui.PatternMatcher;
import app.ui.SteamVent;

public class FgmModTest {

	@Test
	public void initLoadsTheFontsAndRegistersTheRecipeItemEntityAndAnomaly() {
		GlDisplay.create();
		Game game = Game.getInstance();
		// The registries are cleared first, so index 0 and the total of 4 count only what init
		// adds.
		game.recipes.clear();
		game.items.clear();
		game.entities.clear();
		game.anomalies.clear();
		FgmMod.init();
		assertNotNull(Fonts.roboto24);
		assertTrue(game.recipes.get(0) instanceof PatternMatcher);
		assertTrue(game.items.get(0) instanceof ModalInviteClan.InviteItem);
		assertEquals(NpcModelEntity.class, game.entities.get(0));
		assertEquals(SteamVent.class, game.anomalies.get(0));
		assertEquals(4, game.recipes.size() + game.items.size() + game.entities.size() + game.anomalies.size());
	}
}
