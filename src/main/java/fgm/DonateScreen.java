/*
 * Shows a shop screen that lists the packs in Session.list on the left, filtered by a search
 * field, and shows the selected pack's name, subtitle and item grid (or its wrapped description)
 * on the right, with a buy button. init builds the search field, two dialogs and three scroll
 * panes, then calls updateScreen and refreshLayout. updateScreen rebuilds the item slots and buy
 * button whenever selectionChanged is set, and refreshLayout rebuilds the pack buttons from the
 * search text. The methods share selectedIndex, selectionChanged and the static ModalState.open
 * flag. While that flag is set, clicks go only to the dialogs and key input is ignored. Clicking
 * buy opens a confirmation dialog if Session.balance covers the price, and otherwise opens a
 * notice about the balance.
 */
package fgm;

import app.ui.*;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;

public class DonateScreen extends BaseScreen implements Interactive {
    Game parent;

    /**
     * Copied from parent.scaleFactor in init and handed to the three panes in onResize, which does
     * not re-read it.
     */
    private int scale;

    /**
     * Each pane clips one region and supplies a scroll offset that is read every frame to shift
     * the buttons, slots or description lines drawn inside it.
     */
    private ScrollPane packPane;
    private ScrollPane itemPane;
    private ScrollPane descriptionPane;

    /**
     * Index into Session.list, taken from a clicked PackButton's id, which refreshLayout sets to
     * the pack's position in Session.list, so filtering does not change what it points to.
     */
    private int selectedIndex = 0;

    /**
     * Set to false by refreshLayout when no pack name matches the search text; drawScreen then
     * shows a "nothing found" line.
     */
    private boolean hasResults = false;
    /**
     * Starts true so the updateScreen call in init builds the slots for pack 0.
     */
    private boolean selectionChanged = true;
    /**
     * Updated each frame from whether the mouse is over the item grid; while it is true, holding
     * shift keeps the grid instead of showing the description.
     */
    private boolean itemsHovered = true;

    private List<PackButton> buttons = new ArrayList<>();
    private List<Slot> slots = new ArrayList<>();

    /**
     * Holds the single buy button built by updateScreen; drawScreen reads index 0 directly.
     */
    private List<ShopButton> shopButtons = new ArrayList<>();

    TextField searchField;
    NoticeDialog balanceDialog;

    public GuiModalChoice purchaseDialog;

    /**
     * While true, a buy click with enough balance opens no confirmation; the low-balance path
     * resets it to false.
     */
    private boolean purchasePending = false;

    private TextColor hintColor = new TextColor(45, 45, 45, 160);

    float scrollOffset = 0.0F;

    /**
     * init runs at once, so parent.scaleFactor and Session.list must already be set up.
     */
    public DonateScreen(Game parent) {
        this.parent = parent;
        init();
    }

    @Override
    public void init() {
        scale = parent.scaleFactor;

        // Same rectangle as the search background drawn in drawScreen: 432,264, 355 by 48 layout
        // units.
        searchField = new TextField(Fonts.FONT_RobotoMedium_16, Layout.scaleX(432.0F), Layout.scale(264.0F), Layout.scale(355.0F), Layout.scale(48.0F), Layout.scale(2.0F));

        searchField.setText("");
        searchField.setFocused(false);
        searchField.setEnableBackground(true);
        searchField.setMaxLength(50);
        searchField.setEnableShadow(false);
        searchField.setEnabled(true);
        searchField.setEnableShadow(true);
        searchField.setPlaceholder("Поиск");
        searchField.setInsetX(16);
        searchField.setInsetY(16);
        searchField.setEnableBackground(true);

        balanceDialog = new NoticeDialog();
        balanceDialog.setVisible(false);
        balanceDialog.setTitle("Упс, недостаточно SZ валюты");
        balanceDialog.setMessage("Пополните свой баланс, взамен на уникальные вещи");
        balanceDialog.build();

        // The notice's button opens the shop page, clears the global modal flag, hides the notice
        // and re-enables the buttons that were disabled when it opened.
        balanceDialog.setAction(() -> {
            GuiDrawUtil.openUrl("https://shop.example/");
            ModalState.open = false;
            balanceDialog.setVisible(false);
            setButtonsEnabled(true);
        });
        updateDialogLabel(0, selectedIndex);

        purchaseDialog = new GuiModalChoice();
        purchaseDialog.setButtonTextOne("Купить");
        purchaseDialog.setButtonTextTwo("Отмена");
        purchaseDialog.setMainText("Вы точно хотите купить данный набор?");
        purchaseDialog.setActive(false);
        // The buttons are styled after initButtons creates them; index 0 is the confirm button and
        // 1 the cancel button, matching the actions set below.
        purchaseDialog.initButtons();

        purchaseDialog.getModalButtons().get(0).setScale(1.05F);
        purchaseDialog.getModalButtons().get(0).setTexture(TextColor.ACCENT);
        purchaseDialog.getModalButtons().get(0).setHoverTexture(TextColor.ACCENT_HOVER);
        purchaseDialog.getModalButtons().get(1).setTexture(TextColor.SECONDARY);
        purchaseDialog.getModalButtons().get(1).setHoverTexture(TextColor.SECONDARY.withAlpha(30));

        // button 1 cancels the purchase
        purchaseDialog.setButtonAction(() -> {
            ModalState.open = false;
            purchaseDialog.setActive(false);
        }, 1);

        // button 0 confirms it and asks the server to buy the selected pack
        purchaseDialog.setButtonAction(() -> {
            // The pack name is read when the button fires. Selection cannot change while the
            // dialog is open, because mouseClicked sends clicks only to the dialogs while
            // ModalState.open is set.
            ModNetwork.channel.sendToServer(new PurchaseMessage(Session.list.get(selectedIndex).getName()));
            ModalState.open = false;
            purchaseDialog.setActive(false);
        }, 0);

        descriptionPane = new ScrollPane();
        descriptionPane.setEnabled(false);
        descriptionPane.setX(855.0F);
        descriptionPane.setY(386.0F);
        descriptionPane.setWidth(609.0F);
        descriptionPane.setHeight(406.0F);
        // The viewport is 402 units, slightly shorter than the 406-unit pane.
        descriptionPane.setViewportHeight(402.0F);

        itemPane = new ScrollPane();
        itemPane.setEnabled(false);
        itemPane.setX(855.0F);
        itemPane.setY(432.0F);
        itemPane.setWidth(611.0F);
        itemPane.setHeight(319.0F);
        itemPane.setViewportHeight(244.0F);

        packPane = new ScrollPane();
        packPane.setEnabled(false);
        packPane.setX(432.0F);
        packPane.setY(328.0F);
        packPane.setWidth(355.0F);
        packPane.setHeight(572.0F);
        // Seven rows of 80 (560) fit the 572-unit pane, so only eight or more packs get a
        // scrollbar; the scroll height uses the same 80-unit row step as refreshLayout, e.g. 10
        // packs give 800.
        if (Session.list.size() > 7) {
            packPane.setBarX(803.0F);
            packPane.setBarY(318.0F);
            packPane.setBarHeight(572.0F);
            packPane.setViewportHeight(572.0F);
            packPane.setScrollHeight(Session.list.size() * 80);
        }
        // updateScreen skips its work when Session.list is empty, so the refreshLayout call here
        // still sets hasResults and the button list in that case.
        updateScreen();
        refreshLayout();
        setButtonsEnabled(true);
    }

    /**
     * Sets the notice dialog's button label; x and y do not affect it.
     */
    public void updateDialogLabel(int x, int y) {
        balanceDialog.setButtonText("Пополнить");
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // With no packs, only two hint lines are drawn, and the search field, list and dialogs are
        // all skipped.
        if (Session.list.isEmpty()) {
            Fonts.drawText(Fonts.FONT_RobotoBold_24.getRenderer(), "Скоро станет доступным", Layout.scaleX(960.0F - Fonts.FONT_RobotoBold_24.getRenderer().getWidth("Скоро станет доступным")), Layout.scale(534.0F), Layout.scale(2.0F), hintColor.getRGB());
            Fonts.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(), "Наша команда работает над этим разделом", Layout.scaleX(960.0F - Fonts.FONT_RobotoMedium_16.getRenderer().getWidth("Наша команда работает над этим разделом")), Layout.scale(558.0F), Layout.scale(2.0F), hintColor.getRGB());
            return;
        }
        // Each decoration binds its texture, then draws the rectangle it covers.
        Textures.drawTexture("donate_search", Textures.DONATE_SEARCH);
        RenderUtil.drawRect(Layout.scaleX(432.0F), Layout.scale(264.0F), Layout.scale(355.0F), Layout.scale(48.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        // Uses the same more-than-seven rule as the scrollbar set up in init.
        if (Session.list.size() > 7) {
            Textures.drawTexture("donate_scroll", Textures.DONATE_SCROLL);
            RenderUtil.drawRect(Layout.scaleX(803.0F), Layout.scale(328.0F), Layout.scale(4.0F), Layout.scale(560.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        }
        if (selectedIndex != -1) {
            ShopItem pack = Session.list.get(selectedIndex);
            Fonts.drawText(Fonts.FONT_RobotoBold_24.getRenderer(), pack.getName(), Layout.scaleX(855.0F), Layout.scale(280.0F), Layout.scale(2.0F), TextColor.TEXT.getRGB());
            Fonts.drawText(Fonts.FONT_RobotoMedium_18.getRenderer(), pack.getSubtitle(), Layout.scaleX(855.0F), Layout.scale(312.0F), Layout.scale(2.0F), TextColor.TEXT_SECONDARY.getRGB());
            Textures.drawTexture("donate_line", Textures.DONATE_LINE);
            RenderUtil.drawRect(Layout.scaleX(855.0F), Layout.scale(360.0F), Layout.scale(609.0F), Layout.scale(2.0F), 1.0F, 1.0F, 1.0F, 1.0F);
            // while left shift is held, the description replaces the item grid
            if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !itemsHovered) {
                // Counts 24 units per wrapped line of at most 70 characters; 17 lines make exactly
                // 408, so 18 or more lines show the scroll track.
                int textHeight = 0;
                for (String s : RenderUtil.wrap(pack.getDescription(), 70)) {
                    textHeight += 24;
                }
                if (textHeight > 408) {
                    Textures.drawTexture("donate_scroll", Textures.DONATE_SCROLL);
                    RenderUtil.drawRect(Layout.scaleX(1486.0F), Layout.scale(384.0F), Layout.scale(4.0F), Layout.scale(402.0F), 1.0F, 1.0F, 1.0F, 1.0F);
                }
                // Line n is drawn at 384 + 24n minus the pane's offset, e.g. the third line with
                // offset 30 lands at 384 + 48 - 30 = 402, and the clip hides lines outside the
                // pane.
                int lineY = 0;
                descriptionPane.beginClip();
                for (String s : RenderUtil.wrap(pack.getDescription(), 70)) {
                    Fonts.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(), s, Layout.scaleX(855.0F), Layout.scale(384 + lineY - descriptionPane.getScrollOffset()), Layout.scale(2.0F), TextColor.TEXT.getRGB());
                    lineY += 24;
                }
                descriptionPane.endClip();
                // The bar is placed only when the text overflows and is zeroed otherwise; the
                // scroll height is always the full text height.
                if (lineY > 408) {
                    descriptionPane.setBarX(1486.0F);
                    descriptionPane.setBarY(362.0F);
                    descriptionPane.setBarHeight(402.0F);
                } else {
                    descriptionPane.setBarX(0.0F);
                    descriptionPane.setBarY(0.0F);
                    descriptionPane.setBarHeight(0.0F);
                }
                descriptionPane.setScrollHeight(lineY);
            } else {
                // Resets the description scroll so the next shift press starts at the first line.
                descriptionPane.setScroll(0.0F);
                descriptionPane.setScrollTarget(0.0F);
                Fonts.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(), "Содержимое:", Layout.scaleX(855.0F), Layout.scale(386.0F), Layout.scale(2.0F), TextColor.TEXT.getRGB());
                Textures.drawTexture("donate_key", Textures.DONATE_KEY);
                RenderUtil.drawRect(Layout.scaleX(855.0F), Layout.scale(805.0F), Layout.scale(48.0F), Layout.scale(20.0F), 1.0F, 1.0F, 1.0F, 1.0F);
                Fonts.drawText(Fonts.FONT_RobotoMedium_14.getRenderer(), "SHIFT", Layout.scaleX(860.0F), Layout.scale(804.0F), Layout.scale(2.0F), TextColor.TEXT.getRGB());
                Fonts.drawText(Fonts.FONT_RobotoMedium_14.getRenderer(), "— Описание", Layout.scaleX(906.0F), Layout.scale(804.0F), Layout.scale(2.0F), TextColor.TEXT.getRGB());
                // More than 18 items, which is three rows of six, shows the grid's scroll track.
                if (Session.list.get(selectedIndex).getItems().size() > 18) {
                    Textures.drawTexture("donate_scroll", Textures.DONATE_SCROLL);
                    RenderUtil.drawRect(Layout.scaleX(1434.0F), Layout.scale(432.0F), Layout.scale(4.0F), Layout.scale(323.0F), 1.0F, 1.0F, 1.0F, 1.0F);
                }
                itemPane.beginClip();
                for (Slot slot : slots) {
                    // Counts the consecutive frames the mouse stays over the slot and resets to
                    // zero when it leaves.
                    if (slot.isHovered(mouseX, mouseY, slot.getPosX(), slot.getPosY(), slot.getWidth(), slot.getHeight())) {
                        slot.setHoverTicks(slot.getHoverTicks() + 1);
                    } else {
                        slot.setHoverTicks(0);
                    }
                    slot.setScrollOffset(itemPane.getScrollOffset());
                    slot.drawButton(parent, mouseX, mouseY);
                }
                itemPane.endClip();
                // Drawn after endClip, so the buy button is not clipped by the grid pane.
                shopButtons.get(0).drawButton(parent, mouseX, mouseY);
                // The same rectangle as the item pane both sets itemsHovered and gates tooltips,
                // which also wait until no dialog is open.
                if (RenderUtil.isInside(mouseX, mouseY, Layout.scaleX(855.0F), Layout.scale(432.0F), Layout.scale(611.0F), Layout.scale(319.0F))) {
                    itemsHovered = true;
                    if (!ModalState.open) {
                        for (Slot slot : slots) {
                            TooltipRenderer.drawTooltip(slot, mouseX, mouseY);
                        }
                    }
                } else {
                    itemsHovered = false;
                }
            }
        }
        packPane.beginClip();
        // Each pack button is shifted by the pack pane's scroll offset and clipped to it.
        this.buttons.forEach(btn -> {
            btn.setScrollOffset(packPane.getScrollOffset());
            btn.drawButton(parent, mouseX, mouseY);
        });
        packPane.endClip();
        if (!hasResults) {
            Fonts.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(), "Ничего не найдено", Layout.scaleX(535.0F), Layout.scale(564.0F), Layout.scale(2.0F), TextColor.TEXT_SECONDARY.getRGB());
        }
        // The search field and both dialogs are drawn last so they sit on top of the list and
        // grid.
        searchField.render();
        balanceDialog.render(mouseX, mouseY, partialTicks);
        purchaseDialog.draw(mouseX, mouseY, partialTicks);
    }

    /**
     * Toggles the pack buttons, buy button and slots together; it is called with false when a
     * dialog opens or a pack is picked, and updateScreen turns them back on each tick while no
     * dialog is open.
     */
    public void setButtonsEnabled(boolean enabled) {
        for (PackButton btn : this.buttons) {
            btn.setEnabled(enabled);
        }
        for (ShopButton btn : this.shopButtons) {
            btn.setEnabled(enabled);
        }
        for (Slot slot : this.slots) {
            slot.setEnabled(enabled);
        }
    }

    @Override
    public void onOpen(ScreenArgs previous) {
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        // While a dialog is open, the click goes to both dialogs and nothing else; the panes and
        // search field get none of it.
        if (ModalState.open) {
            this.balanceDialog.mouseClicked(mouseX, mouseY, button);
            this.purchaseDialog.mouseClicked(mouseX, mouseY, button);
            return;
        }
        if (button == 0) {
            // Pack clicks count only inside the visible list area, 432,328, 355 by 560.
            if (RenderUtil.isInside(mouseX, mouseY, Layout.scaleX(432.0F), Layout.scale(328.0F), Layout.scale(355.0F), Layout.scale(560.0F))) {
                for (PackButton btn : buttons) {
                    // A pressed button becomes the selection; selectionChanged makes the next
                    // updateScreen rebuild the slots and buy button and rerun refreshLayout, which
                    // re-marks which button is selected.
                    if (!btn.mousePressed(parent, mouseX, mouseY)) continue;
                    btn.playPressSound(parent.getSoundHandler());
                    btn.setSelected(true);
                    selectionChanged = true;
                    selectedIndex = btn.getButtonId();
                    setButtonsEnabled(false);
                }
            }
            for (ShopButton shop : shopButtons) {
                if (!shop.mousePressed(parent, mouseX, mouseY)) continue;
                shop.playPressSound(parent.getSoundHandler());
                // The check uses >=, so a balance of 100 buys a pack priced 100, while a price of
                // 150 opens the balance notice.
                if (Session.balance >= Session.list.get(selectedIndex).getPrice()) {
                    if (!purchasePending) {
                        ModalState.open = true;
                        this.purchaseDialog.setActive(true);
                        setButtonsEnabled(false);
                    }
                    // Skips the balance-notice steps below once the confirmation path is taken.
                    continue;
                }
                purchasePending = false;
                ModalState.open = true;
                balanceDialog.setVisible(true);
                setButtonsEnabled(false);
            }
            // Any left click, including one on a new pack, returns the item grid to its top.
            this.itemPane.setScroll(0.0F);
            this.itemPane.setScrollTarget(0.0F);
        }
        // After the screen's own handling, every click of any button is also passed to the panes
        // and the search field for dragging and focus.
        packPane.mouseClicked(mouseX, mouseY, button);
        searchField.mouseClicked(mouseX, mouseY, button);
        itemPane.mouseClicked(mouseX, mouseY, button);
        descriptionPane.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void onResize() {
        // Applies the factor read in init to all three panes.
        packPane.setScale(scale);
        itemPane.setScale(scale);
        descriptionPane.setScale(scale);
    }

    @Override
    public void onMouseRelease(int mouseX, int mouseY, int state) {
        packPane.mouseReleased(mouseX, mouseY, state);
        itemPane.mouseReleased(mouseX, mouseY, state);
        descriptionPane.mouseReleased(mouseX, mouseY, state);
    }

    @Override
    public void onMouseDrag(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        packPane.mouseMoved(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        itemPane.mouseMoved(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
        descriptionPane.mouseMoved(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    public void keyTyped(char c, int keyCode) {
        // Typing is ignored while a dialog is open.
        if (ModalState.open) return;
        // refreshLayout runs only when the text actually changed, so cursor keys do not rebuild
        // the list.
        if (this.searchField.handlesKey(keyCode)) {
            this.searchField.setFocused(true);
            this.searchField.keyTyped(c, keyCode);
            if (this.searchField.isTextChanged()) {
                refreshLayout();
            }
        }
    }

    @Override
    public void updateScreen() {
        // Both slotX and rowY advance by 92 per step: a 76-unit slot plus a 16-unit gap.
        int slotX = 0;
        int rowY = 0;
        if (selectedIndex != -1 && selectionChanged && !Session.list.isEmpty()) {
            slots.clear();
            shopButtons.clear();
            for (int index = 0; index < Session.list.get(selectedIndex).getItems().size(); ++index) {
                // Every slot shares base y 432; its row offset supplies the vertical position, and
                // setIndex records the pack index, not the item index.
                Slot slot = new Slot(index, "", (int) Layout.scaleX(882 + slotX), (int) Layout.scale(432.0f), (int) Layout.scale(76.0f), (int) Layout.scale(76.0f));
                slot.setIndex(selectedIndex);
                slot.setEnabled(true);
                slot.setPackItem(Session.list.get(selectedIndex).getItems().get(index));
                slot.setStack(Session.list.get(selectedIndex).getItems().get(index).getStack());
                slotX += 92;
                slot.setRowOffset(rowY);
                // six slots per row
                if ((index + 1) % 6 == 0) {
                    rowY += 92;
                    slotX = 0;
                }
                slots.add(slot);
            }
            if (Session.list.get(selectedIndex).getItems().size() > 18) {
                itemPane.setBarX(1434.0f);
                itemPane.setBarY(410.0f);
                itemPane.setBarHeight(319.0f);
                // Rows are rounded up: 20 items give 20 / 6 + 1 = 4 rows, so 368, and 24 items
                // give exactly 4 rows, also 368.
                if (Session.list.get(selectedIndex).getItems().size() % 6 == 0) {
                    itemPane.setScrollHeight(Session.list.get(selectedIndex).getItems().size() / 6 * 92);
                } else {
                    itemPane.setScrollHeight((Session.list.get(selectedIndex).getItems().size() / 6 + 1) * 92);
                }
            } else {
                itemPane.setBarX(0.0f);
                itemPane.setBarY(0.0f);
                itemPane.setBarHeight(0.0f);
            }
            // A fresh buy button is bound to the newly selected pack each time the selection
            // changes.
            ShopButton shopButton = new ShopButton(0, "Купить", (int) Layout.scaleX(1270.0f), (int) Layout.scale(791.0f), (int) Layout.scale(194.0f), (int) Layout.scale(48.0f));
            shopButton.setPack(Session.list.get(selectedIndex));
            shopButtons.add(shopButton);
            // Rebuilds the pack list so the newly selected button is drawn as selected.
            refreshLayout();
            selectionChanged = false;
        }
        // Runs every tick, so buttons disabled by a pack click come back one tick later unless a
        // dialog is open.
        if (!ModalState.open) {
            setButtonsEnabled(true);
        }
        this.searchField.tickCursor();
    }

    @Override
    public void onGuiClosed() {
        // Hides whichever dialog is showing so it does not reappear when the screen is opened
        // again.
        if (this.balanceDialog.isVisible()) {
            this.balanceDialog.setVisible(false);
        }
        if (this.purchaseDialog.isActive()) {
            this.purchaseDialog.setActive(false);
        }
        // The dialogs close with the screen, so none is left open for the next screen.
        ModalState.open = false;
        ModalState.screenClosed = true;
    }

    // rebuilds the pack list from the packs whose name contains the search text
    private void refreshLayout() {
        // Each matching pack takes an 80-unit row; contains is case-sensitive, and empty search
        // text matches every pack.
        this.buttons.clear();
        int rowY = 0;
        hasResults = false;
        for (int packIndex = 0; packIndex < Session.list.size(); ++packIndex) {
            ShopItem pack = Session.list.get(packIndex);
            if (!pack.getName().contains(searchField.getText())) continue;
            PackButton btn = new PackButton(packIndex, "", (int) Layout.scaleX(432.0f), (int) Layout.scale(328.0f), (int) Layout.scale(355.0f), (int) Layout.scale(64.0f));
            btn.setRowOffset(rowY);
            btn.setPack(pack);
            // Selection is re-applied by pack index, so the selected pack stays marked when
            // filtering changes its row.
            if (btn.getButtonId() == selectedIndex) {
                btn.setSelected(true);
            } else {
                btn.setSelected(false);
            }
            rowY += 80;
            this.buttons.add(btn);
            hasResults = true;
        }
    }

    /**
     * Returns the index into Session.list, not into the filtered button list.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }
}
