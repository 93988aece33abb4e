/*
 * Caches a coloured, textured quad in an OpenGL display list and replays it on each draw call,
 * recompiling only when the drawing parameters change. Both draw overloads first call update,
 * which sets shouldRedrawRect when any argument differs from the recorded values. When the flag is
 * set, the old list is deleted, a new one is compiled through the Tessellator, the flag is
 * cleared, and the list is then called. Each instance owns a GL list name, so calls need a current
 * GL context.
 */
package app.ui;

import lombok.Data;
import org.lwjgl.opengl.GL11;

@Data
public class FHudTexture {
    /**
     * Starts true so the first draw always compiles a list, since update only compares values
     * while this is false.
     */
    private boolean shouldRedrawRect = true;
    /**
     * -1 means no list has been allocated yet; otherwise it holds the name that must be deleted
     * before a new one is generated.
     */
    private int rectDisplayListID = -1;

    private double lastX = 0, lastY = 0, lastWidth = 0, lastHeight = 0;
    private float lastR = 0, lastG = 0, lastB = 0, lastA = 0;
    private double lastU = 0, lastV = 0;

    public void draw(double x, double y, double width, double height, float r, float g, float b, float a) {
        // Passes u and v as 0, and the vertices below use fixed texture coordinates from 0 to 1 on
        // both axes.
        update(x, y, width, height, 0, 0, r, g, b, a);

        if (shouldRedrawRect) {
            if (rectDisplayListID != -1) {
                GL11.glDeleteLists(rectDisplayListID, 1);
            }
            rectDisplayListID = GL11.glGenLists(1);
            GL11.glNewList(rectDisplayListID, GL11.GL_COMPILE);
            {
                Tessellator tessellator = Tessellator.instance;
                tessellator.startQuads();
                tessellator.setColor(r, g, b, a);
                tessellator.addVertexWithUV(x, y + height, 0, 0, 1);
                tessellator.addVertexWithUV(x + width, y + height, 0.0D, 1, 1);
                tessellator.addVertexWithUV(x + width, y, 0.0D, 1, 0);
                tessellator.addVertexWithUV(x, y, 0.0D, 0, 0);
                tessellator.draw();
            }
            GL11.glEndList();
            shouldRedrawRect = false;
        }
        // Runs on every call, whether or not the list was rebuilt, replaying the cached geometry.
        GL11.glCallList(rectDisplayListID);
    }

    public void draw(double x, double y, double width, double height, double u, double v, float r, float g, float b, float a) {
        update(x, y, width, height, u, v , r , g , b , a);
        if (shouldRedrawRect) {
            // Records all ten parameters, including u and v, so the next update compares against
            // exactly this rectangle.
            lastX = x;
            lastY = y;
            this.lastWidth = width;
            this.lastHeight = height;
            lastR = r;
            this.lastG = g;
            this.lastB = b;
            this.lastA = a;
            lastU = u;
            this.lastV = v;
            if (rectDisplayListID != -1) {
                GL11.glDeleteLists(rectDisplayListID, 1);
            }
            rectDisplayListID = GL11.glGenLists(1);
            GL11.glNewList(rectDisplayListID, GL11.GL_COMPILE);
            {
                Tessellator tessellator = Tessellator.instance;
                // horizontal texture coordinate per unit of width
                float uPerWidth = 0.00296735905f;
                tessellator.startQuads();
                tessellator.setColor(r, g, b, a);
                tessellator.addVertexWithUV(x, y + height, 0, 0, 1);
                // The right edge's u grows with width, so a wider rectangle samples a
                // proportionally wider span of the texture rather than scaling the same span.
                tessellator.addVertexWithUV(x + width, y + height, 0.0D, width * uPerWidth, 1);
                // v applies only at the vertex (x + width, y); the vertex (x, y) keeps v at 0.
                tessellator.addVertexWithUV(x + width, y, 0.0D, width * uPerWidth, v);
                tessellator.addVertexWithUV(x, y, 0.0D, 0, 0);
                tessellator.draw();
            }
            GL11.glEndList();
            shouldRedrawRect = false;
        }
        GL11.glCallList(rectDisplayListID);
    }


    // Marks the cached display list for rebuilding when any drawing parameter changed.
    public void update(double x, double y, double width, double height, double u, double v, float r, float g, float b, float a) {
        // Compares only while a list is cached; once a rebuild is pending, the next draw call
        // handles it.
        if (!shouldRedrawRect) {
            if (lastX != x || lastY != y || this.lastWidth != width || this.lastHeight != height
                    || lastU != u || lastV != v
                    || lastR != r || this.lastG != g || this.lastB != b || this.lastA != a) {
                lastX = x;
                lastY = y;
                this.lastWidth = width;
                this.lastHeight = height;
                lastR = r;
                this.lastG = g;
                this.lastB = b;
                this.lastA = a;
                shouldRedrawRect = true;
            }
        }
    }
}
