package fgm;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

/** Buy the lot at this index of Lot.lots at its buyout price. */
public class BuyoutPacket implements IMessage {

    public final int lotIndex;

    public BuyoutPacket(int lotIndex) {
        this.lotIndex = lotIndex;
    }
}
