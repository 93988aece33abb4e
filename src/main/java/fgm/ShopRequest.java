package fgm;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

/** Open the purchase side of the shop. */
public class ShopRequest implements IMessage {
}
