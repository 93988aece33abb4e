// Stand-in for the game host: the block at a world cell.
package app.ui;

public class Block {

    private final int type;

    public Block(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
