// Stand-in for the game host: the mod's network channel; the server's side keeps what it receives.
package app.ui;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import fgm.DataException;
import fgm.GameJson;
import fgm.Lot;
import fgm.TagParser;

public class ModNetwork {

    public static final ModNetwork channel = new ModNetwork();

    /** The stack compound of the open container (its "inv" list), as the server sent it for InventoryScreen2. */
    public static NBTTagCompound container = new NBTTagCompound();

    public final List<IMessage> sentToServer = new ArrayList<>();

    public void sendToServer(IMessage message) {
        sentToServer.add(message);
        StringBuilder line = new StringBuilder("server <- ").append(message.getClass().getSimpleName());
        for (Field field : message.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            try {
                line.append(' ').append(field.getName()).append('=').append(field.get(message));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        System.out.println(line);
    }

    /**
     * Fills the stores the server sends from a JSON file (README, "Example data"). Item stacks are tag text whose
     * "id" names the item kind by class name; a missing part leaves its store as it is.
     */
    public static void loadData(String file) throws IOException {
        try (Reader in = new FileReader(file)) {
            JsonObject data = GameJson.gson.fromJson(in, JsonObject.class);
            if (data.has("player")) {
                JsonObject p = data.getAsJsonObject("player");
                PlayerData player = PlayerData.get(Game.getInstance().player);
                player.setBalance(p.get("balance").getAsInt());
                player.setValue(Stat.WEIGHT, p.get("weight").getAsDouble());
                player.setValue(Stat.MAXWEIGHT, p.get("maxWeight").getAsDouble());
            }
            if (data.has("inventory")) {
                Inventory.slots.clear();
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("inventory").entrySet()) {
                    Inventory.slots.put(Integer.parseInt(e.getKey()), stack(e.getValue()));
                }
            }
            if (data.has("container")) container = TagParser.parse(data.get("container").getAsString());
            if (data.has("lots")) {
                Lot.lots.clear();
                Lot.lots.addAll(Arrays.asList(GameJson.gson.fromJson(data.get("lots"), Lot[].class)));
            }
            if (data.has("shop")) {
                ShopData.items.clear();
                for (JsonElement e : data.getAsJsonArray("shop")) {
                    ShopData.items.add(new Product(stack(e.getAsJsonObject().get("stack")), e.getAsJsonObject().get("price").getAsInt()));
                }
            }
            if (data.has("donate")) {
                JsonObject donate = data.getAsJsonObject("donate");
                fgm.Session.balance = donate.get("balance").getAsInt();
                fgm.Session.list.clear();
                for (JsonElement e : donate.getAsJsonArray("packs")) {
                    JsonObject pack = e.getAsJsonObject();
                    List<PackItem> items = new ArrayList<>();
                    for (JsonElement s : pack.getAsJsonArray("items")) items.add(new PackItem(stack(s)));
                    fgm.Session.list.add(new ShopItem(pack.get("name").getAsString(), pack.get("subtitle").getAsString(),
                            pack.get("description").getAsString(), items, pack.get("price").getAsInt()));
                }
            }
            if (data.has("loot")) {
                JsonObject loot = data.getAsJsonObject("loot");
                LootStorage.title = loot.get("title").getAsString();
                LootStorage.items.clear();
                for (JsonElement e : loot.getAsJsonArray("items")) LootStorage.items.add(stack(e));
            }
        } catch (DataException e) {
            throw new IOException(file + ": " + e.getMessage(), e);
        }
    }

    /** A stack from its tag text; null (JSON null or a compound without "id") is an empty place. */
    private static Tile stack(JsonElement text) throws DataException {
        return text.isJsonNull() ? null : Tile.create(TagParser.parse(text.getAsString()));
    }
}
