package app.ui;

/**
 * Created once by ShaderManager; nothing calls it yet.
 */
public class ForegroundShader {
}
