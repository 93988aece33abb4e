package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.FloatBuffer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class ModelsTest {

    @BeforeClass
    public static void gl() {
        GlDisplay.create();
    }

    /** Draws the model mid-screen in feedback mode and counts the polygons GL received. */
    private static int polygons(ModelBase model, float scale) {
        FloatBuffer buffer = BufferUtils.createFloatBuffer(1 << 16);
        GL11.glFeedbackBuffer(GL11.GL_3D, buffer);
        GL11.glRenderMode(GL11.GL_FEEDBACK);
        draw(model, scale);
        int size = GL11.glRenderMode(GL11.GL_RENDER);
        int polygons = 0;
        for (int i = 0; i < size; polygons++) {
            assertEquals(GL11.GL_POLYGON_TOKEN, (int) buffer.get(i));
            i += 2 + 3 * (int) buffer.get(i + 1);
        }
        return polygons;
    }

    private static void draw(ModelBase model, float scale) {
        GL11.glPushMatrix();
        GL11.glTranslatef(427, 120, 0);
        model.render(null, 0, 0, 0, 0, 0, scale);
        GL11.glPopMatrix();
    }

    @Test
    public void partModelsBuildTheirPartsAndDrawEveryBox() {
        // six faces a box, one box a part; Mesa hands each quad on as two triangles
        assertEquals(9 * 6 * 2, polygons(new ClanInviteModel(), 8));
        assertEquals(12 * 6 * 2, polygons(new ModelSpider(), 8));
        // setRotation writes the part's angles
        assertEquals(-0.0081449F, new ClanInviteModel().bodyPart2.rotateAngleZ, 0);
    }

    @Test
    public void catDrawsItsPartsFromDisplayListsAndAnimatesEachFrame() {
        CatModel cat = new CatModel();
        // only the body's OBJ is on the test classpath: one quad, drawn as two triangles
        assertEquals(2, polygons(cat, 0));
        assertEquals(0.05F, cat.animTime, 1e-6F);
        // animTime ping-pongs, one 0.05 step a frame, between just below 0 and just above 10
        float min = 0, max = 0;
        for (int frame = 0; frame < 1000; frame++) {
            draw(cat, 0);
            min = Math.min(min, cat.animTime);
            max = Math.max(max, cat.animTime);
        }
        assertTrue(max > 10 && max < 10.06F);
        assertTrue(min < 0 && min > -0.06F);
    }
}
