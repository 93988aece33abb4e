package app.ui;

/** Another name of {@link Textures}' constants used by the loot screen. */
public class Resources extends Textures {
}
