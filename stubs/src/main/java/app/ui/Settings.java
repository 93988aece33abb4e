// Stand-in for the game host: the game options, an index per option.
package app.ui;

import java.util.HashMap;
import java.util.Map;

public class Settings {

    private final Map<Option, Integer> indices = new HashMap<>();

    public String[] getValues(Option option) {
        return option.values;
    }

    public int getIndex(Option option) {
        return indices.getOrDefault(option, 0);
    }

    public void setIndex(Option option, int index) {
        indices.put(option, index);
    }
}
