// Stand-in for the game host: a UI sound by name and level.
package app.ui;

public class ButtonSound {

    public final String name;
    public final float level;

    private ButtonSound(String name, float level) {
        this.name = name;
        this.level = level;
    }

    public static ButtonSound create(String name, float level) {
        return new ButtonSound(name, level);
    }
}
