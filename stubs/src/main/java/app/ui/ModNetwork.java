// Stand-in for the game host: the mod's network channel; the server's side keeps what it receives.
package app.ui;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

public class ModNetwork {

    public static final ModNetwork channel = new ModNetwork();

    public final List<IMessage> sentToServer = new ArrayList<>();

    public void sendToServer(IMessage message) {
        sentToServer.add(message);
    }
}
