package modules.ru.amaz1ng.core.client.models.shaders;

import modules.ru.amaz1ng.core.client.models.shaders.CustomShader;
import app.ui.DefaultShader;
import app.ui.ForegroundShader;
import app.ui.RenderObject;
import app.ui.RenderParams;
import app.ui.RenderState;
import app.ui.RenderTargets;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public class ShaderManager {
    private static final RenderState renderState = RenderState.getInstance();
    public static boolean hoverTexture;
    public static boolean hoverX;
    public static boolean posX;
    public static boolean enabled;
    public static boolean buttonId;
    public static CustomShaderHolder customShaderHolder;
    public static DefaultShader width;
    public static PostShader height;
    public static LabelShader label;
    public static ForegroundShader foreground;
    private static CustomShader customShader;
    private static Shader currentShader;

    static {
        customShaderHolder = new CustomShaderHolder();
        width = new DefaultShader();
        height = new PostShader();
        label = new LabelShader();
        foreground = new ForegroundShader();
        width.init();
    }

    public static void reloadShaders() {
        // The old program is deleted before its replacement is created, and render targets are set
        // up again after the new one is initialised.
        width.delete();
        width = new DefaultShader();
        width.init();
        RenderTargets.setup();
    }

    /**
     * Null clears both fields. A shader that is not a CustomShader becomes current but leaves
     * customShader at its previous value.
     */
    public static void setCustomShader(Shader shader) {
        if (shader == null) {
            customShader = null;
            currentShader = null;
        } else {
            currentShader = shader;
            if (shader instanceof CustomShader) {
                customShader = (CustomShader) shader;
            }
        }
    }

    public static void setSize(int width, int height) {
        RenderTargets.resize(width,
                height);
    }

    public static void renderShader(float partialTicks, boolean shadowPass) {
        width.resetState();
        width.refresh();
        width.setTextured(true);
        width.setPartialTicks((double) partialTicks);
        width.setLighting(false);
        width.setFog(false);
        width.setOverlay(false);
        width.setLightmap(false);
        width.setAlpha(true);
    }

    public static void setupShader() {
        enabled = true;
        width.resetState();
        width.setAlpha(true);
        width.setTextured(true);
        width.setLightmap(false);
        width.setColor(0.65F,
                0.65F, 0.65F, 1.0F);
    }

    public static void finishShader(RenderObject object,
            float partialTicks, int pass, RenderParams params) {
        // Pairs with setupShader, which sets enabled.
        enabled = false;
    }

    public static void enableCurrentShader() {
        buttonId = true;
        width.resetState();
        width.setAlpha(false);
        width.setTextured(false);
        width.setLightmap(false);
        width.bind();
    }

    public static void disableCurrentShader() {
        buttonId = false;
    }

    public static void updateDefaultUniforms() {
        // Uniform uploads apply to whichever program is in use, so width's program must be bound
        // first.
        int previous = GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM);
        GL20.glUseProgram(width.programId);
        width.uploadUniforms();
        // restore the program that was active before
        GL20.glUseProgram(previous);
    }

    public static CustomShader getShaderOrNull(boolean force) {
        // This is a reference comparison, so width's state is also reset when customShader is
        // null.
        if (customShader
                != width) {
            width.resetState();
        }
        return customShader;
    }

    public static void bindActiveShader() {
        // The current shader is bound only while enableCurrentShader has set buttonId and a shader
        // is set; otherwise width is bound.
        if (buttonId
                && currentShader != null) {
            currentShader.bind();
            return;
        }
        width.bind();
    }

    public static Shader getCurrentShader() {
        return currentShader;
    }
}
