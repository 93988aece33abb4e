package fgm;

import app.ui.Game;
import app.ui.NpcModelEntity;
import app.ui.PatternMatcher;

/**
 * The mod's start: loads the fonts and registers the mod's recipe, item and entity with the game.
 */
public class FgmMod {

	public static void init() {
		Fonts.loadFonts();
		Game game = Game.getInstance();
		game.recipes.add(new PatternMatcher());
		game.entities.add(NpcModelEntity.class);
	}
}
