package modules.ru.amaz1ng.core.client.models.shaders;

/**
 * Created once by ShaderManager; nothing calls it yet.
 */
public class CustomShaderHolder {
}
