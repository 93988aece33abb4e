package app.ui;

/** The payload of an update an entity receives. */
public class UpdateData {
}
