package app.ui;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import modules.ru.amaz1ng.core.client.models.shaders.ShaderManager;
import org.lwjgl.opengl.GL11;

public class ModalInviteClan extends BaseScreen {

    GridPanel panel;

    float alpha = 1.0F;
    float posX = 0;

    @Override
    public void initGui() {
        super.initGui();

        ScaleHelper.updateScale();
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
        // Nulls are skipped without using up an index, so an entry's index counts only non-null
        // items. With items [A, null, B], B gets index 1.
        for (LootItem inv : LootStorage.items) {
            if (inv == null) continue;
            list.add(new LootEntry(index++, inv));
        }
        panel.setEntries(list);

        panel.setClickListener(entry -> {
            if (entry == null) return;

            // The entry is removed locally before the server acts. The remaining entries keep
            // their old indexes until refreshItems rebuilds the list.
            panel.getEntries().remove(entry);
            panel.relayout(height);

            ModNetwork.channel.sendToServer(
                        new PacketTakeItem(entry.getIndex())
            );
        });

        panel.build();
    }

    /**
     * Only valid after initGui, since panel is null before it.
     */
    public void refreshItems() {
        List<LootEntry> list = new ArrayList<>();
        int index = 0;
        for (LootItem inv : LootStorage.items) {
            if (inv == null) continue;
            list.add(new LootEntry(index++, inv));
        }
        panel.setEntries(list);
        panel.relayout(height);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // 5889 is GL_PROJECTION; it is replaced by a top-left-origin ortho view sized to the
        // screen, with a depth range of 0 to 3000.
        GL11.glMatrixMode(5889);
        GL11.glLoadIdentity();
        GL11.glOrtho(
                0.0,
                width,
                height,
                0.0,
                0.0,
                3000.0
        );

        // This runs only after the projection is reset, so the ortho matrix is current when it
        // does.
        ShaderManager.refreshProjection();

        // 5888 is GL_MODELVIEW; the -2000 shift puts drawing inside the 0 to 3000 depth range set
        // above.
        GL11.glMatrixMode(5888);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);

        GlHelper.setup(0, 1F);

        // posX starts at 0, rises toward 1 and is used as the alpha of the background, so the
        // screen fades in.
        posX = Animation.animate(posX, 1F, 0.23F);
        Textures.bind(
                "body_bg",
                Resources.BODY_BG
        );

        Draw.drawRect(
                0,
                0,
                ScaleHelper.screenWidth,
                ScaleHelper.screenHeight,
                1,
                1,
                1,
                posX
        );

        Draw.drawText(Fonts.FONT_RobotoMedium_14.getRenderer(), LootStorage.title, ScaleHelper.scaleX(438.0F), ScaleHelper.scale(160.0F), ScaleHelper.scale(2.0F), HeaderColor.DEFAULT.toRgb());

        panel.render(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);

        Textures.bind("tab_close_bg", Resources.TAB_CLOSE_BG);
        Draw.drawRect((double) ScaleHelper.scaleX(1716.0F), (double) ScaleHelper.scale(994.0F), (double) ScaleHelper.scale(59.0F), (double) ScaleHelper.scale(30.0F),
                1F, 1F, 1F, 1F
        );

        Draw.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(), "Tab",
                ScaleHelper.scaleX(1716.0F) + (ScaleHelper.scale(59.0F) / 2.0F - ScaleHelper.scale(Fonts.FONT_RobotoMedium_16.getRenderer().getStringWidth("Tab"))),
                ScaleHelper.scale(1000.0F), ScaleHelper.scale(2.0F), TextColor.PRIMARY.getRgb());

        Draw.drawText(Fonts.FONT_Roboto16.getRenderer(), "\u2014 \u0417\u0430\u043a\u0440\u044b\u0442\u044c",
                ScaleHelper.scaleX(1782.0F), ScaleHelper.scale(1000.0F), ScaleHelper.scale(2.0F), TextColor.PRIMARY.getRgb());

        Textures.bind("squad_quick_bg", Resources.SQUAD_QUICK_BG);
        Draw.drawRect((double) ScaleHelper.scaleX(1533.0F), (double) ScaleHelper.scale(994.0F), (double) ScaleHelper.scale(30.0F), (double) ScaleHelper.scale(30.0F),
                1F, 1F, 1F, 1F
        );

        Draw.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(), "F",
                ScaleHelper.scaleX(1533.0F) + (ScaleHelper.scale(30.0F) / 2.0F - ScaleHelper.scale(Fonts.FONT_RobotoMedium_16.getRenderer().getStringWidth("F"))),
                ScaleHelper.scale(1000.0F), ScaleHelper.scale(2.0F), TextColor.PRIMARY.getRgb());

        Draw.drawText(Fonts.FONT_Roboto16.getRenderer(), "\u2014 \u0412\u0437\u044f\u0442\u044c \u0432\u0441\u0435",
                ScaleHelper.scaleX(1570.0F), ScaleHelper.scale(1000.0F), ScaleHelper.scale(2.0F), TextColor.PRIMARY.getRgb());

        Textures.bind("header_weight", Resources.HEADER_WEIGHT);
        Draw.drawRect((double) ScaleHelper.scaleX(1798.0F), (double) ScaleHelper.scale(35.0F), (double) ScaleHelper.scale(20.0F), (double) ScaleHelper.scale(20.0F),
                1F, 1F, 1F, 1F
        );

        // Current weight / maximum weight of the player
        Draw.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(),
                new DecimalFormat("#.##")
                        .format(PlayerData.get(ClientContext.player).getValue(Stat.WEIGHT))
                        .replace(",", ".") + "/"
                        + PlayerData.get(ClientContext.player).getValue(Stat.MAXWEIGHT),
                ScaleHelper.scaleX(1822.0F), ScaleHelper.scale(36.0F), ScaleHelper.scale(2.0F), TextColor.PRIMARY.getRgb());

        // Drawn after the panel, footer and weight text so hovered details sit above them.
        panel.renderHovered(mouseX, mouseY);

        // alpha starts at 1 and falls toward 0; the overlay is drawn last without depth testing so
        // it covers everything while it fades out.
        alpha = Animation.animate(alpha, 0, -0.06F);
        GL11.glDisable(GL11.GL_DEPTH_TEST);

        Textures.bind(
                "opacity_bg",
                Resources.OPACITY_BG
        );

        Draw.drawRect(
                0,
                0,
                ScaleHelper.screenWidth,
                ScaleHelper.screenHeight,
                1, 1, 1,
                alpha
        );

        GlHelper.resetColor(1);

        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GlHelper.resetColor(1);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        // The panel gets the click before the base screen handles it.
        panel.onClick(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
    }

    @Override
    public void actionPerformed(Button button) {

    }

    @Override
    public void onMouseDrag(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        panel.onDrag(mouseX, mouseY, clickedMouseButton, timeSinceLastClick);
    }

    @Override
    public void onMouseRelease(int mouseX, int mouseY, int state) {
        panel.onRelease(mouseX, mouseY, state);
    }

    @Override
    public void onGuiClosed() {
        // The panel is closed before the base screen's own close handling.
        panel.close(height);
        super.onGuiClosed();
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        // 33 is the F key
        if (keyCode == 33) {
            ModNetwork.channel.sendToServer(new PacketTakeAll());
        }

        // The key still goes to the base screen after a take-all is sent.
        super.keyTyped(typedChar, keyCode);
    }

    @Override
    public boolean doesPauseGame() {
        return false;
    }

    @Override
    public void onClose() {
        // The server is notified every time this screen closes.
        ModNetwork.channel.sendToServer(new PacketCloseLoot());
        super.onClose();
    }
}
