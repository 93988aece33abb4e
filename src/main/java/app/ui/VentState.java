package app.ui;

/** A state of an anomaly, with its delay in ticks and the state that follows it. */
public class VentState {

    public final boolean active;
    private final int delay;
    private VentState next;

    public VentState(VentMode mode, int delay) {
        this.active = mode == VentMode.Active;
        this.delay = delay;
    }

    public void setNext(VentState next) {
        this.next = next;
    }

    public int getDelay() {
        return delay;
    }

    public VentState getNext() {
        return next;
    }
}
