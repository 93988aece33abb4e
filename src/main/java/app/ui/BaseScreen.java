package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * The project's base screen: the plain screen part the game shows and drives, plus the tab strip
 * the list screens share.
 */
public class BaseScreen {

    /** Size of a square tab, in screen units. */
    private static final int TAB_SIZE = 32;

    public int width;
    public int height;
    protected Game client;
    protected Font fontRenderer;
    protected List<BaseButton> buttonList = new ArrayList<>();
    protected boolean buttonPressed;
    protected int posX;

    /** The active filter tab; 1 shows everything. */
    protected int currentTab = 1;
    /** The tab just clicked, read by selectTab. */
    protected int clickedTab;
    private final Map<Integer, int[]> tabRects = new HashMap<>();

    public void setBounds(Game client, int width, int height) {
        this.client = client;
        this.fontRenderer = client.font;
        this.width = width;
        this.height = height;
        initGui();
    }

    public void initGui() {
    }

    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        for (BaseButton button : buttonList) {
            button.drawButton(client, mouseX, mouseY);
        }
    }

    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton == 0) {
            for (BaseButton button : new ArrayList<>(buttonList)) {
                if (button.mousePressed(client, mouseX, mouseY)) {
                    button.playPressSound(client.getSoundHandler());
                    actionPerformed(button);
                }
            }
        }
        for (Map.Entry<Integer, int[]> tab : tabRects.entrySet()) {
            int[] r = tab.getValue();
            if (isHovered(mouseX, mouseY, r[0], r[1], r[2], r[3])) {
                clickedTab = tab.getKey();
                selectTab();
                break;
            }
        }
    }

    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) onClose();
    }

    public void updateScreen() {
    }

    public void onGuiClosed() {
    }

    public void onClose() {
        client.displayScreen(null);
    }

    public boolean doesPauseGame() {
        return true;
    }

    protected void actionPerformed(BaseButton button) {
    }

    protected void onMouseDrag(int mouseX, int mouseY, int button, long timeSinceLastClick) {
    }

    protected void onMouseRelease(int mouseX, int mouseY, int state) {
    }

    /** Hook run after a tab click has set clickedTab. */
    protected void selectTab() {
    }

    /** Fills a rectangle with a vertical gradient from colorTop to colorBottom (ARGB). */
    public static void drawRect(int left, int top, int right, int bottom, int colorTop, int colorBottom) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glBegin(GL11.GL_QUADS);
        color(colorTop);
        GL11.glVertex2f(right, top);
        GL11.glVertex2f(left, top);
        color(colorBottom);
        GL11.glVertex2f(left, bottom);
        GL11.glVertex2f(right, bottom);
        GL11.glEnd();
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1, 1, 1, 1);
    }

    private static void color(int argb) {
        GL11.glColor4f((argb >> 16 & 255) / 255F, (argb >> 8 & 255) / 255F, (argb & 255) / 255F, (argb >>> 24) / 255F);
    }

    /** Draws a w x h part of the bound 256 x 256 atlas, from texel (u, v), at (x, y). */
    public void drawTexturedRect(int x, int y, int u, int v, int w, int h) {
        quad(x, y, w, h, u / 256F, v / 256F, (u + w) / 256F, (v + h) / 256F);
    }

    private static void quad(float x, float y, float w, float h, float u0, float v0, float u1, float v1) {
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(u0, v1);
        GL11.glVertex2f(x, y + h);
        GL11.glTexCoord2f(u1, v1);
        GL11.glVertex2f(x + w, y + h);
        GL11.glTexCoord2f(u1, v0);
        GL11.glVertex2f(x + w, y);
        GL11.glTexCoord2f(u0, v0);
        GL11.glVertex2f(x, y);
        GL11.glEnd();
    }

    /**
     * Draws tab {@code id} at half-scale offsets from the screen centre and records its rectangle
     * for mouseClicked: darker while hovered, bright while it is the current tab.
     */
    protected void drawTab(int id, int x, int y, TextureRef background, TextureRef icon, int mouseX, int mouseY) {
        int left = width / 2 + x / 2;
        int top = height / 2 - y / 2;
        tabRects.put(id, new int[]{left, top, TAB_SIZE, TAB_SIZE});
        float shade = id == currentTab ? 1.0F : isHovered(mouseX, mouseY, left, top, TAB_SIZE, TAB_SIZE) ? 0.6F : 0.8F;
        GL11.glColor4f(shade, shade, shade, 1.0F);
        client.textureManager.bindTexture(background);
        RenderUtil.drawRect(left, top, TAB_SIZE, TAB_SIZE);
        client.textureManager.bindTexture(icon);
        RenderUtil.drawRect(left, top, TAB_SIZE, TAB_SIZE);
        GL11.glColor4f(1, 1, 1, 1);
    }

    /** Half-open rectangle test. */
    protected boolean isHovered(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && my >= y && mx < x + w && my < y + h;
    }
}
