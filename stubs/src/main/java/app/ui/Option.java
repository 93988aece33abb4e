// Stand-in for the game host: a game option key with the labels of its values.
package app.ui;

public class Option {

    final String[] values;

    public Option(String... values) {
        this.values = values.length == 0 ? new String[]{"off", "on"} : values;
    }
}
