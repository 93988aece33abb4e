// Stand-in for the game host: a mesh read from a Wavefront OBJ file (its v, vt, vn and f lines).
package app.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class ObjModel {

    private final List<float[]> positions = new ArrayList<>();
    private final List<float[]> texCoords = new ArrayList<>();
    private final List<float[]> normals = new ArrayList<>();
    /** Each face is its corners, each corner {position, texCoord, normal} indices, -1 where absent. */
    private final List<int[][]> faces = new ArrayList<>();

    /** An empty mesh. */
    public ObjModel() {
    }

    public ObjModel(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            String[] t = line.trim().split("\\s+");
            if (t[0].equals("v") || t[0].equals("vt") || t[0].equals("vn")) {
                float[] values = new float[t.length - 1];
                for (int i = 0; i < values.length; i++) values[i] = Float.parseFloat(t[i + 1]);
                (t[0].equals("v") ? positions : t[0].equals("vt") ? texCoords : normals).add(values);
            } else if (t[0].equals("f")) {
                int[][] face = new int[t.length - 1][];
                for (int i = 0; i < face.length; i++) {
                    String[] c = t[i + 1].split("/");
                    face[i] = new int[]{index(c, 0, positions), index(c, 1, texCoords), index(c, 2, normals)};
                }
                faces.add(face);
            }
        }
    }

    /** OBJ indices count from 1, or back from the end when negative. */
    private static int index(String[] corner, int i, List<float[]> list) {
        if (i >= corner.length || corner[i].isEmpty()) return -1;
        int n = Integer.parseInt(corner[i]);
        return n < 0 ? list.size() + n : n - 1;
    }

    /** Draws the faces as triangles (a polygon as a fan from its first corner). */
    public void render() {
        GL11.glBegin(GL11.GL_TRIANGLES);
        for (int[][] face : faces) {
            for (int i = 1; i + 1 < face.length; i++) {
                corner(face[0]);
                corner(face[i]);
                corner(face[i + 1]);
            }
        }
        GL11.glEnd();
    }

    private void corner(int[] c) {
        if (c[1] >= 0) GL11.glTexCoord2f(texCoords.get(c[1])[0], texCoords.get(c[1])[1]);
        if (c[2] >= 0) GL11.glNormal3f(normals.get(c[2])[0], normals.get(c[2])[1], normals.get(c[2])[2]);
        float[] p = positions.get(c[0]);
        GL11.glVertex3f(p[0], p[1], p[2]);
    }
}
