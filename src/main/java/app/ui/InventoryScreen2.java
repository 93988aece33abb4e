/*
 * Shows the inventory stored under "inv" in the screen's context compound as a scrollable text
 * list and sends the server the slot index of a clicked line. The static panels map holds the list
 * widget under id 2; initGui sizes and places it, drawScreen refills its lines every frame, and
 * mouseClicked reads and clears its selection. Closing the screen sends a close packet.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

import org.lwjgl.input.Mouse;

public class InventoryScreen2 extends BaseScreen {
    /**
     * Static, so widgets outlive one screen and are shared by every instance; initGui reuses the
     * one stored under id 2.
     */
    public static HashMap<Integer, ScrollableListWidget> panels = new HashMap<>();
    public String label = "";
    public NBTTagCompound context;
    ArrayList<Tile> items = new ArrayList<>();

    public InventoryScreen2(NBTTagCompound context) {
        this.context = context;
    }

    @Override
    public void initGui() {
        label = "";
        buttonPressed = false;
        int x = this.width / 2 - 171;
        int y = this.height / 2 - 128;
        ScrollableListWidget panel = panels.getOrDefault(2, new ScrollableListWidget(this, 2, true));
        panel.setBounds(client, 350, 250);
        panel.getItems().clear();
        panel.setBounds(120, 208);
        panel.posX = x + 16;
        panel.posY = y + 36;
        // Stores the widget only on first use, so later openings keep the widget already in the
        // map.
        panels.putIfAbsent(panel.listId, panel);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        if (mouseButton == 0) {
            ScrollableListWidget main = panels.get(2);
            for (ScrollableListWidget panel : new ArrayList<>(panels.values())) {
                panel.mouseClicked(mouseX, mouseY, mouseButton);
                if (panel.equals(main)) {
                    label = panel.getSelectedItem();
                    if (label != null && !label.equalsIgnoreCase("")) {
                        // Entries start with their 1-based position followed by ':'
                        int index = Integer.parseInt(label.split(":")[0]) - 1;
                        ModNetwork.channel.sendToServer(new SelectPacket(index));
                    }
                    label = "";
                    panel.selectItem("");
                }
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        for (ScrollableListWidget panel : panels.values()) {
            if (panel.listId == 2) {
                panel.getItems().clear();
                int count = 0;
                // Refills the list on every frame. Empty slots give no line but still advance
                // count, so numbers match slot positions: if slot 0 is empty and slot 1 holds an
                // item, its line is "2: …" and a click sends index 1.
                for (int i = 0; i < context.getInventory("inv", 10).size(); ++i) {
                    Tile tile = Tile.create(context.getInventory("inv", 10).getItem(i));
                    items.add(tile);
                }
                for (Tile tile : items) {
                    int index = count + 1;
                    // Skips a line that is already in the list.
                    if (tile != null && !panel.getItems().contains(index + ": " + tile.getName() + " - " + tile.count + " шт.")) {
                        panel.getItems().add(index + ": " + tile.getName() + " - " + tile.count + " шт.");
                    }
                    count++;
                }
                panel.entries = items;
                panel.setBounds(320, 208);
                panel.drawScreen(mouseX, mouseY, partialTicks, Mouse.getDWheel());
            }
        }
        // panel.entries refers to this same list, so it holds the tiles only while drawing.
        items.clear();
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        // Tells the server the screen is gone.
        ModNetwork.channel.sendToServer(new ClosePacket());
    }
}
