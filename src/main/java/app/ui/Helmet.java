package app.ui;

/** A helmet (items tab). */
public class Helmet extends Modal {
}
