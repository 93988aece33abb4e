/*
 * Runs a sell screen with two lists: the left shows inventory entries that match a shop product,
 * and the right shows the cart held in ShopData.cart. initGui builds itemsByIndex from the
 * inventory. mouseClicked moves rows between itemsByIndex and the cart by parsing the number
 * prefix of the clicked label, and drawScreen rebuilds both lists' labels every frame from that
 * state. Buttons are polled in drawScreen rather than clicked, and the waitingForRelease flag,
 * shared with mouseClicked, gates both. Selling goes through a confirmation modal that sends the
 * pending cart keys as JSON, and closing clears the cart and notifies the server unless a purchase
 * was requested.
 */
package fgm;

import app.ui.*;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.input.Mouse;
import org.newdawn.slick.Color;

public class ShopScreen extends BaseScreen {
    /**
     * Widgets keyed by listId: 1 is the cart list on the right, 2 is the inventory list on the
     * left. Both initGui and mouseClicked rely on these two keys.
     */
    public HashMap<Integer, ScrollableListWidget> lists = new HashMap<>();
    public String hoverText = "";
    /**
     * pressed mirrors mouse button 0 each frame. waitingForRelease latches after a button fires
     * and is cleared only when the mouse is released, so one press triggers one action.
     */
    boolean pressed = false;
    /**
     * Starts true, so a press already held when the screen opens fires neither a button nor a list
     * click until it is released once.
     */
    boolean waitingForRelease = true;
    /**
     * Cart keys in the order they were added, kept in step with ShopData.cart's keys; this list,
     * not the cart, is what the confirm button serializes and sends.
     */
    ArrayList<Integer> pendingIndexes = new ArrayList<>();
    /**
     * Inventory position to entry, for rows not currently in the cart. Keys are positions from
     * initGui, so they can have gaps.
     */
    HashMap<Integer, Tile> itemsByIndex = new HashMap<>();
    /**
     * Summed over the cart during drawScreen and reset to 0 at the end of each drawScreen, so it
     * only ever holds one frame's total.
     */
    int total = 0;
    /**
     * Set only by the "go to purchase" button; onGuiClosed reads it to decide whether to send the
     * close packet.
     */
    boolean purchaseRequested = false;
    /**
     * While true, drawScreen draws only the modal and mouseClicked ignores list clicks.
     */
    boolean confirmVisible = false;

    @Override
    public void initGui() {
        buttonPressed = false;
        hoverText = "";

        // Левый список — инвентарь игрока
        int leftX = width / 2 - 171;
        int topY = height / 2 - 128;
        // getOrDefault reuses a widget already registered under the key, and putIfAbsent registers
        // it on the first call. Items are cleared because drawScreen refills them every frame. The
        // later two-argument setBounds leaves the 180 by 150 area that drawScreen also uses for
        // hover checks.
        ScrollableListWidget left = lists.getOrDefault(2, new ScrollableListWidget(this, 2, true));
        left.setBounds(client, 350, 250);
        left.getItems().clear();
        left.setBounds(180, 150);
        left.posX = leftX - 40;
        left.posY = topY + 36;
        left.enabled = true;
        lists.putIfAbsent(left.listId, left);

        // Правый список — корзина
        ScrollableListWidget right = lists.getOrDefault(1, new ScrollableListWidget(this, 1, true));
        right.setBounds(client, 350, 250);
        right.getItems().clear();
        right.setBounds(180, 150);
        right.posX = leftX + 201;
        right.posY = topY + 36;
        right.enabled = true;
        lists.putIfAbsent(right.listId, right);

        // i advances for every slot, including null and unmatched ones, so keys are slot
        // positions. For slots [match, no product, match], the keys are 0 and 2.
        itemsByIndex.clear();
        int i = 0;
        for (Tile entry : Inventory.slots.values()) {
            for (Product p : ShopData.items) {
                // A slot matches only a product with the same name and the same count, so a stack
                // of 3 does not match a product defined with 5; the first matching product wins.
                if (entry != null && entry.getName().equals(p.entry.getName()) && entry.count == p.entry.count) {
                    itemsByIndex.put(i, entry);
                    break;
                }
            }
            i++;
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int button) {
        super.mouseClicked(mouseX, mouseY, button);

        // Blocks list clicks while the modal is open, and also during a press that already fired a
        // button and has not yet been released.
        if (confirmVisible || waitingForRelease) return;
        if (button == 0) {
            for (ScrollableListWidget list : lists.values()) {
                // The widget handles the click before getSelectedItem is read below, so the
                // selection that is parsed reflects this click.
                list.mouseClicked(mouseX, mouseY, button);

                // -1 means the point is not over a row of this list, and such lists are skipped.
                int index = list.indexAt(mouseX, mouseY);
                if (index > -1) {
                    if (list.listId == 1) {
                        // Возврат товара из корзины в инвентарь
                        int realIndex = Integer.parseInt(lists.get(1).getSelectedItem().split(":")[0]) - 1;

                        // realIndex is the cart key recovered from the label prefix, so "3: ..."
                        // gives 2. The entry goes back into itemsByIndex under that same key,
                        // which returns the row to its inventory position.
                        itemsByIndex.put(realIndex, ShopData.cart.get(realIndex).entry);
                        // The cast selects remove(Object), which removes the value realIndex
                        // instead of the element at position realIndex.
                        pendingIndexes.remove((Integer) realIndex);
                        ShopData.cart.remove(realIndex);
                        // Shrinks scrollOffset by 20, then clamps it to the range 0..scrollLimit.
                        list.scrollOffset -= 20;
                        if (list.scrollOffset > list.scrollLimit) list.scrollOffset = list.scrollLimit;
                        if (list.scrollOffset < 0) list.scrollOffset = 0;
                        // Skips the inventory branch, which only applies to list 2.
                        continue;
                    }
                    if (list.listId == 2) {
                        // Добавление товара в корзину
                        int realIndex = Integer.parseInt(lists.get(2).getSelectedItem().split(":")[0]) - 1;
                        // Moves the key from itemsByIndex into the cart and pendingIndexes,
                        // storing the Product that ShopData.getValue returns for the entry.
                        ShopData.cart.put(realIndex, ShopData.getValue(itemsByIndex.get(realIndex)));
                        pendingIndexes.add(realIndex);
                        itemsByIndex.remove(realIndex);
                        // Same scroll adjustment as in the cart branch, applied to the inventory
                        // list after it loses a row.
                        list.scrollOffset -= 20;
                        if (list.scrollOffset > list.scrollLimit) list.scrollOffset = list.scrollLimit;
                        if (list.scrollOffset < 0) list.scrollOffset = 0;
                    }
                }
            }
        }
    }

    /**
     * Builds a DecimalFormat from the pattern with the default locale's symbols. With
     * "###,###.###", 1234567.5 gives "1,234,567.5" in an English locale, and whole numbers print
     * with no decimal part.
     */
    public String format(String s, double price) {
        return new DecimalFormat(s).format(price);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Polls the live button state each frame; buttons fire from this flag, not from
        // mouseClicked.
        if (Mouse.isButtonDown(0)) {
            pressed = true;
        } else {
            pressed = false;
            // Releasing the mouse is the only place the latch set by a fired button is cleared.
            waitingForRelease = false;
        }

        // Centers a 200 by 100 box. With width 800 and height 600, the box's corner is at 300,
        // 250.
        int centerX = width / 2 - 100;
        int centerY = height / 2 - 100 / 2;

        // Confirmation modal drawn over the screen.
        if (confirmVisible) {
            int px = centerX;
            int py = centerY;
            drawRect(px, py, px + 200, py + 100, 0xC0808080, 0xD0808080);
            drawRect(px, py, px + 200, py + 10, 0xC0696969, 0xD0696969);
            drawRect(centerX + 50, centerY + 25, centerX + 150, centerY + 25 + 10, 0xC0414141, 0xD0414141);
            Fonts.drawText("     Подтвердите действие", centerX + 70, centerY + 25.5F, Fonts.roboto24, new Color(255, 255, 255, 255));
            // Buttons 2 and 3 can fire handleButton during this draw call.
            drawButtonAlt(2, "     Подтвердить", mouseX, mouseY, px + 40, py + 70, 50, 12);
            drawButtonAlt(3, "         Отменить", mouseX, mouseY, px + 110, py + 70, 50, 12);
        }
        // Skips the lists, labels, sell and purchase buttons and the total reset. total stays 0
        // because the cart loop that adds to it is skipped too.
        if (confirmVisible) return;

        // getDWheel returns the wheel movement since its last call, so it is read once and the
        // same value goes to both lists.
        int wheel = Mouse.getDWheel();
        for (ScrollableListWidget list : lists.values()) {
            if (list.listId == 1) {
                list.useEntriesByIndex = true;
                // Rebuilt from ShopData.cart each frame, with entriesByIndex keyed by the cart key
                // (num - 1).
                list.entriesByIndex.clear();
                list.getItems().clear();
                int i = 0;
                for (Map.Entry<Integer, Product> e : ShopData.cart.entrySet()) {
                    Product product = e.getValue();
                    // Must stay paired with the reset at the end of drawScreen; otherwise the total
                    // would grow every frame.
                    total += product.price;
                    Tile stack = product.entry;
                    // Cart key plus one, so key 0 shows as "1: ". mouseClicked subtracts the one
                    // again.
                    int num = e.getKey() + 1;
                    if (stack != null) {
                        // The "num: " prefix is parsed back in mouseClicked. Changing this format
                        // breaks moving rows out of the cart.
                        String label = num + ": " + stack.getDisplayName() + " - " + stack.count + " шт. = " + format("###,###.###", product.price) + " рублей";
                        // Labels differ by their number prefix, so this check only drops an exact
                        // repeat.
                        if (!list.getItems().contains(label)) {
                            list.getItems().add(label);
                            list.entriesByIndex.put(num - 1, stack);
                        }
                    }
                    i++;
                }
                // The wheel scrolls this list only while the cursor is over its 180 by 150 area.
                list.scrollWheelEnabled = isHovered(mouseX, mouseY, list.posX, list.posY, 180, 150);
                list.setBounds(180, 150);
                list.drawScreen(mouseX, mouseY, partialTicks, wheel);
            }
            if (list.listId == 2) {
                list.useEntriesByIndex = true;
                list.entriesByIndex.clear();
                list.getItems().clear();
                int i = 0;
                // Each itemsByIndex entry yields at most one row, priced from the first product
                // with the same name and count.
                for (Map.Entry<Integer, Tile> e : itemsByIndex.entrySet()) {
                    Tile item = e.getValue();
                    for (Product p : ShopData.items) {
                        // Entries with no matching product produce no row and do not advance i.
                        if (!item.getName().equals(p.entry.getName()) || item.count != p.entry.count) {
                            continue;
                        }
                        int num = e.getKey() + 1;
                        if (item != null) {
                            String price = format("###,###.###", p.price);
                            String label = num + ": " + item.getDisplayName() + " - " + item.count + " шт. = " + price + " рублей";
                            if (!list.getItems().contains(label)) {
                                list.getItems().add(label);
                                list.entriesByIndex.put(num - 1, item);
                            }
                        }
                        // Отображаем подробные характеристики для выделенной строки
                        if (list.selectedIndex == i) {
                            if (item.getItem() != null && item.getItem() instanceof WeaponItem) {
                                WeaponItem weapon = (WeaponItem) item.getItem();
                                float verticalRecoil = weapon.getVerticalRecoil();
                                float horizontalRecoil = weapon.getHorizontalRecoil();
                                // Shots per minute from the rate: a rate of 2 shows 600.
                                int rof = (int)(1200.0f / weapon.getRate());
                                Fonts.drawText("Урон: " + weapon.getDamage() + " ед.", centerX + 70, centerY - 35, Fonts.roboto16, Color.white);
                                Fonts.drawText("Вертикальная отдача: " + verticalRecoil + "\u00b0", centerX + 70, centerY - 30, Fonts.roboto16, Color.white);
                                Fonts.drawText("Горизонтальная отдача: " + horizontalRecoil + "\u00b0", centerX + 70, centerY - 25, Fonts.roboto16, Color.white);
                                Fonts.drawText("Разброс: " + weapon.getSpread() + "\u00b0", centerX + 70, centerY - 20, Fonts.roboto16, Color.white);
                                // Reload is divided by 20.0f, so 40 shows as 2.0.
                                Fonts.drawText("Перезарядка: " + weapon.getReload() / 20.0f + " c.", centerX + 70, centerY - 15, Fonts.roboto16, Color.white);
                                Fonts.drawText("Темп огня: " + rof + " выстрел/мин.", centerX + 70, centerY - 10, Fonts.roboto16, Color.white);
                                Fonts.drawText("Макс. дистанция: " + weapon.getMaxRange() + " м.", centerX + 70, centerY - 5, Fonts.roboto16, Color.white);
                                Fonts.drawText("Эффект. дистанция: " + weapon.getEffectiveRange() + " м.", centerX + 70, centerY, Fonts.roboto16, Color.white);
                                Fonts.drawText("Калибр: " + weapon.getCaliber(), centerX + 70, centerY + 5, Fonts.roboto16, Color.white);
                            } else if (item.getItem() != null && item.getItem() instanceof ArmorItem) {
                                ArmorItem armor = (ArmorItem) item.getItem();
                                // Lines start 35 pixels above centerY and each one is drawn 5
                                // pixels lower.
                                int offset = 35;
                                Fonts.drawText("Пулестойкость: " + armor.bulletResistance + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                Fonts.drawText("Радиозащита: " + armor.radiation + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                Fonts.drawText("Термозащита: " + armor.thermal + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                Fonts.drawText("Биозащита: " + armor.bio + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                Fonts.drawText("Псизащита: " + armor.psi + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                Fonts.drawText("Электрозащита: " + armor.electric + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                Fonts.drawText("Защита от ожогов: " + armor.fireProtection + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                Fonts.drawText("Защита от хим.ожогов: " + armor.chemFire + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                Fonts.drawText("Скорость: " + armor.speed + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                Fonts.drawText("Разрыв: " + armor.burst + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                Fonts.drawText("Регенерация: " + armor.regen + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                Fonts.drawText("Вывод радиации: -" + armor.radOutput, centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                Fonts.drawText("Вывод термо-излучения: -" + armor.thermalOutput, centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                Fonts.drawText("Вывод пси-излучения: -" + armor.psiOutput, centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                Fonts.drawText("Вывод био-заражения: -" + armor.bioOutput, centerX + 70, centerY - offset, Fonts.roboto16, Color.white);
                            } else if (item.getItem() != null && item.getItem() instanceof ConsumableItem) {
                                ConsumableItem c = (ConsumableItem) item.getItem();
                                int offset = 35;
                                if (!c.effects.isEmpty()) {
                                    // effects is a ";"-separated list of "type:value" pairs whose
                                    // value must parse as an int.
                                    String[] eff = c.effects.split(";");
                                    for (String ef : eff) {
                                        String[] part = ef.split(":");
                                        String type = part[0];
                                        int value = Integer.parseInt(part[1]);
                                        Fonts.drawText(type + ": " + value, centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                    }
                                }
                                if (!c.timedEffects.isEmpty()) {
                                    String[] eff = c.timedEffects.split(";");
                                    for (String ef : eff) {
                                        String[] part = ef.split(":");
                                        String type = part[0];
                                        // timedEffects entries are "type:time:percent". Time uses
                                        // integer division by 20, so 50 shows as 2 seconds.
                                        int time = Integer.parseInt(part[1]);
                                        int percent = Integer.parseInt(part[2]);
                                        Fonts.drawText(type + ": " + percent + "% на " + time / 20 + " сек.", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                    }
                                }
                                // Float division here, so 30 shows as 1.5.
                                Fonts.drawText("Время исп.: " + c.useTime / 20.0f + " сек.", centerX + 70, centerY - offset, Fonts.roboto16, Color.white);
                            } else if (item.getItem() != null && item.getItem() instanceof AmmoItem) {
                                AmmoItem a = (AmmoItem) item.getItem();
                                int offset = 35;
                                String prefix = "+";
                                // The stored level is shown plus one, so 0 displays as 1.
                                int level = a.level + 1;
                                Fonts.drawText("Уровень артефакта: " + level, centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                // The three assignments leave "+" for positive values and "" for
                                // zero or negative ones, and negatives print their own minus. For
                                // NaN none of them match, so prefix keeps the previous field's
                                // value.
                                prefix = a.radiation > 0.0f ? "+" : prefix;
                                prefix = a.radiation < 0.0f ? "" : prefix;
                                prefix = a.radiation == 0.0f ? "" : prefix;
                                Fonts.drawText("Радиация: " + prefix + a.radiation, centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                prefix = a.bio > 0.0f ? "+" : prefix;
                                prefix = a.bio < 0.0f ? "" : prefix;
                                prefix = a.bio == 0.0f ? "" : prefix;
                                Fonts.drawText("Био: " + prefix + a.bio, centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                prefix = a.psi > 0.0f ? "+" : prefix;
                                prefix = a.psi < 0.0f ? "" : prefix;
                                prefix = a.psi == 0.0f ? "" : prefix;
                                Fonts.drawText("Пси: " + prefix + a.psi, centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                prefix = a.fire > 0.0f ? "+" : prefix;
                                prefix = a.fire < 0.0f ? "" : prefix;
                                prefix = a.fire == 0.0f ? "" : prefix;
                                Fonts.drawText("Ожог: " + prefix + a.fire, centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                prefix = a.bulletProt > 0.0f ? "+" : prefix;
                                prefix = a.bulletProt < 0.0f ? "" : prefix;
                                prefix = a.bulletProt == 0.0f ? "" : prefix;
                                Fonts.drawText("Пулестойкость: " + prefix + a.bulletProt + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                prefix = a.radiationProt > 0.0f ? "+" : prefix;
                                prefix = a.radiationProt < 0.0f ? "" : prefix;
                                prefix = a.radiationProt == 0.0f ? "" : prefix;
                                Fonts.drawText("Радиозащита: " + prefix + a.radiationProt + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                prefix = a.thermalProt > 0.0f ? "+" : prefix;
                                prefix = a.thermalProt < 0.0f ? "" : prefix;
                                prefix = a.thermalProt == 0.0f ? "" : prefix;
                                Fonts.drawText("Термозащита: " + prefix + a.thermalProt + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                prefix = a.bioProt > 0.0f ? "+" : prefix;
                                prefix = a.bioProt < 0.0f ? "" : prefix;
                                prefix = a.bioProt == 0.0f ? "" : prefix;
                                Fonts.drawText("Биозащита: " + prefix + a.bioProt + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                prefix = a.psiProt > 0.0f ? "+" : prefix;
                                prefix = a.psiProt < 0.0f ? "" : prefix;
                                prefix = a.psiProt == 0.0f ? "" : prefix;
                                Fonts.drawText("Псизащита: " + prefix + a.psiProt + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white); offset -= 5;
                                prefix = a.electricProt > 0.0f ? "+" : prefix;
                                prefix = a.electricProt < 0.0f ? "" : prefix;
                                prefix = a.electricProt == 0.0f ? "" : prefix;
                                Fonts.drawText("Электрозащита: " + prefix + a.electricProt + "%", centerX + 70, centerY - offset, Fonts.roboto16, Color.white);
                            }
                        }
                        // The break stops the product search after the first match, so i grows by
                        // one row per entry.
                        i++;
                        break;
                    }
                }
                // Same hover-gated scrolling as the cart list.
                list.scrollWheelEnabled = isHovered(mouseX, mouseY, list.posX, list.posY, 180, 150);
                list.setBounds(180, 150);
                list.drawScreen(mouseX, mouseY, partialTicks, wheel);
            }
        }


    // Подписи списков
        Fonts.drawText("Инвентарь", centerX - 105, centerY - 55, Fonts.roboto24, new Color(255, 255, 255, 255));
        Fonts.drawText("Корзина", centerX + 135, centerY - 55, Fonts.roboto24, new Color(255, 255, 255, 255));
        // total is the int summed over the cart in this frame and passed to format as a double.
        Fonts.drawText("Итого - " + format("###,###.###", total) + " рублей", centerX + 140, centerY + 122, Fonts.roboto24, new Color(255, 255, 255, 255));
        // Balance of the current player, formatted like the total.
        Fonts.drawText("Баланс - " + format("###,###.###", PlayerData.get(client.player).getBalance()) + " рублей", centerX + 140, centerY + 132, Fonts.roboto24, new Color(255, 255, 255, 255));

        // Кнопка "Продать"
        drawButton(0, "          Продать", mouseX, mouseY, centerX + 75, centerY + 120, 50, 12);

        // Кнопка "Перейти к покупке"
        drawButton(1, "      Перейти к покупке", mouseX, mouseY, centerX + 65, centerY + 140, 70, 12);
        // Resets the sum accumulated over the cart this frame in the cart loop above.
        total = 0;
    }

    /**
     * Called from drawButton and drawButtonAlt during drawScreen. Id 0 is sell, 1 is go to
     * purchase, 2 confirms, 3 cancels.
     */
    protected void handleButton(int id) {
        switch (id) {
            case 0:
                // Попытка продать позиции, добавленные в корзину
                if (!pendingIndexes.isEmpty()) {
                    // Если корзина не пуста, показываем модальное подтверждение
                    confirmVisible = true;
                }
                break;
            case 1:
                // Перейти к покупке
                purchaseRequested = true;
                // Also sets purchaseRequested, which stops onGuiClosed from sending the close
                // packet.
                ModNetwork.channel.sendToServer(new ShopRequest());
                break;
            case 2:
                // Подтвердить продажу
                // Сериализуем индексы корзины и посылаем пакет

                String cart = GameJson.gson.toJson(pendingIndexes);
                // Packet id 2 carries the sale; the local state below is cleared right after
                // sending.
                ModNetwork.channel.sendToServer(new PacketShop(2, cart));
                // Очищаем локальные списки/корзину после отправки
                pendingIndexes.clear();
                // Sold rows leave both lists, since their keys were already removed from
                // itemsByIndex and initGui rebuilds it only when run again.
                ShopData.cart.clear();
                // The cart list is empty after the sale, so its scroll resets to the top.
                lists.get(1).scrollOffset = 0;
                if (lists.get(1).scrollOffset > lists.get(1).scrollLimit) lists.get(1).scrollOffset = lists.get(1).scrollLimit;
                if (lists.get(1).scrollOffset < 0) lists.get(1).scrollOffset = 0;
                confirmVisible = false;
                break;
            case 3:
                // Отмена модалки
                confirmVisible = false;
                break;
            default:
                break;
        }
    }

    /**
     * Draws the button and also fires it. The action runs at most once per mouse press because of
     * the waitingForRelease latch.
     */
    public void drawButton(int id, String label, int mouseX, int mouseY, int x, int y, int w, int h) {
        if (isHovered(mouseX, mouseY, x, y, w, h)) {
            // Fires on any frame in which the button is hovered and the mouse is down without the
            // latch. Setting the latch keeps the held press from firing again on following frames
            // and from reaching mouseClicked.
            if (pressed && !waitingForRelease) {
                handleButton(id);
                waitingForRelease = true;
            }
            drawRect(x, y, x + w, y + h, 0xC0BABABA, 0xD0BABABA);
        } else {
            drawRect(x, y, x + w, y + h, 0xC0696969, 0xD0696969);
        }
        Fonts.drawText(label, x, y + 1, Fonts.roboto22, new Color(255, 255, 255, 255));
    }
    /**
     * Same hover and latch logic as drawButton, with a darker idle fill; drawScreen uses it for
     * the modal's buttons.
     */
    public void drawButtonAlt(int id, String label, int mouseX, int mouseY, int x, int y, int w, int h) {
        if (isHovered(mouseX, mouseY, x, y, w, h)) {
            if (pressed && !waitingForRelease) {
                handleButton(id);
                waitingForRelease = true;
            }
            drawRect(x, y, x + w, y + h, 0xC0BABABA, 0xD0BABABA);
        } else {
            drawRect(x, y, x + w, y + h, 0xC0414141, 0xC0414141);
        }
        Fonts.drawText(label, x, y + 1, Fonts.roboto22, new Color(255, 255, 255, 255));
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        // The cart is emptied on every close, so it never carries over to the next time the screen
        // opens.
        ShopData.cart.clear();
        if (!purchaseRequested) {
            // Packet id 3 with an empty payload is sent on close unless the purchase button was
            // used.
            ModNetwork.channel.sendToServer(new PacketShop(3, ""));
        }
    }
}
