package fgm;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

/** Bid this amount on the lot at this index of Lot.lots. */
public class BidPacket implements IMessage {

    public final int lotIndex;
    public final int amount;

    public BidPacket(int lotIndex, int amount) {
        this.lotIndex = lotIndex;
        this.amount = amount;
    }
}
