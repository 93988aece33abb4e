package app.ui;

/** Another name of {@link RenderUtil} used by FPDAPersonalModal. */
public class Render extends RenderUtil {
}
