// Stand-in for the game host: a message of the mod's network channel.
package cpw.mods.fml.common.network.simpleimpl;

public interface IMessage {
}
