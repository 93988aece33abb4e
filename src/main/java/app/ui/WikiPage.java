package app.ui;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

/** Show the page of this section for the inventory slot at this position. */
public class WikiPage implements IMessage {

    public final int slot;
    public final String section;

    public WikiPage(int slot, String section) {
        this.slot = slot;
        this.section = section;
    }
}
