// Stand-in for the game host: the game's named-tag compound (saved data and item tags).
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound {

    private final Map<String, Object> tags = new LinkedHashMap<>();

    public boolean hasKey(String key) {
        return tags.containsKey(key);
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public NBTTagCompound getCompoundTag(String key) {
        Object tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public void setTag(String key, NBTTagCompound tag) {
        tags.put(key, tag);
    }

    public void setTag(String key, NBTTagList list) {
        tags.put(key, list);
    }

    /** The list of compounds under key; type 10 is the compound tag type. */
    public NBTTagList getInventory(String key, int type) {
        Object tag = tags.get(key);
        return tag instanceof NBTTagList ? (NBTTagList) tag : new NBTTagList();
    }

    public String getString(String key) {
        Object tag = tags.get(key);
        return tag instanceof String ? (String) tag : "";
    }

    public void setString(String key, String value) {
        tags.put(key, value);
    }

    public int getInteger(String key) {
        Object tag = tags.get(key);
        return tag instanceof Number ? ((Number) tag).intValue() : 0;
    }

    public void setInteger(String key, int value) {
        tags.put(key, value);
    }

    public float getFloat(String key) {
        Object tag = tags.get(key);
        return tag instanceof Number ? ((Number) tag).floatValue() : 0.0F;
    }

    public void setFloat(String key, float value) {
        tags.put(key, value);
    }

    public NBTTagCompound copy() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> e : tags.entrySet()) {
            Object v = e.getValue();
            if (v instanceof NBTTagCompound) v = ((NBTTagCompound) v).copy();
            else if (v instanceof NBTTagList) v = ((NBTTagList) v).copy();
            copy.tags.put(e.getKey(), v);
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && ((NBTTagCompound) o).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }
}
