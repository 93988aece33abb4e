package app.ui;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

/** Select the line at this position of the open container's "inv" list. */
public class SelectPacket implements IMessage {

    public final int index;

    public SelectPacket(int index) {
        this.index = index;
    }
}
