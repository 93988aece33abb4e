package app.ui;

/** Another name of {@link ScrollableListWidget} used by the auction screen. */
public class Panel extends ScrollableListWidget {

    public Panel(BaseScreen host, int listId, boolean showEntries) {
        super(host, listId, showEntries);
    }
}
