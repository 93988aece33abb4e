/*
 * Shows the entries of LootStorage.items as a scrollable seven-column grid and turns player input
 * into network packets: clicking an entry sends PacketTakeItem with the entry's slot index, F
 * sends PacketTakeAll, and closing sends PacketCloseLoot. initGui must run first, because it
 * builds the panel that refreshItems, the input handlers and drawScreen all use. Each frame,
 * drawScreen replaces the projection, draws the fading background, title, grid, key hints, weight
 * readout and hovered entry, then draws a full-screen overlay last. Two nested classes follow:
 * InviteItem links nearby invitable entities to a factory when a tile is used, and InviteDialog is
 * a text-entry modal that does nothing unless ModalState.open and its own active flag are both
 * true.
 */
package app.ui;

import fgm.Fonts;
import fgm.ModalButton;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import modules.ru.amaz1ng.core.client.models.shaders.ShaderManager;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Screen whose content is rebuilt from the static LootStorage.items each time initGui or
 * refreshItems runs.
 */
public class ModalInviteClan extends BaseScreen {

    /**
     * Created in initGui; any call before that reaches a null panel.
     */
    GridPanel panel;

    /**
     * Starts at 1 and is the opacity of the full-screen overlay drawn at the end of each frame.
     */
    float alpha = 1.0F;
    float fadeIn = 0;

    @Override
    public void initGui() {
        super.initGui();

        // Scale is updated before any Layout coordinates are used, so the panel and button sizes
        // match the current window.
        Layout.updateScale();
        // Clearing the list stops a second initGui from leaving old buttons behind.
        buttonList.clear();

        panel = new GridPanel(
                438,
                202,
                1044,
                676
        );

        panel.setColumns(7);
        panel.setSpacing(11);
        panel.setScrollable(true);

        List<LootEntry> list = new ArrayList<>();
        int index = 0;
        // An entry's index is its place in the loot, so a null still uses one up. With items
        // [A, null, B], B gets index 2.
        for (Tile stack : LootStorage.items) {
            if (stack == null) { index++; continue; }
            list.add(new LootEntry(index++, stack));
        }
        panel.setEntries(list);

        // The entry is taken out of the local grid and the grid is laid out again before the
        // server answers, so the click shows at once. The packet carries the entry's slot index
        // rather than its position in the grid.
        panel.setClickListener(entry -> {
            if (entry == null) return;

            panel.getEntries().remove(entry);
            panel.relayout(height);

            ModNetwork.channel.sendToServer(
                        new PacketTakeItem(entry.getIndex())
            );
        });

        panel.build();
    }

    /**
     * Repeats the index rule from initGui, so slot indexes stay tied to positions in
     * LootStorage.items after a refresh. Calling this before initGui fails on the null panel.
     */
    public void refreshItems() {
        List<LootEntry> list = new ArrayList<>();
        int index = 0;
        for (Tile stack : LootStorage.items) {
            if (stack == null) { index++; continue; }
            list.add(new LootEntry(index++, stack));
        }
        panel.setEntries(list);
        panel.relayout(height);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The projection is replaced by a top-left-origin ortho view sized to the screen, with a
        // depth range of 0 to 3000.
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(
                0.0,
                width,
                height,
                0.0,
                0.0,
                3000.0
        );

        ShaderManager.updateDefaultUniforms();

        // The -2000 shift puts drawing inside the 0 to 3000 depth range set above.
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);

        RenderState.setAlpha(0, 1F);

        // fadeIn starts at 0, rises toward 1 and is used as the alpha of the background, so the
        // screen fades in.
        fadeIn = Animation.animate(fadeIn, 1F, 0.23F);
        Textures.drawTexture(
                "body_bg",
                Textures.BODY_BG
        );

        RenderUtil.drawRect(
                0,
                0,
                Layout.screenWidth,
                Layout.screenHeight,
                1,
                1,
                1,
                fadeIn
        );

        // The title shares x 438 with the panel's first constructor argument, so it lines up with
        // the grid's left edge.
        Fonts.drawText(Fonts.FONT_RobotoMedium_14.getRenderer(), LootStorage.title, Layout.scaleX(438.0F), Layout.scale(160.0F), Layout.scale(2.0F), TextColor.TEXT.getRGB());

        panel.render(mouseX, mouseY);
        // The base screen draws after the grid, so its own drawing appears on top of the panel.
        super.drawScreen(mouseX, mouseY, partialTicks);

        Textures.drawTexture("tab_close_bg", Textures.TAB_CLOSE_BG);
        RenderUtil.drawRect((double) Layout.scaleX(1716.0F), (double) Layout.scale(994.0F), (double) Layout.scale(59.0F), (double) Layout.scale(30.0F),
                1F, 1F, 1F, 1F
        );

        Fonts.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(), "Tab",
                Layout.scaleX(1716.0F) + (Layout.scale(59.0F) / 2.0F - Layout.scale(Fonts.FONT_RobotoMedium_16.getRenderer().getWidth("Tab"))),
                Layout.scale(1000.0F), Layout.scale(2.0F), TextColor.TEXT.getRGB());

        Fonts.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(), "\u2014 \u0417\u0430\u043a\u0440\u044b\u0442\u044c",
                Layout.scaleX(1782.0F), Layout.scale(1000.0F), Layout.scale(2.0F), TextColor.TEXT.getRGB());

        Textures.drawTexture("squad_quick_bg", Textures.SQUAD_QUICK_BG);
        RenderUtil.drawRect((double) Layout.scaleX(1533.0F), (double) Layout.scale(994.0F), (double) Layout.scale(30.0F), (double) Layout.scale(30.0F),
                1F, 1F, 1F, 1F
        );

        Fonts.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(), "F",
                Layout.scaleX(1533.0F) + (Layout.scale(30.0F) / 2.0F - Layout.scale(Fonts.FONT_RobotoMedium_16.getRenderer().getWidth("F"))),
                Layout.scale(1000.0F), Layout.scale(2.0F), TextColor.TEXT.getRGB());

        Fonts.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(), "\u2014 \u0412\u0437\u044f\u0442\u044c \u0432\u0441\u0435",
                Layout.scaleX(1570.0F), Layout.scale(1000.0F), Layout.scale(2.0F), TextColor.TEXT.getRGB());

        // The weight icon spans 1798 to 1818 and the text starts at 1822, which leaves a gap of 4.
        // The current weight is formatted with #.##, so 12.5 shows as 12.5 and 3.0 as 3, and a
        // locale comma is changed to a dot. The maximum is added through plain string
        // concatenation.
        Textures.drawTexture("header_weight", Textures.HEADER_WEIGHT);
        RenderUtil.drawRect((double) Layout.scaleX(1798.0F), (double) Layout.scale(35.0F), (double) Layout.scale(20.0F), (double) Layout.scale(20.0F),
                1F, 1F, 1F, 1F
        );

        // Current weight / maximum weight of the player
        Fonts.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(),
                new DecimalFormat("#.##")
                        .format(PlayerData.get(client.player).getValue(Stat.WEIGHT))
                        .replace(",", ".") + "/"
                        + PlayerData.get(client.player).getValue(Stat.MAXWEIGHT),
                Layout.scaleX(1822.0F), Layout.scale(36.0F), Layout.scale(2.0F), TextColor.TEXT.getRGB());

        // The hovered entry is drawn after the hints and the weight, so it stays above them.
        panel.renderHovered(mouseX, mouseY);

        // Each frame alpha is passed to Animation.animate with a target of 0, and the result is
        // the opacity of the overlay below.
        alpha = Animation.animate(alpha, 0, -0.06F);
        // With depth testing off, the overlay covers everything drawn earlier whatever its depth.
        // Depth testing is turned back on after the overlay.
        GL11.glDisable(GL11.GL_DEPTH_TEST);

        Textures.drawTexture(
                "opacity_bg",
                Textures.OPACITY_BG
        );

        RenderUtil.drawRect(
                0,
                0,
                Layout.screenWidth,
                Layout.screenHeight,
                1, 1, 1,
                alpha
        );

        RenderState.setBlend(1);

        GL11.glEnable(GL11.GL_DEPTH_TEST);
        RenderState.setBlend(1);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // The grid sees the click before the base screen does.
        panel.onClick(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
    }

    @Override
    public void actionPerformed(BaseButton button) {

    }

    @Override
    public void onMouseDrag(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        // Drags and releases go only to the grid and are not passed to the superclass.
        panel.onDrag(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    public void onMouseRelease(int mouseX, int mouseY, int state) {
        panel.onRelease(mouseX, mouseY, state);
    }

    @Override
    public void onGuiClosed() {
        // The panel is closed with the current height before the base screen handles the close.
        panel.close(height);
        super.onGuiClosed();
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // F takes everything, as the hint at the bottom of the screen says
        if (keyCode == Keyboard.KEY_F) {
            ModNetwork.channel.sendToServer(new PacketTakeAll());
        }

        super.keyTyped(typedChar, keyCode);
    }

    @Override
    public boolean doesPauseGame() {
        // Returning false means the screen reports that it does not pause the game.
        return false;
    }

    @Override
    public void onClose() {
        // The server is told the loot view closed before the base class closes the screen.
        ModNetwork.channel.sendToServer(new PacketCloseLoot());
        super.onClose();
    }

	public static class InviteItem extends Modal {

		private static final String buttonId = "CL_00000045";


		public InviteItem() {
			// Every instance is tagged with the INVITE_CLAN kind.
			setKind(ModalKind.INVITE_CLAN);
		}


		@Override
		public boolean onUse(Tile tile, Owner owner, World world, int x, int y, int z, int face, float dx, float dy, float dz) {
			// only tiles of type 11 accept the attachment
			if (world.getTile(x, y, z).getType() == 11) {
				// On the client the use is claimed and nothing is bound. Binding runs only on the
				// server side.
				if (world.isClientSide) return true;
				// The use counts as handled even when bindNearby finds no entity.
				bindNearby(owner, world, x, y, z);
				return true;
			} else {
				return false;
			}
		}


		/**
		 * Binds every invitable entity of the given owner within range of the position
		 * to the factory at that position, creating the factory on first need.
		 */
		public static boolean bindNearby(Owner owner, World world, int x, int y, int z) {
			// A factory already at the position is reused; otherwise it stays null until a
			// matching entity turns up.
			ModalFactory factory = ModalFactory.find(world, x, y, z);
			boolean found = false;

			// The box reaches 7 each way from the given coordinates: for x = 100 it covers 93 to
			// 107 on that axis.
			double range = 7.0D;
			List<ClanEntity> list = world.getEntities(ClanEntity.class, Box.of(x - range, y - range, z - range, x + range, y + range, z + range));
			if (list != null) {
				for (final ClanEntity entity : list) {
					// The owner is matched by reference equality, not equals.
					if (entity.isInvitable() && entity.getOwner() == owner) {
						// A factory is created only when the first matching entity is found, so a
						// use with no match leaves the world unchanged.
						if (factory == null) factory = ModalFactory.create(world, x, y, z);
						entity.setModal(factory, true);
						found = true;
					}
				}
			}

			// True if at least one entity was bound.
			return found;
		}
	}

    /**
     * Modal dialog with a text field, a confirm button and a close icon.
     */

    @Getter
    @Setter
    @Data
    public static class InviteDialog {

        /**
         * The placeholder and button texts are read only by init, so set them before calling it.
         */
        private String mainText, defaultTextTF, buttonText;
        /**
         * Replaced by each call to init, and only valid after one.
         */
        private TextField textField;
        private boolean error;
        private String warningMessage;
        private boolean active;
        /**
         * init fills this list with one button. setAction and the click loop rely on that button
         * being there.
         */
        private List<ModalButton> modalButtons = new ArrayList<>();

        /**
         * init must run before setAction, because setAction reads element 0 of modalButtons and an
         * empty list throws IndexOutOfBoundsException.
         */
        public void init() {
            // Clearing first keeps exactly one button when init runs again, which index 0 in
            // setAction relies on.
            modalButtons.clear();

            ModalButton button = new ModalButton(0, buttonText, (int) Layout.scaleX(755), (int) Layout.scale(576),
                    (int) Layout.scale(411), (int) Layout.scale(48));
            // The button starts disabled. Nothing in this class enables it again.
            button.setEnabled(false);
            button.setSkin(Fonts.FONT_RobotoMedium_16);
            button.setTextColor(TextColor.TEXT);
            button.setVisible(true);
            button.setClickSound("button_click2");
            button.setHoverSound("button_hover1");
            modalButtons.add(button);

            textField = new TextField(Fonts.FONT_RobotoMedium_16, Layout.scaleX(755), Layout.scale(512),
                    Layout.scale(411), Layout.scale(48), Layout.scale(2));
            textField.setText("");
            textField.setFocused(true);
            textField.setEnableBackground(true);
            // Input is limited to 30 characters, starts empty and has focus, so typing goes in at
            // once.
            textField.setMaxLength(30);
            textField.setEnableShadow(false);
            textField.setVisible(true);
            textField.setPlaceholder(defaultTextTF);
            textField.setInsetX(17);
            textField.setInsetY(16);
        }

        public void setAction(Runnable runnable) {
            modalButtons.get(0).setAction(runnable);
        }

        public void render(int mouseX, int mouseY, float partialTicks) {
            // Both the shared ModalState.open flag and this dialog's active flag must be true, or
            // nothing is drawn. The same check guards keyTyped and mouseClicked.
            if (!ModalState.open || !isActive()) return;

            RenderState.setAlpha(0, 1.0f);
            Textures.drawTexture("modals_dark_bg", Textures.MODALS_DARK_BG);
            RenderUtil.drawRect(0, 0, Layout.screenWidth, Layout.screenHeight, 1.0f, 1.0f, 1.0f, 0.99f);
            RenderState.setBlend(1.0f);
            GL11.glDisable(GL11.GL_BLEND);

            // The dialog body covers 731 to 1190 in x and 408 to 672 in y. The click test in
            // mouseClicked uses the same box.
            Textures.drawTexture("modals_bg", Textures.MODALS_BG);
            RenderUtil.drawRect(Layout.scaleX(731), Layout.scale(408),
                    Layout.scale(459), Layout.scale(264), 0.9f, 0.9f, 0.9f, 1.0f);

            // The error flag picks the texture behind the text field. Position and size stay the
            // same in both cases.
            if (error) {
                Textures.drawTexture("modals_textfield_error", Textures.MODALS_TEXTFIELD_ERROR);
                RenderUtil.drawRect(Layout.scaleX(755), Layout.scale(512),
                        Layout.scale(411), Layout.scale(48), 1.0f, 1.0f, 1.0f, 1.0f);
            } else {
                Textures.drawTexture("modals_textfield_bg", Textures.MODALS_TEXTFIELD_BG);
                RenderUtil.drawRect(Layout.scaleX(755), Layout.scale(512),
                        Layout.scale(411), Layout.scale(48), 1.0f, 1.0f, 1.0f, 1.0f);
            }

            GL11.glEnable(GL11.GL_BLEND);

            // The close box at 1142 with width 48 ends at 1190, the right edge of the body. It is
            // drawn grey 0.3 when hovered and 0.21 otherwise.
            if (contains(mouseX, mouseY, (int) Layout.scaleX(1142), (int) Layout.scale(408),
                    (int) Layout.scale(48), (int) Layout.scale(48))) {
                Textures.drawTexture("modals_close_bg", Textures.MODALS_CLOSE_BG);
                RenderUtil.drawRect(Layout.scaleX(1142), Layout.scale(408),
                        Layout.scale(48), Layout.scale(48), 0.3f, 0.3f, 0.3f, 0.99f);
            } else {
                Textures.drawTexture("modals_close_bg", Textures.MODALS_CLOSE_BG);
                RenderUtil.drawRect(Layout.scaleX(1142), Layout.scale(408),
                        Layout.scale(48), Layout.scale(48), 0.21f, 0.21f, 0.21f, 0.99f);
            }
            // The 16-wide icon sits at 1158 and 424, which is 16 in from the close box on each
            // side: (48 - 16) / 2 = 16, so it is centered.
            Textures.drawTexture("modals_close_icon", Textures.MODALS_CLOSE_ICON);
            RenderUtil.drawRect(Layout.scaleX(1158), Layout.scale(424),
                    Layout.scale(16), Layout.scale(16), 1.0f, 1.0f, 1.0f, 1.0f);

            Fonts.drawText(Fonts.FONT_RobotoBold_24.getRenderer(), mainText, Layout.scaleX(800),
                    Layout.scale(456), Layout.scale(2), TextColor.TEXT.getRGB());

            // A null or empty warning draws nothing. The error flag sets the colour: ERROR when
            // true, HINT when false.
            if (warningMessage != null && !warningMessage.isEmpty()) {
                if (error) {
                    Fonts.drawText(Fonts.FONT_RobotoMedium_14.getRenderer(), warningMessage,
                            Layout.scaleX(754), Layout.scale(632), Layout.scale(2), TextColor.ERROR.getRGB());
                } else {
                    Fonts.drawText(Fonts.FONT_RobotoMedium_14.getRenderer(), warningMessage,
                            Layout.scaleX(754), Layout.scale(632), Layout.scale(2), TextColor.HINT.getRGB());
                }
            }

            for (ModalButton button : modalButtons) {
                button.drawButton(Game.getInstance(), mouseX, mouseY);
            }
            // The text field is drawn last, on top of the button and the background.
            textField.render();
        }

        public void keyTyped(char theChar, int keyCode) {
            if (!ModalState.open || !isActive()) return;

            // Focus is set again before the key is passed on, so keystrokes reach the field even
            // after a click moved focus away.
            textField.setFocused(true);
            textField.keyTyped(theChar, keyCode);
        }

        public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
            if (!ModalState.open || !isActive()) return;

            // A click outside both the dialog body and the top strip of scaled height 72 closes
            // the dialog. Clicks in that strip are passed through.
            if (!contains(mouseX, mouseY, (int) Layout.scaleX(731), (int) Layout.scale(408),
                          (int) Layout.scale(459), (int) Layout.scale(264))
                    && !contains(mouseX, mouseY, 0, 0, Layout.screenWidth, (int) Layout.scale(72))) {
                ModalState.open = false;
                setActive(false);
                return;
            }

            // The close box uses the same rectangle that render uses for its hover state.
            if (contains(mouseX, mouseY, (int) Layout.scaleX(1142), (int) Layout.scale(408),
                         (int) Layout.scale(48), (int) Layout.scale(48))) {
                ModalState.open = false;
                setActive(false);
                return;
            }

            // A button with no action is ignored, and the press sound plays only after the action
            // has run. Enabled state is not checked here.
            for (ModalButton button : modalButtons) {
                if (contains(mouseX, mouseY, button.getPosX(), button.getPosY(), button.getWidth(), button.getHeight())) {
                    if (button.getAction() != null) {
                        button.getAction().run();
                        button.playPressSound(Game.getInstance().getSoundHandler());
                    }
                }
            }

            textField.mouseClicked(mouseX, mouseY, mouseButton);

            // When the field has focus after the click, any error flag and warning text are
            // cleared, so the message disappears once the user goes back to typing.
            if ((error || warningMessage != null && !warningMessage.isEmpty()) && textField.isFocused()) {
                error = false;
                warningMessage = "";
            }
        }

        /**
         * Keeps the text field enabled and ticking while the modal is shown, otherwise disables it.
         */
        public void update() {
            // While shown, the field is enabled and its cursor is ticked each call. In every other
            // state it is only disabled.
            if (ModalState.open && isActive()) {
                textField.setEnabled(true);
                textField.tickCursor();
                return;
            }
            textField.setEnabled(false);
        }

        /**
         * Clearing ModalState.open affects anything else that reads that shared static flag.
         * dispose below does exactly the same three steps.
         */
        public void close() {
            ModalState.open = false;
            setActive(false);
            Keyboard.enableRepeatEvents(false);
        }

        public void dispose() {
            ModalState.open = false;
            setActive(false);
            Keyboard.enableRepeatEvents(false);
        }

        /**
         * The rectangle is half-open: for posX 1142 and width 48, x from 1142 to 1189 is inside
         * and 1190 is outside.
         */
        public boolean contains(int x, int y, int posX, int posY, int width, int height) {
            return x >= posX && y >= posY && x < posX + width && y < posY + height;
        }

        @Override
        public String toString() {
            return "FGuiModalInviteClan(mainText=" + getMainText()
                    + ", defaultTextTF=" + getDefaultTextTF()
                    + ", buttonText=" + getButtonText()
                    + ", fGuiTextField=" + getTextField() + ", error="
                    + isError() + ", warningMessage="
                    + getWarningMessage() + ", active="
                    + isActive() + ", modalButtons="
                    + getModalButtons() + ")";
        }

    }
}
