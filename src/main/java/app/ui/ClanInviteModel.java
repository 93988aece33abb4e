package app.ui;

public class ClanInviteModel extends ModelBase {

	ModalInviteClan body = new ModalInviteClan(this, 9, 3);
	ModalInviteClan bodyPart1;
	ModalInviteClan bodyPart2;
	ModalInviteClan bodyPart3;
	ModalInviteClan bodyPart4;
	ModalInviteClan bodyPart5;
	ModalInviteClan bodyPart6;
	ModalInviteClan bodyPart7;
	ModalInviteClan bodyPart8;

	public ClanInviteModel() {

		// The box spans -5 to 5 on x and z, so this 10x1x10 slab is centred on the pivot set
		// below.
		body.addBox(-5F, 0F, -5F, 10, 1, 10);
		body.setPos(0F, 16F, 0F);

		// Parts 1 to 4 share one 2x8x1 box and differ only by corner (±2 on x and z) and the
		// second setRotation value, which changes by a quarter turn per corner: π/4, 3π/4, -π/4,
		// -3π/4.
		bodyPart1 = new ModalInviteClan(this, 0, 12);
		bodyPart1.addBox(-1F, 0F, 0.0F, 2, 8, 1);
		bodyPart1.setPos(2F, 17F, 2F);
		setRotation(bodyPart1, 0.3316126F, 0.7853982F, 0.0F);

		bodyPart2 = new ModalInviteClan(this, 0, 12);
		bodyPart2.addBox(-1F, 0F, 0.0F, 2, 8, 1);
		bodyPart2.setPos(2F, 17F, -2F);
		setRotation(bodyPart2, 0.3316126F, 2.356194F, -0.0081449F);

		bodyPart3 = new ModalInviteClan(this, 0, 12);
		bodyPart3.addBox(-1F, 0F, 0.0F, 2, 8, 1);
		bodyPart3.setPos(-2F, 17F, 2.0F);
		setRotation(bodyPart3, 0.3316126F, -0.7853982F, 0.0F);

		bodyPart4 = new ModalInviteClan(this, 0, 12);
		bodyPart4.addBox(-1F, 0F, 0.0F, 2, 8, 1);
		bodyPart4.setPos(-2F, 17F, -2.0F);
		setRotation(bodyPart4, 0.3316126F, -2.356194F, 0.0F);

		// Parts 5 and 8 pass π/2 as the second setRotation value while 6 and 7 skip the call, so
		// each pair faces the other way.
		bodyPart5 = new ModalInviteClan(this, 0, 11);
		bodyPart5.addBox(-3F, 0F, 0.0F, 6, 1, 1);
		bodyPart5.setPos(2.4F, 19F, 0.0F);
		setRotation(bodyPart5, 0.0F, 1.570796F, 0.0F);

		bodyPart6 = new ModalInviteClan(this, 0, 11);
		bodyPart6.addBox(-3F, 0F, 0.0F, 6, 1, 1);
		bodyPart6.setPos(0F, 19F, 2.4F);

		bodyPart7 = new ModalInviteClan(this, 0, 11);
		bodyPart7.addBox(-3F, 0F, 0.0F, 6, 1, 1);
		bodyPart7.setPos(0F, 19F, -3.4F);

		bodyPart8 = new ModalInviteClan(this, 0, 11);
		bodyPart8.addBox(-3F, 0F, 0.0F, 6, 1, 1);
		bodyPart8.setPos(-3.4F, 19F, 0.0F);
		setRotation(bodyPart8, 0.0F, 1.570796F, 0.0F);
	}

	@Override
	public void setupAnim(ModelPart modelPart, float limbSwing, float limbSwingAmount, float headYaw, float headPitch, float limbYaw, float partialTicks) {
		super.setupAnim(modelPart, limbSwing, limbSwingAmount, headYaw, headPitch, limbYaw, partialTicks);
		// Every part gets the same partialTicks value, so a part added in the constructor needs
		// its own line here.
		this.body.setScale(partialTicks);
		this.bodyPart1.setScale(partialTicks);
		this.bodyPart2.setScale(partialTicks);
		this.bodyPart3.setScale(partialTicks);
		this.bodyPart4.setScale(partialTicks);
		this.bodyPart5.setScale(partialTicks);
		this.bodyPart6.setScale(partialTicks);
		this.bodyPart7.setScale(partialTicks);
		this.bodyPart8.setScale(partialTicks);
	}

	/**
	 * Writes x, y and z into posX, posY and posZ of the given part.
	 */
	private void setRotation(ModalInviteClan model, float x, float y, float z) {
		model.posX = x;
		model.posY = y;
		model.posZ = z;
	}
}
