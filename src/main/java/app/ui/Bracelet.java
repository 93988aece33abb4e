package app.ui;

/** A bracelet (artifacts tab). */
public class Bracelet extends Modal {
}
