// Stand-in for the game host: the immediate-mode quad batch.
package app.ui;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class Tessellator {

    public static final Tessellator instance = new Tessellator();

    private final List<double[]> vertices = new ArrayList<>();
    private float[] color;

    public void startQuads() {
        vertices.clear();
        color = null;
    }

    public void setColor(float r, float g, float b, float a) {
        color = new float[]{r, g, b, a};
    }

    public void addVertex(double x, double y, double z) {
        vertices.add(new double[]{x, y, z});
    }

    public void addVertexWithUV(double x, double y, double z, double u, double v) {
        vertices.add(new double[]{x, y, z, u, v});
    }

    public void draw() {
        GL11.glBegin(GL11.GL_QUADS);
        if (color != null) GL11.glColor4f(color[0], color[1], color[2], color[3]);
        for (double[] v : vertices) {
            if (v.length == 5) GL11.glTexCoord2d(v[3], v[4]);
            GL11.glVertex3d(v[0], v[1], v[2]);
        }
        GL11.glEnd();
        startQuads();
    }
}
