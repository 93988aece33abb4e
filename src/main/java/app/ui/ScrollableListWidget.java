package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;

import fgm.Fonts;

/**
 * Panel of rows 20 pixels high with a vertical slider. Row labels are resolved through ClanNames
 * and may show a stack frame at the right edge.
 */
public class ScrollableListWidget extends BaseScreen {

    private List<String> items;
    public HashMap<Integer, Tile> entriesByIndex = new HashMap<>();
    public boolean useEntriesByIndex = false;
    public int listId;
    public int posX = 0;
    public int posY = 0;
    private int panelWidth;
    private int panelHeight;
    public int selectedIndex;
    private HashSet<String> selectedItems;
    public int hoveredRow;
    private int listHeight;
    public int scrollOffset;
    public int scrollLimit;
    private int sliderHeight;
    private boolean scrolling;
    private boolean multiSelect = false;
    private ScreenHost host;
    private boolean sortItems = true;
    public boolean visible = true;
    public boolean enabled = true;
    private boolean showEntries;
    private int lastScrollOffset = 0;
    public boolean scrollWheelEnabled = false;
    public boolean pressed = false;
    /** This frame's stacks, indexed like the row prefix minus one; the list screens hand them over. */
    public List<Tile> entries = new ArrayList<>();

    public ScrollableListWidget(BaseScreen host, int listId) {
        this.width = 176;
        this.height = 166;
        this.panelWidth = 176;
        this.panelHeight = 159;
        this.selectedIndex = -1;
        this.hoveredRow = -1;
        this.selectedItems = new HashSet<>();
        this.listHeight = 0;
        this.scrollOffset = 0;
        this.sliderHeight = 0;
        this.scrolling = false;

        // The host is kept only when it is a ScreenHost; otherwise it stays null and clicks are
        // never forwarded.
        if (host instanceof ScreenHost) {
            this.host = (ScreenHost) host;
        }

        items = new ArrayList<>();

        this.listId = listId;
        this.client = Game.getInstance();
        this.fontRenderer = this.client.font;
    }

    public ScrollableListWidget(BaseScreen host, int listId, boolean showEntries) {
        this.width = 176;
        this.height = 166;
        this.panelWidth = 176;
        this.panelHeight = 159;
        this.selectedIndex = -1;
        this.hoveredRow = -1;
        this.selectedItems = new HashSet<>();
        this.listHeight = 0;
        this.scrollOffset = 0;
        this.sliderHeight = 0;
        this.scrolling = false;

        if (host instanceof ScreenHost) {
            this.host = (ScreenHost) host;
        }

        this.items = new ArrayList<>();

        this.listId = listId;
        this.client = Game.getInstance();
        this.fontRenderer = this.client.font;
        this.showEntries = showEntries;
    }

    public void setBounds(int panelWidth, int panelHeight) {
        this.panelHeight = panelHeight;
        this.panelWidth = panelWidth;

        // recompute the slider dimensions
        this.listHeight = 20 * items.size();

        // Slider length is the visible share of the content. With panelHeight 159 the visible area
        // is 151; 20 items give listHeight 400 and a slider of 151 * 151 / 400 = 57.
        if (this.listHeight > 0) {
            this.sliderHeight = (int) (((double) (this.panelHeight - 8) / this.listHeight) * (this.panelHeight - 8));
        } else {
            // An empty list gets MAX_VALUE, so the "slider shorter than the track" checks fail and
            // no slider is drawn or dragged.
            this.sliderHeight = Integer.MAX_VALUE;
        }

        // Largest scroll offset. With 400 and 151 it is 400 - 151 - 1 + 3 = 251.
        this.scrollLimit = this.listHeight - (this.panelHeight - 8) - 1 + 3;
    }

    /**
     * Draws the list and handles slider dragging and wheel scrolling.
     *
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     * @param partialTicks partial ticks
     * @param dWheel mouse wheel delta
     */
    public void drawScreen(int mouseX, int mouseY, float partialTicks, int dWheel) {
        if (!this.visible) return;

        drawRect(this.posX, this.posY, this.panelWidth + this.posX, this.panelHeight + this.posY, 0xC0474343, 0xD0383434);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.client.textureManager.bindTexture(Textures.PANEL);

        // The slider is drawn only when the content is taller than the visible area.
        if (this.sliderHeight < this.panelHeight - 8) {
            this.drawSlider();
        }

        GL11.glPushMatrix();
        GL11.glRotatef(180, 1.0F, 0.0F, 0.0F);
        
        GL11.glPopMatrix();

        GL11.glPushMatrix();
        // From here drawItems works in panel-local coordinates.
        GL11.glTranslatef(this.posX, this.posY, 0.0F);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // When disabled, hoveredRow keeps its last value, and mouseClicked still acts on it.
        if (this.enabled) {
            this.hoveredRow = this.indexAt(mouseX, mouseY);
        }

        this.drawItems();
        GL11.glPopMatrix();

        if (this.sliderHeight < this.panelHeight - 8) {

            int localX = mouseX - this.posX;
            int localY = mouseY - this.posY;

            if (Mouse.isButtonDown(0)) {

                // A drag starts only inside the 5-pixel-wide slider strip. It continues while
                // button 0 is held, even if the mouse leaves the strip.
                if (localX >= this.panelWidth - 11 && localX < this.panelWidth - 6 && localY >= 4 && localY < this.panelHeight) {
                    this.scrolling = true;
                }
            } else {
                this.scrolling = false;
            }

            if (this.scrolling) {
                // Maps the mouse position to an offset. With local y 100, listHeight 400,
                // panelHeight 159 and slider 57: 60 * 400 / 119 - 57 = 144.
                this.scrollOffset = (localY - 40) * this.listHeight / (this.panelHeight - 40) - this.sliderHeight;

                if (this.scrollOffset < 0) {
                    this.scrollOffset = 0;
                }

                if (this.scrollOffset > this.scrollLimit) {
                    this.scrollOffset = this.scrollLimit;
                }
            }

            if (dWheel != 0 && this.scrollWheelEnabled) {
                // One notch moves one row, 20 pixels, whatever the delta's size. A positive delta
                // scrolls toward the top.
                this.scrollOffset += dWheel > 0 ? -20 : 20;

                if (this.scrollOffset > this.scrollLimit) {
                    this.scrollOffset = this.scrollLimit;
                }

                if (this.scrollOffset < 0) {
                    this.scrollOffset = 0;
                }
            }
        }
    }

    public boolean isRowHovered(int mouseX, int mouseY, int slotIndex) {
        int x = 4;
        // Row top in panel-local coordinates. The hit box reaches one pixel above and to the left
        // of the row.
        int y = 20 * slotIndex + 4 - snapToRow(lastScrollOffset, scrollOffset);
        return mouseX >= x - 1 && mouseX < x + this.panelWidth - 11 && mouseY >= y - 1 && mouseY < y + 20;
    }

    protected void drawItems() {

        // Rounds the offset to a whole row, toward the direction of the last movement. From 40
        // to 27 gives 20; from 0 to 27 gives 40.
        int y = snapToRow(lastScrollOffset, scrollOffset);
        lastScrollOffset = scrollOffset;
        for (int i = 0; i < items.size(); i++) {

            int x = 4;
            int drawY = 20 * i + 4 - y;
            // Only rows that fit entirely inside the panel are drawn.
            if (drawY < 4 || drawY + 12 >= this.panelHeight) continue;
            // Without a slider, the label area is 10 pixels wider.
            int extraWidth = this.sliderHeight < this.panelHeight - 8 ? 0 : 10;

            // The label must contain "=" and start with a 1-based integer followed by ":".
            // Otherwise parsing below throws.
            String label = ClanNames.getClanName(items.get(i));
            String value = label.split("=")[1];
            String name = label.split("=")[0];
            float labelWidth = (panelWidth + extraWidth + 20) * 0.8F;
            String full = name + value;

            GL11.glDisable(GL11.GL_ALPHA_TEST);

            // The hovered row is drawn brighter (alpha 0.8 instead of 0.5), with the selected
            // font.
            if (i == this.hoveredRow) {
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.8F);
                drawRowBackground(false, 181, 229 - drawY - drawY);
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                Fonts.drawText(full, x + 2, drawY + 5, Fonts.europeBold24, new Color(230,230,230,255));

                // entries are numbered from 1 in the label prefix
                int entryIndex = Integer.parseInt(label.split(":")[0]) - 1;
                Tile e;
                if (this.useEntriesByIndex) {
                    e = !this.entriesByIndex.isEmpty() ? entriesByIndex.get(entryIndex) : null;
                } else {
                    e = entries.get(entryIndex);
                }

            } else {
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.50F);
                drawRowBackground(false, 181, 229 - drawY - drawY);
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                Fonts.drawText(full, x + 2, drawY + 5, Fonts.europeNormal24, new Color(145,145,145,255));
            }

            if (this.showEntries) {
                int entryIndex = Integer.parseInt(label.split(":")[0]) - 1;
                // With useEntriesByIndex set, entries come from entriesByIndex, keyed by 0-based
                // index. Otherwise they come from entries at that index.
                if (this.useEntriesByIndex) {
                    if (!this.entriesByIndex.isEmpty()) {
                        Tile e = entriesByIndex.get(entryIndex);
                        if (e != null) {
                            GuiDrawUtil.drawFrame(e, this.panelWidth - 45, drawY + 2, String.valueOf(e.count), false);
                        }
                    }
                    
                } else {
                    Tile e = entries.get(entryIndex);
                    if (e != null) {
                        GuiDrawUtil.drawFrame(e, this.panelWidth - 45, drawY + 2, String.valueOf(e.count), false);
                    }

                }
            }
        }
    }

    private int snapToRow(int lastOffset, int offset) {
        int y, m = 20;
        if (lastOffset > offset) {
            y = offset;
            while (y % m != 0) {
                y--;
                if (y % m == 0) break;
            }
        } else {
            y = offset;
            while (y % m != 0) {
                y++;
                if (y % m == 0) break;
            }
        }
        return y;
    }

    /**
     * Get which item is selected.
     *
     * @return item from List, or null if none is selected
     */
    public String getSelectedItem() {
        return this.selectedIndex != -1 && this.selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    /**
     * Returns the slot index from the (x, y) position of the mouse.
     *
     * @param x mouse x position
     * @param y mouse y position
     * @return index, or -1 if no row is under the mouse
     */
    public int indexAt(int x, int y) {
        // Converts to panel-local coordinates. The first row whose hit box contains the point
        // wins.
        int mouseX = x - this.posX;
        int mouseY = y - this.posY;

        if (mouseX >= 4 && mouseX < panelWidth - 4 && mouseY >= -4 && mouseY < panelHeight) {
            for (int i = 0; i < items.size(); i++) {
                if (isRowHovered(mouseX, mouseY, i)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Handles a click on the hovered row: toggles it in the selection set or
     * selects it, then notifies the host.
     *
     * @param mouseX mouse x position
     * @param mouseY mouse y position
     * @param mouseButtonClicked which button was pressed
     */
    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButtonClicked) {
        // Acts on the row hovered at the last draw, not on the click position.
        if (this.hoveredRow < 0) {
            return;
        }

        // In multi-select mode a click toggles the item in the set and leaves selectedIndex
        // unchanged.
        if (this.multiSelect) {
            if (!selectedItems.contains(items.get(hoveredRow))) {
                selectedItems.add(items.get(hoveredRow));
            } else {
                selectedItems.remove(items.get(hoveredRow));
            }
        } else {
            this.selectedIndex = this.hoveredRow;
            // Clears the highlight until the next draw recomputes it.
            this.hoveredRow = -1;
        }


        if (this.host != null) {
            this.host.onItemClicked(mouseX, mouseY, mouseButtonClicked, this);
        }
 
    }

    /**
     * Draw the scroller control bar on the right side of the List.
     */
    private void drawSlider() {
        int x = this.posX + this.panelWidth - 9;
        // The slider top sits at the same fraction of the track as scrollOffset is of listHeight,
        // plus 4 pixels of padding.
        int top = this.posY + (int) (((double) this.scrollOffset / this.listHeight) * (this.panelHeight - 8)) + 4;
        int y = top;

        // The first, middle and last one-pixel rows are drawn with different arguments.
        drawSliderSegment(x, y++ , panelWidth, 9f, 5f, 1f);
        for (; y < top + this.sliderHeight - 1; y++) {
            drawSliderSegment(x, y , panelWidth, 10f, 5f, 1f);
        }
        drawSliderSegment(x, y , panelWidth, 11f, 5f, 1f);

    }

    /** One w x h row of the slider art at texel (u, v) of the bound panel texture. */
    private void drawSliderSegment(int x, int y, int u, float v, float w, float h) {
        drawTexturedRect(x, y, u, (int) v, (int) w, (int) h);
    }

    /**
     * Draws a background texture next to each item in the list.
     *
     * @param scrollPlaced has no effect, both cases draw the same texture
     */
    private void drawRowBackground(boolean scrollPlaced, int px, int py) {
        // aspect ratio of the display
        float a = Game.getInstance().displayWidth / Game.getInstance().displayHeight;
        float r;
        // Below a ratio of 2 the scale is the ratio itself. From 2 up, a / (a * 1) makes it 1.
        if (a < 2) {
            r = a;
        } else {
            r = a / (a * 1);
        }

        if (scrollPlaced) {
            RenderUtil.drawIcon(160, 20, r, (int) (this.width - (px * r)), this.height - (int) (py * r), Textures.ROW);
        } else {
            RenderUtil.drawIcon(160, 20, r, (int) (this.width - (px * r)), this.height - (int) (py * r), Textures.ROW);
        }

    }

    /**
     * Returns true if an item is selected.
     *
     * @return boolean
     */
    public boolean hasSelection() {
        return this.selectedIndex >= 0;
    }

    /**
     * Replaces the items, sorted case-insensitively.
     *
     * @param items the new items
     */
    public void setItems(List<String> items) {
        this.sortItems = true;
        // Sorts the caller's list in place and keeps it as the backing list.
        items.sort(String.CASE_INSENSITIVE_ORDER);
        this.items = items;
        this.setBounds(this.panelWidth, this.panelHeight);
    }

    public void setItemsUnsorted(List<String> items) {
        // replaceItem checks this flag to decide whether to re-sort.
        this.sortItems = false;
        this.items = items;
        this.setBounds(this.panelWidth, this.panelHeight);
    }

    /**
     * Replace an item with a new one, keeping the selection on it.
     *
     * @param lastEntry item to be replaced
     * @param newEntry item to put in its place
     */
    public void replaceItem(String lastEntry, String newEntry) {
        // The selection is held by value, so it survives the reorder. It becomes -1 if that value
        // is gone.
        String selected = this.getSelectedItem();

        // Only the first occurrence is removed. The new entry is added even if lastEntry was
        // absent.
        items.remove(lastEntry);
        items.add(newEntry);

        if (this.sortItems) {
            items.sort(String.CASE_INSENSITIVE_ORDER);
        }

        if (lastEntry.equals(selected)) {
            selected = newEntry;
        }

        this.selectedIndex = items.indexOf(selected);
        this.setBounds(this.panelWidth, this.panelHeight);
    }

    /**
     * Set the selectedIndex.
     *
     * @param entry item to select
     */
    public void selectItem(String entry) {
        // Becomes -1 when the entry is not in the list.
        this.selectedIndex = items.indexOf(entry);
    }

    /**
     * Removes all items, clearing the selected index and resetting scrolling.
     */
    public void clearItems() {
        // The multi-select set is left untouched.
        this.items = new ArrayList<>();
        this.selectedIndex = -1;
        this.scrollOffset = 0;
        this.setBounds(this.panelWidth, this.panelHeight);
    }

    /**
     * Get the current list of items.
     *
     * @return the items
     */
    public List<String> getItems() {
        return this.items;
    }

    public HashSet<String> getSelectedItems() {
        return this.selectedItems;
    }

    public void setSelectedItems(HashSet<String> set) {
        this.selectedItems = set;
    }

    /**
     * Only stops hover tracking; the list is still drawn while visible is true.
     */
    public ScrollableListWidget disable() { this.enabled = false; return this; }

}
