// Stand-in for Minecraft's SoundEvent (nothing is heard here).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    public static SoundEvent m_262824_(ResourceLocation location) {
        return new SoundEvent();
    }
}
