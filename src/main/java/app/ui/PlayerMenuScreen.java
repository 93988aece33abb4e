/*
 * Shows the player's inventory as a filtered text list with five category tabs, a balance line and
 * two action buttons. initGui places the list widget stored under id 2 in the static tabs map, and
 * each drawScreen frame rebuilds that list from Inventory.slots according to currentTab, draws it,
 * then draws the tabs and buttons. A left click copies the list's selected label into
 * selectedText, and the first button parses the slot number back out of that label to send a
 * selection packet. mouseHeld and waitingForRelease are shared between drawScreen and drawButton
 * so a held click fires a button only once.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

import org.lwjgl.input.Mouse;
import org.newdawn.slick.Color;

import fgm.Fonts;

public class PlayerMenuScreen extends BaseScreen
{
    //Textures
    public static final TextureRef SLOT_TEXTURE = new TextureRef("starwars", "textures/gui/playermenu/slot.png");
    public static final TextureRef SLOT_ALL_TEXTURE = new TextureRef("starwars", "textures/gui/playermenu/slotall.png");
    public static final TextureRef SLOT_OTHER_TEXTURE = new TextureRef("starwars", "textures/gui/playermenu/slotother.png");
    public static final TextureRef SLOT_ARTS_TEXTURE = new TextureRef("starwars", "textures/gui/playermenu/slotarts.png");
    public static final TextureRef SLOT_EQUIP_TEXTURE = new TextureRef("starwars", "textures/gui/playermenu/slotequip.png");
    public static final TextureRef SLOT_ITEMS_TEXTURE = new TextureRef("starwars", "textures/gui/playermenu/slotitems.png");

    /**
     * Static, so the list widgets and their positions persist across instances of this screen;
     * keyed by listId, and only id 2 is created here.
     */
    public static HashMap<Integer, ScrollableListWidget> tabs = new HashMap<Integer, ScrollableListWidget>();
    /**
     * Label of the selected list row, in the number, name and count form built in drawScreen;
     * buttonClicked reads the number back from it.
     */
    public String selectedText = "";

    boolean mouseHeld = false;
    boolean waitingForRelease = true;

    /**
     * Every slot value seen in the current frame, nulls included; filled in drawScreen's loop and
     * emptied at its end.
     */
    ArrayList<Tile> slotItems = new ArrayList<Tile>();

    @Override
    public void initGui()
    {
        selectedText = "";
        buttonPressed = false;
        // Top-left of a box centred on screen; the list is placed 16 px right of and 46 px below
        // this corner.
        int boxPosX = width / 2 - 171;
        int boxPosY = height / 2 - 160;
        // Reuses the stored widget when one exists; a new one only enters the map through
        // putIfAbsent below.
        ScrollableListWidget itemTab = tabs.getOrDefault(2, new ScrollableListWidget(this, 2, true));
        itemTab.setBounds(client, 350, 250);
        itemTab.getItems().clear();
        itemTab.setBounds(320, 168);
        itemTab.posX = boxPosX + 16;
        itemTab.posY = boxPosY + 46;
        tabs.putIfAbsent(itemTab.listId, itemTab);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        if (mouseButton == 0)
        {
            ScrollableListWidget itemTab = tabs.get(2);
            // Iterates over a copy of the values, so a tab handler that changes the map does not
            // disturb this loop.
            for (ScrollableListWidget tab : new ArrayList<ScrollableListWidget>(tabs.values()))
            {
                tab.mouseClicked(mouseX, mouseY, mouseButton);
                // Only the item list's selection is kept; other tabs still receive the click but
                // don't change selectedText.
                if (tab.equals(itemTab)) selectedText = tab.getSelectedItem();
            }
        }
    }
    @Override
    protected void selectTab()
    {
        // Values outside 1 to 5 leave currentTab unchanged. Each case empties the item list so
        // drawScreen refills it with the new filter.
        switch(clickedTab)
        {
            case 1: currentTab = 1; tabs.get(2).clearItems(); break;
            case 2: currentTab = 2; tabs.get(2).clearItems(); break;
            case 3: currentTab = 3; tabs.get(2).clearItems(); break;
            case 4: currentTab = 4; tabs.get(2).clearItems(); break;
            case 5: currentTab = 5; tabs.get(2).clearItems(); break;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Edge detector for the left button. waitingForRelease is cleared whenever the button is
        // up and set by drawButton once a press fires, so holding the button fires a button at
        // most once per press.
        if (Mouse.isButtonDown(0) && !waitingForRelease)
        {
            mouseHeld = true;
        }
        else if (!Mouse.isButtonDown(0))
        {
            mouseHeld = false;
            waitingForRelease = false;
        }
        for (ScrollableListWidget tab : tabs.values())
        {
            if (tab.listId == 2)
            {
                // The list is rebuilt from scratch every frame, so inventory changes appear on the
                // next draw.
                tab.getItems().clear();

                // Counts every slot value, empty ones too, so a label's number is the 1-based
                // position in Inventory.slots iteration order: with slots A, null, B the labels
                // are numbered 1 and 3.
                int index = 0;
                for (Tile slot : Inventory.slots.values())
                {
                    slotItems.add(slot);

                    if (slot == null)
                    {
                        index++;
                        continue;
                    }
                    index++;
                    String label = index + ": " + slot.getItemName() + " - " + slot.count + " шт.";
                    if (!tab.getItems().contains(label))
                    {
                        // currentTab picks the filter: 1 shows every item, 2 weapons and armour, 3
                        // helmets and boots, 4 ammo, amulets and bracelets, 5 food, consumables
                        // and materials.
                        if (currentTab == 1)
                        {
                            tab.getItems().add(index + ": " + slot.getItemName() + " - " + slot.count + " шт.");
                        }
                        else if (currentTab == 2)
                        {
                            if (slot.getItem() instanceof WeaponItem || slot.getItem() instanceof ArmorItem)
                            {
                                tab.getItems().add(index + ": " + slot.getItemName() + " - " + slot.count + " шт.");
                            }
                        }
                        else if (currentTab == 3)
                        {
                            if (slot.getItem() instanceof Helmet || slot.getItem() instanceof Boots)
                            {
                                tab.getItems().add(index + ": " + slot.getItemName() + " - " + slot.count + " шт.");
                            }
                        }
                        else if (currentTab == 4)
                        {
                            if (slot.getItem() instanceof AmmoItem || slot.getItem() instanceof Amulet || slot.getItem() instanceof Bracelet)
                            {
                                tab.getItems().add(index + ": " + slot.getItemName() + " - " + slot.count + " шт.");
                            }
                        }
                        else if (currentTab == 5)
                        {
                            if (slot.getItem() instanceof Food || slot.getItem() instanceof ConsumableItem || slot.getItem() instanceof Material)
                            {
                                tab.getItems().add(index + ": " + slot.getItemName() + " - " + slot.count + " шт.");
                            }
                        }
                    }
                }
                // Hands the widget the full slot list for this frame, not only the rows that
                // passed the filter.
                tab.entries = slotItems;
                tab.setBounds(320, 168);
                // Mouse.getDWheel returns the wheel movement since its previous call, so the
                // scroll amount is consumed here once per frame.
                tab.drawScreen(mouseX, mouseY, partialTicks, Mouse.getDWheel());
            }
        }

        // The five tabs share the first numeric argument and step the second down by 80, from 200
        // to -120; their ids match the currentTab values used by the filter above.
        drawTab(1, 350, 200, SLOT_TEXTURE, SLOT_ALL_TEXTURE, mouseX, mouseY);
        drawTab(2, 350, 120, SLOT_TEXTURE, SLOT_EQUIP_TEXTURE, mouseX, mouseY);
        drawTab(3, 350, 40, SLOT_TEXTURE, SLOT_ITEMS_TEXTURE, mouseX, mouseY);
        drawTab(4, 350, -40, SLOT_TEXTURE, SLOT_ARTS_TEXTURE, mouseX, mouseY);
        drawTab(5, 350, -120, SLOT_TEXTURE, SLOT_OTHER_TEXTURE, mouseX, mouseY);

        // A different anchor from initGui's box; the balance text and both buttons are placed
        // relative to this one.
        int boxPosX = width / 2 - 100;
        int boxPosY = height / 2 - 50;

        Fonts.drawText("Ваш баланс: " + PlayerData.get(client.player).getBalance(), boxPosX - 50, boxPosY + 148.0F, Fonts.roboto24, new Color(255, 255, 255, 255));
        drawButton(1, "       Выставить", mouseX, mouseY, boxPosX + 192, boxPosY + 102, 50, 14);
        drawButton(2, "    < Инвентарь >", mouseX, mouseY, boxPosX + 192, boxPosY + 142, 50, 14);
        // Emptied after drawing so the next frame's loop starts from an empty list rather than
        // appending to this one.
        slotItems.clear();
    }

    /**
     * Called from drawButton during drawing, not from the mouseClicked event.
     */
    protected void buttonClicked(int buttonId)
    {

        switch (buttonId)
        {
            case 1:
            {
                // Nothing is sent until a row has been clicked.
                if (selectedText != null && !selectedText.isEmpty())
                {
                    // Turns the 1-based label number back into a zero-based position: a label
                    // starting with 3 gives position 2.
                    int position = Integer.parseInt(selectedText.split(":")[0]) - 1;
                    ModNetwork.channel.sendToServer(new PacketSelectItem(position, Inventory.getId(position)));
                }
                break;
            }
            // Asks the server to open the inventory; nothing changes locally here.
            case 2: ModNetwork.channel.sendToServer(new PacketOpenInventory()); break;
        }
    }

    /**
     * Must be called every frame from drawScreen, since the click is detected here from the shared
     * mouse state rather than in mouseClicked.
     */
    public void drawButton(int buttonId, String text, int mouseX, int mouseY, int x, int y, int width, int height)
    {
        if (isHovered(mouseX, mouseY, x, y, width, height))
        {
            // Firing sets waitingForRelease, which blocks this branch on later frames until the
            // button is let go.
            if (mouseHeld && !waitingForRelease)
            {
                buttonClicked(buttonId);
                waitingForRelease = true;
            }
            // The hovered fill is a lighter grey than the idle fill below; each pair passes two
            // colours that differ only in alpha.
            this.drawRect(x, y, x + width, y + height, 0xC0BABABA, 0xD0BABABA); // drawing button
            Fonts.drawText(text, x, y + 2, Fonts.roboto22, new Color(255, 255, 255, 255)); // drawing text
        }
        else
        {
            this.drawRect(x, y, x + width, y + height, 0xC0696969, 0xD0696969); // drawing button
            Fonts.drawText(text, x, y + 2, Fonts.roboto22, new Color(255, 255, 255, 255)); // drawing text
        }
    }
}
