package app.ui;

/** Boots (items tab). */
public class Boots extends Modal {
}
