// Stand-in for Minecraft's MobEffects: the effects the mod uses.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19603_ = new MobEffect();
    public static final MobEffect f_19611_ = new MobEffect();

    private MobEffects() {}
}
