package app.ui;

/** A suit: protection values in percent and what it draws off. */
public class ArmorItem extends Modal {

    public float bulletResistance, radiation, thermal, bio, psi, electric, fireProtection, chemFire, speed, burst, regen,
            radOutput, thermalOutput, psiOutput, bioOutput;
}
