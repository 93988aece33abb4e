package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.newdawn.slick.UnicodeFont;

import fgm.Fonts;
import fgm.ScrollPane;

/**
 * Loot cells in rows of columns square cells, spacing apart, inside the design-unit rectangle
 * (x, y, width, height), clipped to it; when scrollable, dragging the content scrolls it.
 */
public class GridPanel {

    private final int x, y, width, height;
    private int columns = 1;
    private int spacing;
    private boolean scrollable;
    private List<LootEntry> entries = new ArrayList<>();
    private Consumer<LootEntry> clickListener;
    private final ScrollPane clip = new ScrollPane();
    private float scroll;
    private float maxScroll;
    /** Pointer y of the drag in progress, -1 when none. */
    private int dragY = -1;

    public GridPanel(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setEntries(List<LootEntry> entries) {
        this.entries = entries;
    }

    public List<LootEntry> getEntries() {
        return entries;
    }

    public void setClickListener(Consumer<LootEntry> clickListener) {
        this.clickListener = clickListener;
    }

    public void build() {
        clip.setX(x);
        clip.setY(y);
        clip.setWidth(width);
        clip.setHeight(height);
        relayout(Layout.screenHeight);
    }

    /** After the entries change: the scroll limit, and the scroll kept within it (design units need no screen height). */
    public void relayout(int screenHeight) {
        int rows = (entries.size() + columns - 1) / columns;
        maxScroll = Math.max(0, rows * (cellSize() + spacing) - spacing - height);
        scrollTo(scroll);
    }

    public void render(int mouseX, int mouseY) {
        LootEntry over = at(mouseX, mouseY);
        clip.setScale(Game.getInstance().scaleFactor);
        clip.beginClip();
        for (int i = 0; i < entries.size(); i++) {
            float[] r = cell(i);
            Tile stack = entries.get(i).getItem();
            RenderUtil.drawQuad(r[0], r[1], r[2], r[3], entries.get(i) == over ? 0.5F : 0.3F, 0, 0, 0, true);
            GuiDrawUtil.drawFrame(stack, (int) (r[0] + r[2] / 2) - 8, (int) (r[1] + r[3] / 2) - 8, String.valueOf(stack.count), entries.get(i) == over);
        }
        clip.endClip();
    }

    /** The hovered cell's stack name in a box at the pointer, drawn over everything else. */
    public void renderHovered(int mouseX, int mouseY) {
        LootEntry over = at(mouseX, mouseY);
        if (over == null) return;
        String name = over.getItem().getName();
        UnicodeFont font = Fonts.FONT_RobotoMedium_16.getRenderer();
        float h = Layout.scale(32.0F);
        RenderUtil.drawQuad(mouseX + 8, mouseY - h, Layout.scale(font.getWidth(name) * 2 + 16), h, 0.8F, 0, 0, 0, true);
        Fonts.drawText(font, name, mouseX + 8 + Layout.scale(8.0F), mouseY - h + Layout.scale(8.0F), Layout.scale(2.0F), TextColor.TEXT.getRGB());
    }

    /** A left click hands the entry under the pointer (or null) to the listener and may start a drag. */
    public void onClick(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0) return;
        if (scrollable && inside(mouseX, mouseY)) dragY = mouseY;
        clickListener.accept(at(mouseX, mouseY));
    }

    public void onDrag(int mouseX, int mouseY, int mouseButton, long timeSinceLastClick) {
        if (dragY < 0) return;
        scrollTo(scroll - (mouseY - dragY) / Layout.scale(1.0F));
        dragY = mouseY;
    }

    public void onRelease(int mouseX, int mouseY, int state) {
        dragY = -1;
    }

    /** Drops the drag and the scroll. */
    public void close(int screenHeight) {
        dragY = -1;
        scroll = 0;
    }

    private void scrollTo(float to) {
        scroll = Math.max(0, Math.min(maxScroll, to));
    }

    private float cellSize() {
        return (width - (columns - 1) * spacing) / (float) columns;
    }

    /** Cell i in GUI units: x, y, width, height. */
    private float[] cell(int i) {
        float step = cellSize() + spacing;
        return new float[]{Layout.scaleX(x + i % columns * step), Layout.scale(y + i / columns * step - scroll), Layout.scale(cellSize()), Layout.scale(cellSize())};
    }

    private boolean inside(int mouseX, int mouseY) {
        return RenderUtil.isInside(mouseX, mouseY, Layout.scaleX(x), Layout.scale(y), Layout.scale(width), Layout.scale(height));
    }

    /** The entry whose cell holds the pointer, within the panel; null elsewhere. */
    private LootEntry at(int mouseX, int mouseY) {
        if (!inside(mouseX, mouseY)) return null;
        for (int i = 0; i < entries.size(); i++) {
            float[] r = cell(i);
            if (RenderUtil.isInside(mouseX, mouseY, r[0], r[1], r[2], r[3])) return entries.get(i);
        }
        return null;
    }
}
