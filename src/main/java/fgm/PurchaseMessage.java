package fgm;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

/** Buy the donate pack of this name. */
public class PurchaseMessage implements IMessage {

    public final String packName;

    public PurchaseMessage(String packName) {
        this.packName = packName;
    }
}
