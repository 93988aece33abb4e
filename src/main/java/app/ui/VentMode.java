/*
 * Two modes a vent state takes; VentState marks itself active only for Active.
 */
package app.ui;

public enum VentMode {
    Default, Active
}
