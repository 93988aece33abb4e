package app.ui;

/** {@link ModalState} under the name the donate screen uses: the same open flag. */
public class DialogState extends ModalState {
}
