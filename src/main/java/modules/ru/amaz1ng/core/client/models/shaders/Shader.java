package modules.ru.amaz1ng.core.client.models.shaders;

import org.lwjgl.opengl.GL20;

/**
 * A GL program; programId 0 is the fixed-function pipeline.
 */
public abstract class Shader {
    public int programId;

    public void bind() {
        GL20.glUseProgram(programId);
    }
}
