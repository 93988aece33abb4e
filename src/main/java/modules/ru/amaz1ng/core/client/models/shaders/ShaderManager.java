/*
 * Keeps one static set of shader objects and flags that rendering code reads and switches between.
 * The static initializer builds the shared shader instances, while reloadShaders swaps
 * defaultShader for a freshly initialized one and rebuilds the render targets. A shader chosen
 * through setCustomShader is bound by bindActiveShader only after enableCurrentShader, until
 * disableCurrentShader clears the flag. The setup methods reset defaultShader's state before
 * applying their own texture, alpha and lightmap settings, so earlier settings do not carry over.
 */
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
    public static boolean currentShaderEnabled;
    public static CustomShaderHolder customShaderHolder;
    public static DefaultShader defaultShader;
    public static PostShader postShader;
    public static LabelShader label;
    public static ForegroundShader foreground;
    private static CustomShader customShader;
    /**
     * Holds any shader given to setCustomShader, while customShader holds it only when it is a
     * CustomShader; null until one is set.
     */
    private static Shader currentShader;

    static {
        customShaderHolder = new CustomShaderHolder();
        defaultShader = new DefaultShader();
        postShader = new PostShader();
        label = new LabelShader();
        foreground = new ForegroundShader();
        // Only defaultShader is initialized here; the other instances are constructed without
        // init.
        defaultShader.init();
    }

    public static void reloadShaders() {
        // The old instance's resources are released before the field is overwritten, because the
        // old object becomes unreachable afterwards.
        defaultShader.delete();
        defaultShader = new DefaultShader();
        defaultShader.init();
        RenderTargets.setup();
    }

    public static void setCustomShader(Shader shader) {
        if (shader == null) {
            customShader = null;
            currentShader = null;
        } else {
            currentShader = shader;
            // A shader that is not a CustomShader becomes current but leaves customShader at its
            // previous value, so getShaderOrNull can still return an older shader.
            if (shader instanceof CustomShader) {
                customShader = (CustomShader) shader;
            }
        }
    }

    public static void setSize(int width, int height) {
        // Passes the new dimensions straight to RenderTargets; no shader state changes here.
        RenderTargets.resize(width,
                height);
    }

    public static void renderShader(float partialTicks, boolean shadowPass) {
        // Resets first so flags from an earlier pass do not leak in; the result renders textured
        // with alpha, while lighting, fog, overlay and lightmap stay off.
        defaultShader.resetState();
        defaultShader.refresh();
        defaultShader.setTextured(true);
        defaultShader.setPartialTicks(partialTicks);
        defaultShader.setLighting(false);
        defaultShader.setFog(false);
        defaultShader.setOverlay(false);
        defaultShader.setLightmap(false);
        defaultShader.setAlpha(true);
    }

    public static void setupShader() {
        enabled = true;
        defaultShader.resetState();
        defaultShader.setAlpha(true);
        defaultShader.setTextured(true);
        defaultShader.setLightmap(false);
        // A uniform grey at 65% intensity with full opacity.
        defaultShader.setColor(0.65F,
                0.65F, 0.65F, 1.0F);
    }

    public static void finishShader(RenderObject object,
            float partialTicks, int pass, RenderParams params) {
        enabled = false;
    }

    public static void enableCurrentShader() {
        currentShaderEnabled = true;
        defaultShader.resetState();
        defaultShader.setAlpha(false);
        defaultShader.setTextured(false);
        defaultShader.setLightmap(false);
        // Binds defaultShader with alpha, texturing and lightmap off; currentShader itself is
        // bound only later, by bindActiveShader.
        defaultShader.bind();
    }

    public static void disableCurrentShader() {
        // After this, bindActiveShader falls back to defaultShader.
        currentShaderEnabled = false;
    }

    public static void updateDefaultUniforms() {
        // Uniform uploads apply to whichever program is in use, so defaultShader's program must be
        // bound first.
        int previous = GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM);
        GL20.glUseProgram(defaultShader.programId);
        defaultShader.uploadUniforms();
        // restore the program that was active before
        GL20.glUseProgram(previous);
    }

    public static CustomShader getShaderOrNull(boolean force) {
        // This is a reference comparison, so defaultShader's state is also reset when customShader
        // is null.
        if (customShader
                != defaultShader) {
            defaultShader.resetState();
        }
        return customShader;
    }

    public static void bindActiveShader() {
        // The current shader is bound only while enableCurrentShader has set currentShaderEnabled
        // and a shader is set; otherwise defaultShader is bound.
        if (currentShaderEnabled
                && currentShader != null) {
            currentShader.bind();
            return;
        }
        defaultShader.bind();
    }

    public static Shader getCurrentShader() {
        // Null before any shader is set and after setCustomShader(null).
        return currentShader;
    }
}
