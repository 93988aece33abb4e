package app.ui;

/** Row labels of the list widget, in the "name=value" form its rows are drawn from. */
public class ClanNames {

    /** The label as is when it has a value part, else the label with a blank one (split drops an empty one). */
    public static String getClanName(String row) {
        return row.contains("=") ? row : row + "= ";
    }
}
