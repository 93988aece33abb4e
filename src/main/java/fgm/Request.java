package fgm;

import app.ui.*;

/**
 * The bid screen for one auction lot: the money-mode text modal takes the amount, and its button
 * sends it as a bid and closes the screen, as a buyout does. Closing the modal closes the screen.
 */
public class Request extends BaseScreen {

    private final int lotIndex;
    private final Tile stack;
    final ModalTextField modal = new ModalTextField();

    public Request(int lotIndex, Tile stack) {
        this.lotIndex = lotIndex;
        this.stack = stack;
    }

    @Override
    public void initGui() {
        modal.setMainText(stack.getName());
        modal.setDefaultTextTF("Ваша ставка");
        modal.setButtonText("Сделать ставку");
        modal.setMoney(true);
        modal.setupButtons();
        modal.setAction(() -> {
            String amount = modal.getTextField().getText();
            if (!amount.matches("\\d{1,9}")) {
                modal.setError(true);
                modal.setWarningMessage("Введите сумму цифрами");
                return;
            }
            ModNetwork.channel.sendToServer(new BidPacket(lotIndex, Integer.parseInt(amount)));
            client.displayScreen(null);
        });
        ModalState.open = true;
        modal.setActive(true);
        modal.update();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        if (!modal.isActive()) {
            onClose();
            return;
        }
        modal.render(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        modal.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        modal.keyTyped(typedChar, keyCode);
        super.keyTyped(typedChar, keyCode);
    }

    @Override
    public void onGuiClosed() {
        modal.close();
    }
}
