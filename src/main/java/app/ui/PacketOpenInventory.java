package app.ui;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

/** Open the player's inventory. */
public class PacketOpenInventory implements IMessage {
}
