package app.ui;

/** Another name of {@link ScrollableListWidget} used by PlayerMenuScreen. */
public class Tab extends ScrollableListWidget {

    public Tab(BaseScreen host, int listId, boolean showEntries) {
        super(host, listId, showEntries);
    }
}
