/*
 * Shows the player's inventory as a scrollable list of numbered text lines, filtered by five tabs,
 * and sends the slot position of a clicked line to the server. initGui creates or reuses the list
 * stored under key 2 and places it. Each drawScreen call rebuilds that list from Inventory.slots
 * for the current tab. selectTab switches currentTab and empties the list. mouseClicked reads the
 * slot number back out of the chosen line. The methods share the pages map and currentTab, and
 * each relies on an entry existing under key 2.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

import org.lwjgl.input.Mouse;

public class PlayerMenuGui extends BaseScreen {
    public static final
    TextureRef SLOT = new TextureRef("starwars", "textures/gui/playermenu/slot.png");
    public static final
    TextureRef SLOT_ALL = new TextureRef("starwars", "textures/gui/playermenu/slotall.png");
    public static final
    TextureRef SLOT_OTHER = new TextureRef("starwars", "textures/gui/playermenu/slotother.png");
    public static final
    TextureRef SLOT_ARTS = new TextureRef("starwars", "textures/gui/playermenu/slotarts.png");
    public static final
    TextureRef SLOT_EQUIP = new TextureRef("starwars", "textures/gui/playermenu/slotequip.png");
    public static final
    TextureRef SLOT_ITEMS = new TextureRef("starwars", "textures/gui/playermenu/slotitems.png");

    /**
     * Keyed by each widget's listId. Only key 2 is ever read, so the list created in initGui must
     * report listId 2 or the other methods get null.
     */
    public HashMap<Integer, ScrollableListWidget> pages = new HashMap<>();
    public String selectedLine = "";
    boolean pressed = false;
    /**
     * Starts true, so a button already held down when the screen opens is not counted as a press.
     */
    boolean waitingForRelease = true;
    /**
     * Refilled with every slot on each frame, including null ones, then emptied at the end of
     * drawScreen.
     */
    ArrayList<Tile> slotItems = new ArrayList<>();


    @Override
    public void initGui() {

        this.buttonPressed = true;


        posX = 5;

        // The box is centred on the screen, and the list sits inside it at an offset of +16, +66.
        // For example, a width of 854 gives boxPosX 256 and page.posX 272.
        int boxPosX = this.width / 2 - 171;
        int boxPosY = this.height / 2 - 160;

        ScrollableListWidget page = this.pages.getOrDefault(2, new ScrollableListWidget(this, 2, true));

        page.setBounds(client, 350, 250);
        page.getItems().clear();
        // This second call sets the same 320 by 208 size that drawScreen applies on every frame.
        page.setBounds(320, 208);

        page.posX = boxPosX + 16;

        page.posY = boxPosY + 66;

        this.pages.putIfAbsent(page.listId, page);

    }


    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {

        super.mouseClicked(mouseX, mouseY, mouseButton);


        if (mouseButton == 0) {

            ScrollableListWidget page = this.pages.get(2);

            // Iterating over a copy lets pages be changed during a click without breaking the
            // loop.
            for (ScrollableListWidget p : new ArrayList<>(this.pages.values())) {

                p.mouseClicked(mouseX, mouseY, mouseButton);

                if (p.equals(page)) {
                    if (p.getSelectedItem() != null && !p.getSelectedItem().equalsIgnoreCase("")) {
                        // The parse relies on the format built in drawScreen. For example, "3:
                        // Blaster - 1 шт." splits to "3", which gives position 2. A line without a
                        // leading number would throw NumberFormatException.
                        this.selectedLine = p.getSelectedItem();


                        // Lines start with the 1-based slot number
                        int position = Integer.parseInt(p.getSelectedItem().split(":")[0]) - 1;


                        ModNetwork.channel.sendToServer(new WikiPage(position, "wiki"));

                        // Clearing the selection stops a later click from sending the same slot
                        // again.
                        p.selectItem("");
                    }
                }
            }
        }
    }

    @Override
    protected void selectTab() {

        // Any tab outside 1 to 5 leaves currentTab and the list unchanged.
        switch (this.clickedTab) {


            case 1:
                currentTab = 1;
                // The next drawScreen refills the list using the new tab's filter.
                this.pages.get(2).clearItems();
                break;
            case 2:
                currentTab = 2;
                this.pages.get(2).clearItems();
                break;
            case 3:
                currentTab = 3;
                this.pages.get(2).clearItems();
                break;
            case 4:
                currentTab = 4;
                this.pages.get(2).clearItems();
                break;
            case 5:
                currentTab = 5;
                this.pages.get(2).clearItems();
                break;
            default:
                break;


        }

    }


    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {


        super.drawScreen(mouseX, mouseY, partialTicks);

        // The button is ignored until it has been released once after the screen opens. Release
        // clears waitingForRelease for good, and only later presses set pressed.
        if (Mouse.isButtonDown(0) && !this.waitingForRelease) {
            this.pressed = true;
        } else if (!Mouse.isButtonDown(0)) {
            this.pressed = false;
            this.waitingForRelease = false;
        }

        for (ScrollableListWidget page : this.pages.values()) {


            if (page.listId == 2) {
                // The list is rebuilt from scratch on every frame, so it follows inventory changes
                // without any separate update step.
                page.getItems().clear();

                int index = 0;

                for (Tile slot : Inventory.slots.values()) {


                    this.slotItems.add(slot);


                    // Incremented before use, so line numbers start at 1 and follow the slot's
                    // position in Inventory.slots, counting empty and filtered slots. mouseClicked
                    // subtracts 1 to get the index back.
                    index++;


                    // Null slots add no line, but they still use up a number. Because the number
                    // leads each line, this contains check only skips exact repeats of the same
                    // slot.
                    if (slot != null && !page.getItems().contains(index + ": " + slot.getName() + " - " + slot.count + " шт.")) {

                        // Tab 1 adds every slot. Tabs 2 to 5 each add only their listed item
                        // types, and any other tab value adds nothing.
                        if (currentTab == 1) {

                            page.getItems().add(index + ": " + slot.getName() + " - " + slot.count + " шт.");


                        } else if (currentTab == 2) {
                            if (slot.getItem() instanceof WeaponItem || slot.getItem() instanceof ArmorItem) {
                                page.getItems().add(index + ": " + slot.getName() + " - " + slot.count + " шт.");


                            }

                        } else if (currentTab == 3) {

                            if (slot.getItem() instanceof Helmet || slot.getItem() instanceof Boots) {
                                page.getItems().add(index + ": " + slot.getName() + " - " + slot.count + " шт.");


                            }
                        } else if (currentTab == 4) {
                            if (slot.getItem() instanceof AmmoItem || slot.getItem() instanceof Amulet || slot.getItem() instanceof Bracelet) {
                                page.getItems().add(index + ": " + slot.getName() + " - " + slot.count + " шт.");

                            }
                        } else if (currentTab == 5 &&
                                (slot.getItem() instanceof Food || slot.getItem() instanceof ConsumableItem || slot.getItem() instanceof Material)) {
                            page.getItems().add(index + ": " + slot.getName() + " - " + slot.count + " шт.");

                        }
                    }
                }

                page.entries = this.slotItems;

                page.setBounds(320, 208);

                // Mouse.getDWheel returns the wheel movement since its previous call, so reading
                // it here once per frame passes on only this frame's scrolling.
                page.drawScreen(mouseX, mouseY, partialTicks, Mouse.getDWheel());
            }
        }


        // The five tabs all share the base texture SLOT and are spaced 80 apart in the second
        // offset, from 160 down to -160.
        drawTab(1, 350, 160, SLOT, SLOT_ALL, mouseX, mouseY);

        drawTab(2, 350, 80, SLOT, SLOT_EQUIP, mouseX, mouseY);

        drawTab(3, 350, 0, SLOT, SLOT_ITEMS, mouseX, mouseY);

        drawTab(4, 350, -80, SLOT, SLOT_ARTS, mouseX, mouseY);

        drawTab(5, 350, -160, SLOT, SLOT_OTHER, mouseX, mouseY);

        // Runs after page.entries has been given this list for the frame.
        slotItems.clear();
    }
}
