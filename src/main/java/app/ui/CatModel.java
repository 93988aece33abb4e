/*
 * Draws a cat mob from four OBJ parts: body, tail, a front leg and a back leg. The constructor
 * compiles each part once into an OpenGL display list, and render replays those lists under
 * per-part transforms. The two legs on the far side reuse the same lists, mirrored by a negative X
 * scale. A ping-pong counter kept on the instance drives the idle motion of the body and tail
 * across calls.
 */
package app.ui;

import org.lwjgl.opengl.GL11;

public class CatModel extends ModelBase {
	static String typeName = "cat";
	
	/**
	 * Loaded once at class initialisation from paths built on typeName; the tail mesh is read from
	 * xvost.obj.
	 */
	public static final ObjModel bodyModel = ModelLoader.load(
			new TextureRef("stalker:models/mobs/" + typeName + "/body.obj"
	));
	
	public static final ObjModel legFModel = ModelLoader.load(
			new TextureRef("stalker:models/mobs/" + typeName + "/legF.obj"
	));
	
	public static final ObjModel legBModel = ModelLoader.load(
			new TextureRef("stalker:models/mobs/" + typeName + "/legB.obj"
	));
	
	public static final ObjModel tailModel = ModelLoader.load(
			new TextureRef("stalker:models/mobs/" + typeName + "/xvost.obj"
	));

	/**
	 * Rises by 0.05 per render call to just over 10, then falls to just under 0, and repeats.
	 * Every entity drawn through one instance shares this phase, and it advances per call rather
	 * than per tick.
	 */
	float animTime = 0.0f;
	boolean reversing;
	
	private int bodyList;
	private int frontLegList;
	private int backLegList;
	private int tailList;
	
	public CatModel() {
		bodyList = createDisplayList(bodyList, bodyModel);
		frontLegList = createDisplayList(frontLegList, legFModel);
		backLegList = createDisplayList(backLegList, legBModel);
		tailList = createDisplayList(tailList, tailModel);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
		// The sine is scaled by 1.4 and limbSwingAmount, so it stays within ±1.4 times that
		// amount; a limbSwingAmount of 0 keeps every leg still.
		float swingProgress = MathUtil.sin(limbSwing * 0.6662f + (float) Math.PI) * 1.4f * limbSwingAmount;
		
		if (! reversing) {
			if (animTime <= 10.0f) {
				animTime += 0.05f;
			} else {
				reversing = true;
			}
		} else {
			if (animTime >= 0.0f) {
				animTime -= 0.05f;
			} else {
				reversing = false;
			}
		}
		
		// These stay on the caller's matrix, outside any push and pop, so every later offset is in
		// scaled units.
		GL11.glScalef(0.035f, 0.035f, 0.035f);
		GL11.glTranslatef(0.0f, 14.0f, 0.0f);

		GL11.glPushMatrix();
		// The bob stays small: a swing of 1.4 adds 1.4*30/900 ≈ 0.047, and animTime adds at most
		// about 0.25.
		GL11.glTranslatef(0.0f, 13.0f + swingProgress * 30.0f / 900.0f + animTime / 40.0f, 0.0f);
		GL11.glRotatef(180.0f, 1.0f, 0.0f, 0.0f);
		GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
		GL11.glCallList(bodyList);
		GL11.glPopMatrix();

		GL11.glPushMatrix();
		GL11.glTranslatef(0.0f, 11.0f + swingProgress * 30.0f / 900.0f + animTime / 40.0f, 12.0f);
		GL11.glRotatef(180.0f + animTime, 1.0f, 0.0f, 0.0f);
		GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
		GL11.glRotatef(animTime * 2.0f, 0.0f, 0.0f, 1.0f);
		GL11.glCallList(tailList);
		GL11.glPopMatrix();

		GL11.glPushMatrix();
		GL11.glTranslatef(0.0f, 16.0f, -10.0f);
		GL11.glRotatef(180.0f, 1.0f, 0.0f, 0.0f);
		GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
		GL11.glRotatef(animTime / 4.0f, 0.0f, 0.0f, 1.0f);
		GL11.glRotatef(swingProgress * 30.0f, 1.0f, 0.0f, 0.0f);
		GL11.glCallList(frontLegList);
		GL11.glPopMatrix();

		GL11.glPushMatrix();
		GL11.glTranslatef(0.0f, 13.5f, 9.55f);
		GL11.glRotatef(180.0f, 1.0f, 0.0f, 0.0f);
		GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
		GL11.glRotatef(-animTime / 4.0f, 0.0f, 0.0f, 1.0f);
		GL11.glRotatef(-swingProgress * 30.0f, 1.0f, 0.0f, 0.0f);
		GL11.glCallList(backLegList);
		GL11.glPopMatrix();

		GL11.glPushMatrix();
		// This leg is mirrored and its swing sign is flipped, so diagonally opposite legs move in
		// step.
		GL11.glScalef(-1.0f, 1.0f, 1.0f);
		GL11.glTranslatef(0.0f, 16.0f, -10.0f);
		GL11.glRotatef(180.0f, 1.0f, 0.0f, 0.0f);
		GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
		GL11.glRotatef(animTime / 4.0f, 0.0f, 0.0f, 1.0f);
		GL11.glRotatef(-swingProgress * 30.0f, 1.0f, 0.0f, 0.0f);
		GL11.glCallList(frontLegList);
		GL11.glPopMatrix();

		GL11.glPushMatrix();
		GL11.glScalef(-1.0f, 1.0f, 1.0f);
		GL11.glTranslatef(0.0f, 13.5f, 9.55f);
		GL11.glRotatef(180.0f, 1.0f, 0.0f, 0.0f);
		GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
		GL11.glRotatef(-animTime / 4.0f, 0.0f, 0.0f, 1.0f);
		GL11.glRotatef(swingProgress * 30.0f, 1.0f, 0.0f, 0.0f);
		GL11.glCallList(backLegList);
		GL11.glPopMatrix();
	}
	
	/**
	 * The index argument is ignored and replaced by a new list name; a GL context must be current
	 * when this runs.
	 */
	public int createDisplayList(int index, ObjModel model) {
		index = GL11.glGenLists(1);
		GL11.glNewList(index, GL11.GL_COMPILE);
		model.render();
		GL11.glEndList();
		
		return index;
	}
}
