package app.ui;

/** One effect an anomaly has under way. */
public class Effect {
}
