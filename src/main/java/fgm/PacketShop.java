package fgm;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

/** A shop operation: 2 sells the inventory positions in data (a JSON array), 3 closes the shop. */
public class PacketShop implements IMessage {

    public final int op;
    public final String data;

    public PacketShop(int op, String data) {
        this.op = op;
        this.data = data;
    }
}
