// Stand-in for the game host: the client instance that holds the display, settings and the open screen.
package app.ui;

public class Game {

    private static Game instance;

    public Settings settings = new Settings();
    public Owner player;
    public World world = new World();
    public Font font = new Font();
    public TextureManager textureManager = new TextureManager();
    public BaseScreen gui = new BaseScreen();
    public BaseScreen currentScreen;
    public int displayWidth = 854;
    public int displayHeight = 480;
    public int scaleFactor = 1;
    private final SoundHandler soundHandler = new SoundHandler();

    public static Game getInstance() {
        if (instance == null) {
            instance = new Game();
            instance.player = new Owner(instance.world, "Player");
        }
        return instance;
    }

    public SoundHandler getSoundHandler() {
        return soundHandler;
    }

    public TextureManager getResourceManager() {
        return textureManager;
    }

    public void displayScreen(BaseScreen screen) {
        if (currentScreen != null) currentScreen.onGuiClosed();
        currentScreen = screen;
        if (screen != null) screen.setBounds(this, displayWidth / scaleFactor, displayHeight / scaleFactor);
    }
}
