// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11738_ = SoundEvent.m_262824_(new ResourceLocation("block.beacon.deactivate"));
    public static final SoundEvent f_12047_ = SoundEvent.m_262824_(new ResourceLocation("entity.imp.step"));
    public static final SoundEvent f_12624_ = SoundEvent.m_262824_(new ResourceLocation("entity.generic.step"));
    public static final SoundEvent f_11913_ = SoundEvent.m_262824_(new ResourceLocation("entity.blaze.shoot"));

    private SoundEvents() {}
}
