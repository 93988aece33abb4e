package app.ui;

/** An artifact: its level (0-based) and signed effect values. */
public class AmmoItem extends Modal {

    public int level;
    public float radiation, bio, psi, fire, bulletProt, radiationProt, thermalProt, bioProt, psiProt, electricProt;
}
