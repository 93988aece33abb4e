package app.ui;

/** Food (other tab). */
public class Food extends Modal {
}
