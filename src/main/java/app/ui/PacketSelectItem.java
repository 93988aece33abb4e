package app.ui;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

/** Put the inventory line at this position (slot number slotId) up for auction. */
public class PacketSelectItem implements IMessage {

    public final int position;
    public final int slotId;

    public PacketSelectItem(int position, int slotId) {
        this.position = position;
        this.slotId = slotId;
    }
}
