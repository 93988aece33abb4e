package app.ui;

import java.nio.FloatBuffer;
import java.util.Scanner;

import modules.ru.amaz1ng.core.client.models.shaders.CustomShader;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

/**
 * The default program, built from shaders/default.vert and default.frag. The setters only record
 * state; uploadUniforms (also run by bind) hands it, with the current GL matrices, to the program.
 * A uniform the program does not declare has location -1, which GL ignores.
 */
public class DefaultShader extends CustomShader {

    private final FloatBuffer projection = BufferUtils.createFloatBuffer(16);
    private final FloatBuffer modelView = BufferUtils.createFloatBuffer(16);
    private boolean textured, lighting, fog, overlay, lightmap, alpha;
    private double partialTicks;
    private float red, green, blue, opacity;

    public DefaultShader() {
        resetState();
    }

    /** Compiles and links the program; needs a current GL context. */
    public void init() {
        int vertex = compile(GL20.GL_VERTEX_SHADER, "default.vert");
        int fragment = compile(GL20.GL_FRAGMENT_SHADER, "default.frag");
        programId = GL20.glCreateProgram();
        GL20.glAttachShader(programId, vertex);
        GL20.glAttachShader(programId, fragment);
        GL20.glLinkProgram(programId);
        // flagged now, freed with the program
        GL20.glDeleteShader(vertex);
        GL20.glDeleteShader(fragment);
        if (GL20.glGetProgrami(programId, GL20.GL_LINK_STATUS) == GL11.GL_FALSE) {
            throw new IllegalStateException("default shader: " + GL20.glGetProgramInfoLog(programId, 4096));
        }
    }

    private static int compile(int type, String name) {
        int shader = GL20.glCreateShader(type);
        try (Scanner source = new Scanner(DefaultShader.class.getResourceAsStream("/shaders/" + name), "UTF-8")) {
            GL20.glShaderSource(shader, source.useDelimiter("\\A").next());
        }
        GL20.glCompileShader(shader);
        if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == GL11.GL_FALSE) {
            throw new IllegalStateException(name + ": " + GL20.glGetShaderInfoLog(shader, 4096));
        }
        return shader;
    }

    public void delete() {
        GL20.glDeleteProgram(programId);
        programId = 0;
    }

    /** Every flag off and the colour white. */
    public void resetState() {
        textured = lighting = fog = overlay = lightmap = alpha = false;
        setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** Takes the current GL projection and modelview matrices for the program. */
    public void refresh() {
        GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, projection);
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, modelView);
    }

    public void setTextured(boolean textured) {
        this.textured = textured;
    }

    public void setPartialTicks(double partialTicks) {
        this.partialTicks = partialTicks;
    }

    public void setLighting(boolean lighting) {
        this.lighting = lighting;
    }

    public void setFog(boolean fog) {
        this.fog = fog;
    }

    public void setOverlay(boolean overlay) {
        this.overlay = overlay;
    }

    public void setLightmap(boolean lightmap) {
        this.lightmap = lightmap;
    }

    /** Alpha test: fragments at alpha 0.1 or below are dropped. */
    public void setAlpha(boolean alpha) {
        this.alpha = alpha;
    }

    public void setColor(float r, float g, float b, float a) {
        red = r;
        green = g;
        blue = b;
        opacity = a;
    }

    @Override
    public void bind() {
        super.bind();
        uploadUniforms();
    }

    /** Uploads the state and the current GL matrices to the program in use, which must be this one. */
    public void uploadUniforms() {
        refresh();
        GL20.glUniformMatrix4(location("projection"), false, projection);
        GL20.glUniformMatrix4(location("modelView"), false, modelView);
        GL20.glUniform1i(location("textured"), textured ? 1 : 0);
        GL20.glUniform1i(location("lighting"), lighting ? 1 : 0);
        GL20.glUniform1i(location("fog"), fog ? 1 : 0);
        GL20.glUniform1i(location("overlay"), overlay ? 1 : 0);
        GL20.glUniform1i(location("lightmap"), lightmap ? 1 : 0);
        GL20.glUniform1i(location("alphaTest"), alpha ? 1 : 0);
        GL20.glUniform1f(location("partialTicks"), (float) partialTicks);
        GL20.glUniform4f(location("color"), red, green, blue, opacity);
    }

    private int location(String name) {
        return GL20.glGetUniformLocation(programId, name);
    }
}
