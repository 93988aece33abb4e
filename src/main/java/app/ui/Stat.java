package app.ui;

/** The player values PlayerData keeps besides the balance. */
public enum Stat {
    WEIGHT, MAXWEIGHT
}
