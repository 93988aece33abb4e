package app.ui;

/** A material (other tab). */
public class Material extends Modal {
}
