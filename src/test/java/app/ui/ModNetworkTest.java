package app.ui;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import fgm.Lot;
import fgm.PacketShop;
import fgm.Session;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModNetworkTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clear() {
        Inventory.slots.clear();
        Lot.lots.clear();
        ShopData.items.clear();
        Session.list.clear();
        LootStorage.items.clear();
        ModNetwork.container = new NBTTagCompound();
    }

    @Test
    public void loadDataFillsEveryStore() throws Exception {
        File file = tmp.newFile("data.json");
        Files.write(file.toPath(), ("{player:{balance:1500,weight:12.5,maxWeight:60},"
                + "inventory:{'0':'{id:WeaponItem,Count:1,tag:{display:{Name:AK}}}','2':null,'7':'{id:Food,Count:5}'},"
                + "container:'{inv:[{id:Material,Count:3},{}]}',"
                + "lots:[{item:{name:Helmet,count:1,meta:2,tag:'null'},price:100,bidder:Player,buyout:900,timeLeft:60,seller:Trader}],"
                + "shop:[{stack:'{id:Food,Count:5}',price:40}],"
                + "donate:{balance:300,packs:[{name:Start,subtitle:S,description:D,price:250,items:['{id:Boots,Count:1}']}]},"
                + "loot:{title:Box,items:['{id:AmmoItem,Count:1}',null]}}").getBytes(StandardCharsets.UTF_8));
        ModNetwork.loadData(file.getPath());

        PlayerData player = PlayerData.get(Game.getInstance().player);
        assertEquals(1500, player.getBalance());
        assertEquals(60, player.getValue(Stat.MAXWEIGHT), 0);
        assertEquals("AK", Inventory.slots.get(0).getName());
        assertTrue(Inventory.slots.get(0).getItem() instanceof WeaponItem);
        assertNull(Inventory.slots.get(2));
        assertEquals(7, Inventory.getId(2));
        assertEquals(-1, Inventory.getId(3));
        assertNull(Tile.create(ModNetwork.container.getInventory("inv", 10).getItem(1)));
        assertEquals(3, Tile.create(ModNetwork.container.getInventory("inv", 10).getItem(0)).count);
        assertEquals(2, Lot.lots.get(0).getItem().getMeta());
        assertEquals("Trader", Lot.lots.get(0).getSeller());
        assertEquals(40, ShopData.getValue(Inventory.slots.get(7)).price);
        assertEquals(300, Session.balance);
        assertTrue(Session.list.get(0).getItems().get(0).getStack().getItem() instanceof Boots);
        assertEquals("Box", LootStorage.title);
        assertNull(LootStorage.items.get(1));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            ModNetwork.channel.sendToServer(new PacketShop(2, "[0,7]"));
        } finally {
            System.setOut(out);
        }
        assertEquals("server <- PacketShop op=2 data=[0,7]", printed.toString("UTF-8").trim());
    }
}
