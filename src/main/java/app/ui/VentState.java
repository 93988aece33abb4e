package app.ui;

/** A state of an anomaly, with its delay in ticks and the state that follows it. */
public class VentState {

    public final boolean active;
    private final int value;
    private VentState next;

    public VentState(VentMode mode, int value) {
        this.active = mode == VentMode.Active;
        this.value = value;
    }

    public void setNext(VentState next) {
        this.next = next;
    }

    public int getValue() {
        return value;
    }

    public VentState getNext() {
        return next;
    }
}
