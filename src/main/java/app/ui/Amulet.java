package app.ui;

/** An amulet (artifacts tab). */
public class Amulet extends Modal {
}
