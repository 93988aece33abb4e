package app.ui;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

/** The container screen closed. */
public class ClosePacket implements IMessage {
}
