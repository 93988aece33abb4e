/*
 * Builds a fixed model out of nine box parts: a flat 10x1x10 base, four 2x8x1 posts and four 6x1x1
 * bars. The constructor creates, places and angles every part except the base, which is created at
 * field initialisation. Each render call then draws all nine with the same scale.
 */
package app.ui;

public class ClanInviteModel extends ModelBase {

	/**
	 * Unlike the other eight parts, this one is created here rather than in the constructor.
	 */
	ModelPart body = new ModelPart(this, 9, 3);
	ModelPart bodyPart1;
	ModelPart bodyPart2;
	ModelPart bodyPart3;
	ModelPart bodyPart4;
	ModelPart bodyPart5;
	ModelPart bodyPart6;
	ModelPart bodyPart7;
	ModelPart bodyPart8;

	public ClanInviteModel() {

		body.addBox(-5F, 0F, -5F, 10, 1, 10);
		body.setRotationPoint(0F, 16F, 0F);

		// The four posts share one box shape and one x tilt. They differ only in corner position
		// and y angle: bodyPart1 sits at (2, 17, 2) and bodyPart4 at (-2, 17, -2).
		bodyPart1 = new ModelPart(this, 0, 12);
		bodyPart1.addBox(-1F, 0F, 0.0F, 2, 8, 1);
		bodyPart1.setRotationPoint(2F, 17F, 2F);
		setRotation(bodyPart1, 0.3316126F, 0.7853982F, 0.0F);

		bodyPart2 = new ModelPart(this, 0, 12);
		bodyPart2.addBox(-1F, 0F, 0.0F, 2, 8, 1);
		bodyPart2.setRotationPoint(2F, 17F, -2F);
		setRotation(bodyPart2, 0.3316126F, 2.356194F, -0.0081449F);

		bodyPart3 = new ModelPart(this, 0, 12);
		bodyPart3.addBox(-1F, 0F, 0.0F, 2, 8, 1);
		bodyPart3.setRotationPoint(-2F, 17F, 2.0F);
		setRotation(bodyPart3, 0.3316126F, -0.7853982F, 0.0F);

		bodyPart4 = new ModelPart(this, 0, 12);
		bodyPart4.addBox(-1F, 0F, 0.0F, 2, 8, 1);
		bodyPart4.setRotationPoint(-2F, 17F, -2.0F);
		setRotation(bodyPart4, 0.3316126F, -2.356194F, 0.0F);

		// The bars all sit at height 19. Only bodyPart5 and bodyPart8 get a y angle, so bodyPart6
		// and bodyPart7 keep the part's default angles.
		bodyPart5 = new ModelPart(this, 0, 11);
		bodyPart5.addBox(-3F, 0F, 0.0F, 6, 1, 1);
		bodyPart5.setRotationPoint(2.4F, 19F, 0.0F);
		setRotation(bodyPart5, 0.0F, 1.570796F, 0.0F);

		bodyPart6 = new ModelPart(this, 0, 11);
		bodyPart6.addBox(-3F, 0F, 0.0F, 6, 1, 1);
		bodyPart6.setRotationPoint(0F, 19F, 2.4F);

		bodyPart7 = new ModelPart(this, 0, 11);
		bodyPart7.addBox(-3F, 0F, 0.0F, 6, 1, 1);
		bodyPart7.setRotationPoint(0F, 19F, -3.4F);

		bodyPart8 = new ModelPart(this, 0, 11);
		bodyPart8.addBox(-3F, 0F, 0.0F, 6, 1, 1);
		bodyPart8.setRotationPoint(-3.4F, 19F, 0.0F);
		setRotation(bodyPart8, 0.0F, 1.570796F, 0.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		// The base class render runs before any part is drawn.
		super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		// Every part gets the same scale value, so a part added in the constructor needs
		// its own line here.
		this.body.render(scale);
		this.bodyPart1.render(scale);
		this.bodyPart2.render(scale);
		this.bodyPart3.render(scale);
		this.bodyPart4.render(scale);
		this.bodyPart5.render(scale);
		this.bodyPart6.render(scale);
		this.bodyPart7.render(scale);
		this.bodyPart8.render(scale);
	}

	/**
	 * Writes x, y and z into rotateAngleX, rotateAngleY and rotateAngleZ of the given part.
	 */
	private void setRotation(ModelPart part, float x, float y, float z) {
		// All three angles are overwritten, so any angles set earlier on the part are replaced
		// rather than added to.
		part.rotateAngleX = x;
		part.rotateAngleY = y;
		part.rotateAngleZ = z;
	}
}
