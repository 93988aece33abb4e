package app.ui;

import lombok.Getter;

/** A gun: recoil angles and spread in degrees, rate, reload in ticks, ranges in metres and calibre. */
@Getter
public class WeaponItem extends Modal {

    private float verticalRecoil;
    private float horizontalRecoil;
    private float rate;
    private float damage;
    private float spread;
    private int reload;
    private int maxRange;
    private int effectiveRange;
    private String caliber = "";
}
