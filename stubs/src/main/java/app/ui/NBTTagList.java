// Stand-in for the game host: a list of tag compounds.
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList {

    private final List<NBTTagCompound> items = new ArrayList<>();

    public int size() {
        return items.size();
    }

    public NBTTagCompound getItem(int i) {
        return items.get(i);
    }

    public void appendTag(NBTTagCompound tag) {
        items.add(tag);
    }

    NBTTagList copy() {
        NBTTagList copy = new NBTTagList();
        for (NBTTagCompound tag : items) copy.appendTag(tag.copy());
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && ((NBTTagList) o).items.equals(items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }
}
