// Stand-in for the game host: the mod loader's client handle.
package cpw.mods.fml.client;

import app.ui.Game;

public class FMLClientHandler {

    private static final FMLClientHandler INSTANCE = new FMLClientHandler();

    public static FMLClientHandler instance() {
        return INSTANCE;
    }

    public Game getClient() {
        return Game.getInstance();
    }
}
