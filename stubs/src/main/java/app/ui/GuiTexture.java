// Stand-in for the game host: a resource location under the name PlayerMenuScreen uses.
package app.ui;

public class GuiTexture extends TextureRef {

    public GuiTexture(String domain, String path) {
        super(domain, path);
    }
}
