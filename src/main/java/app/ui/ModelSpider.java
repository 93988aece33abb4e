package app.ui;

/**
 * Twelve identical boxes turned about the vertical axis in 30° steps. Together they form a full
 * ring of flat panels around one shared pivot.
 */
public class ModelSpider extends ModelBase{
	
  ModelPart head = new ModelPart(this, 10, 0);
  ModelPart body;
  ModelPart legRight1;
  ModelPart legLeft1;
  ModelPart legRight2;
  ModelPart legLeft2;
  ModelPart legRight3;
  ModelPart legLeft3;
  ModelPart legRight4;
  ModelPart legLeft4;
  ModelPart legRight5;
  ModelPart legLeft5;
  
  public ModelSpider()
  {
    head.addBox(0F, 6.5F, -2F, 17, 1, 4);
    // Parts alternate between y 7.01 and 7, so neighbouring panels with the same box and pivot are
    // offset by 0.01 rather than sitting in exactly the same place.
    head.setRotationPoint(0F, 7.01F, 0F);
    // Angles are in radians. Z of 1.570796 (π/2) stands each 17-long box upright, and Y sets its
    // place in the ring, e.g. 0.5235988 (π/6) is 30°.
    setRotateAngle(head, 0F, 0F, 1.570796F);
    body = new ModelPart(this, 10, 8);
    body.addBox(0F, 6.5F, -2F, 17, 1, 4);
    body.setRotationPoint(0F, 7F, 0F);
    setRotateAngle(body, 0F, 0.5235988F, 1.570796F);
    legRight1 = new ModelPart(this, 10, 0);
    legRight1.addBox(0F, 6.5F, -2F, 17, 1, 4);
    legRight1.setRotationPoint(0F, 7.01F, 0F);
    setRotateAngle(legRight1, 0F, 1.047198F, 1.570796F);
    legLeft1 = new ModelPart(this, 10, 8);
    legLeft1.addBox(0F, 6.5F, -2F, 17, 1, 4);
    legLeft1.setRotationPoint(0F, 7F, 0F);
    setRotateAngle(legLeft1, 0F, 1.570796F, 1.570796F);
    legRight2 = new ModelPart(this, 10, 0);
    legRight2.addBox(0F, 6.5F, -2F, 17, 1, 4);
    legRight2.setRotationPoint(0F, 7.01F, 0F);
    setRotateAngle(legRight2, 0F, 2.094395F, 1.570796F);
    legLeft2 = new ModelPart(this, 10, 8);
    legLeft2.addBox(0F, 6.5F, -2F, 17, 1, 4);
    legLeft2.setRotationPoint(0F, 7F, 0F);
    setRotateAngle(legLeft2, 0F, 2.617994F, 1.570796F);
    legRight3 = new ModelPart(this, 10, 0);
    legRight3.addBox(0F, 6.5F, -2F, 17, 1, 4);
    legRight3.setRotationPoint(0F, 7.01F, 0F);
    setRotateAngle(legRight3, 0F, 3.141593F, 1.570796F);
    legLeft3 = new ModelPart(this, 10, 8);
    legLeft3.addBox(0F, 6.5F, -2F, 17, 1, 4);
    legLeft3.setRotationPoint(0F, 7F, 0F);
    setRotateAngle(legLeft3, 0F, -2.617994F, 1.570796F);
    legRight4 = new ModelPart(this, 10, 0);
    legRight4.addBox(0F, 6.5F, -2F, 17, 1, 4);
    legRight4.setRotationPoint(0F, 7.01F, 0F);
    setRotateAngle(legRight4, 0F, -2.094395F, 1.570796F);
    legLeft4 = new ModelPart(this, 10, 8);
    legLeft4.addBox(0F, 6.5F, -2F, 17, 1, 4);
    legLeft4.setRotationPoint(0F, 7F, 0F);
    setRotateAngle(legLeft4, 0F, -1.570796F, 1.570796F);
    legRight5 = new ModelPart(this, 10, 0);
    legRight5.addBox(0F, 6.5F, -2F, 17, 1, 4);
    legRight5.setRotationPoint(0F, 7.01F, 0F);
    setRotateAngle(legRight5, 0F, -1.047198F, 1.570796F);
    legLeft5 = new ModelPart(this, 10, 8);
    legLeft5.addBox(0F, 6.5F, -2F, 17, 1, 4);
    legLeft5.setRotationPoint(0F, 7F, 0F);
    setRotateAngle(legLeft5, 0F, -0.5235988F, 1.570796F);
  }
  
  @Override
  public void render(Entity entity,float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale){
    super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    
    // Every part is drawn with the same scale, so the ring keeps its proportions at any size.
    head.render(scale);
    body.render(scale);
    legRight1.render(scale);
    legLeft1.render(scale);
    legRight2.render(scale);
    legLeft2.render(scale);
    legRight3.render(scale);
    legLeft3.render(scale);
    legRight4.render(scale);
    legLeft4.render(scale);
    legRight5.render(scale);
    legLeft5.render(scale);
  }
  
  /**
   * Overwrites all three angles, so any earlier rotation on the part is lost.
   */
  private void setRotateAngle(ModelPart model,float rotateAngleX, float rotateAngleY, float rotateAngleZ)
  {
    model.rotateAngleX = rotateAngleX;
    model.rotateAngleY = rotateAngleY;
    model.rotateAngleZ = rotateAngleZ;
  }

}
