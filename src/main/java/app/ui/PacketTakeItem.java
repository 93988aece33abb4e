package app.ui;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

/** Take the loot entry at this index (counting non-empty places only). */
public class PacketTakeItem implements IMessage {

    public final int index;

    public PacketTakeItem(int index) {
        this.index = index;
    }
}
