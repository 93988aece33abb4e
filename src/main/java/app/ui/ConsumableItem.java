package app.ui;

/** A consumable: effects "type:value;...", timed effects "type:ticks:percent;..." and the use time in ticks. */
public class ConsumableItem extends Modal {

    public String effects = "";
    public String timedEffects = "";
    public int useTime;
}
