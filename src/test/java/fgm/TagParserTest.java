package fgm;

import static org.junit.Assert.*;

import app.ui.NBTTagCompound;
import org.junit.Test;

public class TagParserTest {

    @Test
    public void readsStringsNumbersListsAndNestedCompounds() throws DataException {
        NBTTagCompound tag = TagParser.parse(" {id:Food, Count:3b, w:1.5f, display:{Name:\"Big \\\"Gun\\\", old\"}, inv:[0:{id:Helmet},1:{}]} ");
        assertEquals("Food", tag.getString("id"));
        assertEquals(3, tag.getInteger("Count"));
        assertEquals(1.5F, tag.getFloat("w"), 0);
        assertEquals("Big \"Gun\", old", tag.getCompoundTag("display").getString("Name"));
        assertEquals(2, tag.getInventory("inv", 10).size());
        assertEquals("Helmet", tag.getInventory("inv", 10).getItem(0).getString("id"));
        assertTrue(TagParser.parse("{}").isEmpty());
    }

    @Test
    public void badTextThrows() {
        for (String bad : new String[]{"", "Name:x", "{Name}", "{:1}", "{a:}", "{a:\"x}", "{a:1", "{a:1} b", "{a:[1}"}) {
            assertThrows(bad, DataException.class, () -> TagParser.parse(bad));
        }
    }
}
