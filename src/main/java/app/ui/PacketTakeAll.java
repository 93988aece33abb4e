package app.ui;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

/** Take all the loot. */
public class PacketTakeAll implements IMessage {
}
