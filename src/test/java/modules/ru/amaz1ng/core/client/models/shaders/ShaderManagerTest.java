/*
 * Exercises the static ShaderManager against a live GL context. It reads the bound program with
 * glGetInteger and the default program's uniforms with glGetUniform. The tests cover which program
 * enable, bind and disable leave in use, rebuilding on reload, the uniforms uploaded from
 * fixed-function state, and how setCustomShader and getShaderOrNull keep the current and custom
 * shaders. After each test, clear() drops the custom shader, disables the manager and unbinds any
 * program, so no GL or static state carries over.
 */
package modules.ru.amaz1ng.core.client.models.shaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.FloatBuffer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

import app.ui.DefaultShader;
import app.ui.GlDisplay;
import app.ui.RenderTargets;

public class ShaderManagerTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    @After
    public void clear() {
        ShaderManager.setCustomShader(null);
        ShaderManager.disableCurrentShader();
        GL20.glUseProgram(0);
    }

    private static int program() {
        return GL11.glGetInteger(GL20.GL_CURRENT_PROGRAM);
    }

    /** The default program's uniform as uploaded last. */
    private static float[] uniform(String name) {
        // Sixteen floats hold a 4x4 matrix uniform; for a scalar only the first value is filled,
        // and it is the only one the tests read.
        FloatBuffer value = BufferUtils.createFloatBuffer(16);
        int id = ShaderManager.defaultShader.programId;
        GL20.glGetUniform(id, GL20.glGetUniformLocation(id, name), value);
        float[] values = new float[16];
        value.get(values);
        return values;
    }

    @Test
    public void reloadEnableAndBindSwitchPrograms() {
        DefaultShader custom = new DefaultShader();
        custom.init();
        ShaderManager.setCustomShader(custom);
        // With a custom shader set, enable still binds the default program, whose "textured"
        // uniform is 0 at this point.
        ShaderManager.enableCurrentShader();
        assertEquals(ShaderManager.defaultShader.programId, program());
        assertEquals(0, uniform("textured")[0], 0);
        ShaderManager.updateDefaultUniforms();
        assertEquals(ShaderManager.defaultShader.programId, program());
        // bind switches to the custom program; once the manager is disabled, the same call binds
        // the default program again.
        ShaderManager.bindActiveShader();
        assertEquals(custom.programId, program());
        ShaderManager.disableCurrentShader();
        ShaderManager.bindActiveShader();
        assertEquals(ShaderManager.defaultShader.programId, program());
        custom.delete();

        // The default program is unbound first. By the GL rules, deleting a program that is still
        // in use only flags it, and glIsProgram would still report it.
        GL20.glUseProgram(0);
        int old = ShaderManager.defaultShader.programId;
        ShaderManager.reloadShaders();
        assertFalse(GL20.glIsProgram(old));
        assertEquals(GL11.GL_TRUE, GL20.glGetProgrami(ShaderManager.defaultShader.programId, GL20.GL_LINK_STATUS));
        // The reload is also expected to leave the shared framebuffer complete; it is bound only
        // to check this and then set back to 0.
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, RenderTargets.framebuffer);
        assertEquals(GL30.GL_FRAMEBUFFER_COMPLETE, GL30.glCheckFramebufferStatus(GL30.GL_FRAMEBUFFER));
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
    }

    @Test
    public void setupStateAndTheProjectionUploadThenTheProgramInUseReturns() {
        ShaderManager.setupShader();
        assertTrue(ShaderManager.enabled);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        // For glOrtho(0,100,50,0,-1,1), the first matrix element is 2/(100-0)=0.02.
        GL11.glOrtho(0, 100, 50, 0, -1, 1);
        ShaderManager.updateDefaultUniforms();
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        assertEquals(0.02F, uniform("projection")[0], 1e-6F);
        // The color 0.65, "textured" 1 and "alphaTest" 1 are the values setupShader put in place;
        // after the upload, the program in use is back to 0, as it was before.
        assertEquals(0.65F, uniform("color")[0], 1e-6F);
        assertEquals(1, uniform("textured")[0], 0);
        assertEquals(1, uniform("alphaTest")[0], 0);
        assertEquals(0, program());
        // finishShader is called with null and zero arguments only to clear the enabled flag.
        ShaderManager.finishShader(null, 0, 0, null);
        assertFalse(ShaderManager.enabled);
    }

    @Test
    public void setCustomShaderKeepsTheCustomOneForAPlainShaderAndNullClearsBoth() {
        CustomShader custom = new CustomShader();
        Shader plain = new Shader() {
        };
        ShaderManager.setCustomShader(custom);
        // A plain shader replaces the current one, but getShaderOrNull(false) still returns the
        // custom shader set before it; null then clears both.
        ShaderManager.setCustomShader(plain);
        assertSame(plain, ShaderManager.getCurrentShader());
        assertSame(custom, ShaderManager.getShaderOrNull(false));
        ShaderManager.setCustomShader(null);
        assertNull(ShaderManager.getCurrentShader());
        assertNull(ShaderManager.getShaderOrNull(false));
    }

    @Test
    public void getShaderOrNullResetsTheDefaultStateUnlessItIsTheCustomShader() {
        // While the default shader is also the custom one, its 0.5 color survives getShaderOrNull
        // and is uploaded. With no custom shader, the same call resets the color to 1.
        ShaderManager.setCustomShader(ShaderManager.defaultShader);
        ShaderManager.defaultShader.setColor(0.5F, 0.5F, 0.5F, 1);
        ShaderManager.getShaderOrNull(false);
        ShaderManager.updateDefaultUniforms();
        assertEquals(0.5F, uniform("color")[0], 0);
        ShaderManager.setCustomShader(null);
        ShaderManager.getShaderOrNull(false);
        ShaderManager.updateDefaultUniforms();
        assertEquals(1, uniform("color")[0], 0);
    }
}
