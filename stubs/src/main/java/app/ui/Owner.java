// Stand-in for the game host: the player.
package app.ui;

public class Owner extends Entity {

    private final String name;

    public Owner(World world, String name) {
        super(world);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
