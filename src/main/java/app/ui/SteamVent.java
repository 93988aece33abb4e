/*
 * Defines an anomaly with a 1×1×3 bounding region and stream emission that alternates between a
 * default state and an active state with a delay of 100. On the client it shows two sprites
 * centred on the block: the idle one plays when effects start and the active one when active
 * effects start. Each is reset on stop or end while the state is inactive. init must run before
 * the other overrides, because it creates the sprites they use.
 */
package app.ui;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

public class SteamVent extends AnomalyBlock{

    /**
     * Origin and size of the anomaly's bounds, handed to the super constructor: a one-block
     * footprint three blocks tall.
     */
    private final static float originX = 0;
    private final static float originY = 0;
    private final static float originZ = 0;
    private final static float sizeX = 1;
    private final static float sizeY = 3;
    private final static float sizeZ = 1;


    /**
     * With delay -1, tickEffects reports done whenever lastEffectTime is not ahead of getTime(),
     * e.g. 0 >= -1.
     */
    private final static VentState defaultState = new VentState(VentMode.Default,-1);
    private final static VentState activeState = new VentState(VentMode.Active,100);
    private final static EmissionType streamMode = EmissionType.Stream;


    /**
     * Game time of the last tick that saw current or pending effects; starts at 0.
     */
    private int lastEffectTime;
    @SideOnly(Side.CLIENT)private Sprite idleSprite;
    @SideOnly(Side.CLIENT)private Sprite activeSprite;

    private boolean enabled = true;
    private boolean hovering = false;

    // The two states link to each other
    static{
        defaultState.setNext(activeState);
        activeState.setNext(defaultState);
    }

    public SteamVent(){
        super(originX,originY,originZ,sizeX, sizeY, sizeZ,streamMode);
        // Instances start in the default state.
        setState(defaultState);
    }


    @Override
    protected void init() {
        // Shifted by 0.5 in x and z to centre on the block, and set before super.init() runs.
        setPosition(Vector3.of(this.posX + 0.5f,this.posY,this.posZ + 0.5f));
        super.init();
        // Only the idle sprite is scaled down to 0.5.
        idleSprite = new Sprite(new TextureRef("somber_anomaly:steam_idle"));
        idleSprite.setScale(0.5f);
        idleSprite.setPosition(this.posX+0.5,this.posY,this.posZ + 0.5);
        idleSprite.setVisible(true);

        activeSprite = new Sprite(new TextureRef("somber_anomaly:steam_active"));
        activeSprite.setPosition(this.posX+0.5,this.posY,this.posZ + 0.5);
        activeSprite.setVisible(true);
    }

    @Override
    protected void reset() {
        super.reset();
        idleSprite.reset();
        activeSprite.reset();
    }







    @Override
    protected boolean hasEffects() {
        super.hasEffects();
        register(this);
        subscribe(this);
        addComponent(idleSprite);
        return !effects.isEmpty() || !pendingEffects.isEmpty();
    }

    @Override
    protected boolean tickEffects() {
        super.tickEffects();
        register(this);
        subscribe(this);
        if(!effects.isEmpty()||!pendingEffects.isEmpty()) {
            for (final Effect effect : effects) {
                if (state.active && getTime() % 3 == 0) {
                }
            }
            // Updated only while effects remain, so the delay counts from when they ran out.
            lastEffectTime = getTime();
        }
        addComponent(activeSprite);
        // Done once the delay has passed since effects were last present, e.g. lastEffectTime 40 with
        // delay 20 is done from time 60.
        return (getTime() - lastEffectTime)>=getState().getDelay();
    }



    @Override
    protected void startEffects() {
        super.startEffects();

        // Plays only when the current state is inactive and isActive() holds.
        if(!state.active&&isActive()) {
            idleSprite.play();
        }
    }




    @Override
    protected void stopEffects() {
        super.stopEffects();
        if(!state.active) idleSprite.reset();
    }

    @Override
    protected void startActiveEffects() {
        super.startActiveEffects();

        if(!state.active&&isActive()){
            activeSprite.play();
        }
    }

    @Override
    protected void endEffects() {
        super.endEffects();
        if(!state.active) activeSprite.reset();
    }
}
