package app.ui;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

/** The loot screen closed. */
public class PacketCloseLoot implements IMessage {
}
