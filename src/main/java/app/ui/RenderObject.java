package app.ui;

/**
 * A parameter of ShaderManager.finishShader, which reads nothing from it.
 */
public class RenderObject {
}
