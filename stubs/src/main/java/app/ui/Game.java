// Stand-in for the game host: the client instance that holds the display, settings and the open screen.
package app.ui;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import fgm.FgmMod;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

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

    /** The game's registries the mod adds its parts to. */
    public final List<Recipe> recipes = new ArrayList<>();
    public final List<Modal> items = new ArrayList<>();
    public final List<Class<? extends Entity>> entities = new ArrayList<>();
    public final List<Class<? extends AnomalyBlock>> anomalies = new ArrayList<>();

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

    /**
     * Runs the game window around one part of the mod: the class named by args[0] (in app.ui or
     * fgm), a screen, or a model drawn turning. Escape closes it.
     */
    public static void main(String[] args) throws Exception {
        Game game = getInstance();
        Display.setDisplayMode(new DisplayMode(game.displayWidth, game.displayHeight));
        Display.setTitle(args[0]);
        Display.create();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, game.displayWidth / game.scaleFactor, game.displayHeight / game.scaleFactor, 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        FgmMod.init();
        if (!System.getProperty("data", "").isEmpty()) ModNetwork.loadData(System.getProperty("data"));
        Object shown = create(Class.forName(args[0].contains(".") ? args[0] : findClass(args[0])));
        if (shown instanceof BaseScreen) game.displayScreen((BaseScreen) shown);
        else if (shown instanceof Interactive) game.displayScreen(new UiBase((Interactive) shown));
        game.run(shown instanceof ModelBase ? (ModelBase) shown : null);
        Display.destroy();
    }

    private static String findClass(String name) {
        for (String pkg : new String[]{"app.ui.", "fgm."}) {
            try {
                return Class.forName(pkg + name).getName();
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        throw new IllegalArgumentException("no class " + name);
    }

    /**
     * Builds the part with no argument, or with the game or the open container's stack compound
     * where its constructor takes one.
     */
    private static Object create(Class<?> type) throws ReflectiveOperationException {
        for (Constructor<?> c : type.getConstructors()) {
            if (c.getParameterCount() == 1 && c.getParameterTypes()[0] == Game.class) return c.newInstance(getInstance());
            if (c.getParameterCount() == 1 && c.getParameterTypes()[0] == NBTTagCompound.class) return c.newInstance(ModNetwork.container);
        }
        return type.getConstructor().newInstance();
    }

    private void run(ModelBase model) throws LWJGLException {
        Entity dummy = new Entity(world);
        long tick = System.nanoTime();
        long pressed = 0;
        int held = -1;
        while (!Display.isCloseRequested() && (currentScreen != null || model != null)) {
            int w = displayWidth / scaleFactor;
            int h = displayHeight / scaleFactor;
            int mouseX = Mouse.getX() / scaleFactor;
            int mouseY = h - Mouse.getY() / scaleFactor - 1;
            while (currentScreen != null && Mouse.next()) {
                int x = Mouse.getEventX() / scaleFactor;
                int y = h - Mouse.getEventY() / scaleFactor - 1;
                int button = Mouse.getEventButton();
                if (button >= 0 && Mouse.getEventButtonState()) {
                    held = button;
                    pressed = System.currentTimeMillis();
                    currentScreen.mouseClicked(x, y, button);
                } else if (button >= 0) {
                    held = -1;
                    currentScreen.onMouseRelease(x, y, button);
                } else if (held >= 0) {
                    currentScreen.onMouseDrag(x, y, held, System.currentTimeMillis() - pressed);
                }
                if (currentScreen == null) break;
            }
            MouseState.isDown = held >= 0;
            while (Keyboard.next()) {
                if (!Keyboard.getEventKeyState()) continue;
                if (currentScreen != null) currentScreen.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
                else if (Keyboard.getEventKey() == Keyboard.KEY_ESCAPE) model = null;
            }
            for (; System.nanoTime() - tick >= 50_000_000L; tick += 50_000_000L) {
                if (currentScreen != null) currentScreen.updateScreen();
            }
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glLoadIdentity();
            GL11.glTranslatef(0, 0, -2000);
            float partialTicks = (System.nanoTime() - tick) / 50_000_000F;
            if (currentScreen != null) {
                currentScreen.drawScreen(mouseX, mouseY, partialTicks);
            } else if (model != null) {
                GL11.glEnable(GL11.GL_DEPTH_TEST);
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
                GL11.glColor4f(1, 1, 1, 1);
                GL11.glTranslatef(w / 2F, h / 4F, 0);
                GL11.glScalef(100, 100, 100);
                GL11.glRotatef(System.currentTimeMillis() % 7200 / 20F, 0, 1, 0);
                model.render(dummy, 0, 0, System.currentTimeMillis() / 50F, 0, 0, 0.0625F);
                GL11.glDisable(GL11.GL_DEPTH_TEST);
            }
            Display.update();
            Display.sync(60);
        }
    }
}
