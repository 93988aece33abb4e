// Stand-in for the game host: an item stack, an item with a count, a meta value and an optional tag.
package app.ui;

public class Tile {

    public int count;
    public int meta;
    private final Modal item;
    private NBTTagCompound tag;

    public Tile(Modal item, int count) {
        this(item, count, 0);
    }

    public Tile(Modal item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.meta = meta;
    }

    /**
     * Rebuilds a stack from its saved compound ("id" names the item kind by class name, "Count",
     * "Damage", optional "tag"); null for a null or empty compound, so empty slots stay empty.
     */
    public static Tile create(NBTTagCompound saved) {
        if (saved == null || !saved.hasKey("id")) return null;
        Tile stack = new Tile(itemByName(saved.getString("id")), saved.getInteger("Count"), saved.getInteger("Damage"));
        if (saved.hasKey("tag")) stack.setTag(saved.getCompoundTag("tag"));
        return stack;
    }

    /** The item kind whose class is named, or a plain item of that name. */
    public static Modal itemByName(String name) {
        try {
            Class<?> type = Class.forName(name.contains(".") ? name : "app.ui." + name);
            if (Modal.class.isAssignableFrom(type)) return (Modal) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            // not a class: a plain item with this name
        }
        return new Modal().setName(name);
    }

    public Modal getItem() {
        return item;
    }

    public String getName() {
        return hasCustomName() ? getCustomName() : item.getName();
    }

    /** The name shown to the player: the same as getName. */
    public String getDisplayName() {
        return getName();
    }

    public String getItemName() {
        return getName();
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }

    public boolean hasCustomName() {
        return tag != null && tag.getCompoundTag("display").hasKey("Name");
    }

    public String getCustomName() {
        return tag == null ? null : tag.getCompoundTag("display").getString("Name");
    }

    public void setCustomName(String name) {
        if (tag == null) tag = new NBTTagCompound();
        if (!tag.hasKey("display")) tag.setTag("display", new NBTTagCompound());
        tag.getCompoundTag("display").setString("Name", name);
    }
}
