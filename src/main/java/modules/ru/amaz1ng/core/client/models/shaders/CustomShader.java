package modules.ru.amaz1ng.core.client.models.shaders;

/**
 * A shader that ShaderManager.setCustomShader records as the custom one.
 */
public class CustomShader extends Shader {
}
