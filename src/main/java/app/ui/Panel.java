package app.ui;

import java.util.List;

/** {@link ScrollableListWidget} under the name and member names the list screens use. */
public class Panel extends ScrollableListWidget {

    public Panel(BaseScreen host, int listId, boolean showEntries) {
        super(host, listId, showEntries);
    }

    public List<String> getLines() { return getItems(); }

    public String getSelectedLine() { return getSelectedItem(); }

    public String getSelectedEntry() { return getSelectedItem(); }

    public void setSelectedLine(String line) { selectItem(line); }

    public void setText(String line) { selectItem(line); }

    public void drawLines(int mouseX, int mouseY, float partialTicks, int dWheel) { drawScreen(mouseX, mouseY, partialTicks, dWheel); }

    public void draw(int mouseX, int mouseY, float partialTicks, int dWheel) { drawScreen(mouseX, mouseY, partialTicks, dWheel); }
}
