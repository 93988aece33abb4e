// Stand-in for the game host: the mod loader's side marker.
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
