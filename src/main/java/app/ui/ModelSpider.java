/*
 * Builds a model from twelve identical flat slabs that share one pivot and fan around the vertical
 * axis in 30-degree steps, so together they span a full turn. The constructor fixes every part's
 * shape, pivot and angles once, and render then draws them all each frame with the caller's scale.
 */
package app.ui;

public class ModelSpider extends ModelBase{
	
  ModelPart panel1 = new ModelPart(this, 10, 0);
  ModelPart panel2;
  ModelPart panel3;
  ModelPart panel4;
  ModelPart panel5;
  ModelPart panel6;
  ModelPart panel7;
  ModelPart panel8;
  ModelPart panel9;
  ModelPart panel10;
  ModelPart panel11;
  ModelPart panel12;
  
  public ModelSpider()
  {
    // Every slab is a 17 by 1 by 4 box whose origin sits 6.5 units from its pivot, so all twelve
    // stay the same distance from the shared centre.
    panel1.addBox(0F, 6.5F, -2F, 17, 1, 4);
    // Odd-numbered panels pivot at 7.01 and even ones at 7, so neighbouring slabs that overlap
    // near the centre are not placed at exactly the same height.
    panel1.setRotationPoint(0F, 7.01F, 0F);
    // The Z angle of pi/2 tips each slab a quarter turn and is the same for all twelve; only the Y
    // angle differs between panels.
    setRotateAngle(panel1, 0F, 0F, 1.570796F);
    // Texture offsets alternate between (10, 0) and (10, 8), so neighbouring slabs take their look
    // from two different texture regions.
    panel2 = new ModelPart(this, 10, 8);
    panel2.addBox(0F, 6.5F, -2F, 17, 1, 4);
    panel2.setRotationPoint(0F, 7F, 0F);
    setRotateAngle(panel2, 0F, 0.5235988F, 1.570796F);
    panel3 = new ModelPart(this, 10, 0);
    panel3.addBox(0F, 6.5F, -2F, 17, 1, 4);
    panel3.setRotationPoint(0F, 7.01F, 0F);
    setRotateAngle(panel3, 0F, 1.047198F, 1.570796F);
    panel4 = new ModelPart(this, 10, 8);
    panel4.addBox(0F, 6.5F, -2F, 17, 1, 4);
    panel4.setRotationPoint(0F, 7F, 0F);
    setRotateAngle(panel4, 0F, 1.570796F, 1.570796F);
    panel5 = new ModelPart(this, 10, 0);
    panel5.addBox(0F, 6.5F, -2F, 17, 1, 4);
    panel5.setRotationPoint(0F, 7.01F, 0F);
    setRotateAngle(panel5, 0F, 2.094395F, 1.570796F);
    panel6 = new ModelPart(this, 10, 8);
    panel6.addBox(0F, 6.5F, -2F, 17, 1, 4);
    panel6.setRotationPoint(0F, 7F, 0F);
    setRotateAngle(panel6, 0F, 2.617994F, 1.570796F);
    panel7 = new ModelPart(this, 10, 0);
    panel7.addBox(0F, 6.5F, -2F, 17, 1, 4);
    panel7.setRotationPoint(0F, 7.01F, 0F);
    setRotateAngle(panel7, 0F, 3.141593F, 1.570796F);
    panel8 = new ModelPart(this, 10, 8);
    panel8.addBox(0F, 6.5F, -2F, 17, 1, 4);
    panel8.setRotationPoint(0F, 7F, 0F);
    // Past pi the Y angles continue as negatives, so -2.617994 (-150 degrees) is the same
    // direction as 210 degrees and keeps the 30-degree spacing.
    setRotateAngle(panel8, 0F, -2.617994F, 1.570796F);
    panel9 = new ModelPart(this, 10, 0);
    panel9.addBox(0F, 6.5F, -2F, 17, 1, 4);
    panel9.setRotationPoint(0F, 7.01F, 0F);
    setRotateAngle(panel9, 0F, -2.094395F, 1.570796F);
    panel10 = new ModelPart(this, 10, 8);
    panel10.addBox(0F, 6.5F, -2F, 17, 1, 4);
    panel10.setRotationPoint(0F, 7F, 0F);
    setRotateAngle(panel10, 0F, -1.570796F, 1.570796F);
    panel11 = new ModelPart(this, 10, 0);
    panel11.addBox(0F, 6.5F, -2F, 17, 1, 4);
    panel11.setRotationPoint(0F, 7.01F, 0F);
    setRotateAngle(panel11, 0F, -1.047198F, 1.570796F);
    panel12 = new ModelPart(this, 10, 8);
    panel12.addBox(0F, 6.5F, -2F, 17, 1, 4);
    panel12.setRotationPoint(0F, 7F, 0F);
    setRotateAngle(panel12, 0F, -0.5235988F, 1.570796F);
  }
  
  @Override
  public void render(Entity entity,float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale){
    // The base model renders first, then each panel draws itself at the same scale.
    super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    
    panel1.render(scale);
    panel2.render(scale);
    panel3.render(scale);
    panel4.render(scale);
    panel5.render(scale);
    panel6.render(scale);
    panel7.render(scale);
    panel8.render(scale);
    panel9.render(scale);
    panel10.render(scale);
    panel11.render(scale);
    panel12.render(scale);
  }
  
  /**
   * Angles are in radians and are written straight onto the part, replacing any values it held
   * before.
   */
  private void setRotateAngle(ModelPart part,float rotateAngleX, float rotateAngleY, float rotateAngleZ)
  {
    part.rotateAngleX = rotateAngleX;
    part.rotateAngleY = rotateAngleY;
    part.rotateAngleZ = rotateAngleZ;
  }

}
