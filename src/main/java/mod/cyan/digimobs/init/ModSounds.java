/*
 * Declares the mod's sound events in a Forge DeferredRegister under the mod id. Each entry is
 * built lazily, only when that register fires.
 */
package mod.cyan.digimobs.init;

import mod.cyan.digimobs.Digimobs;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, Digimobs.MODID);

    /**
     * The registry name and the sound's resource location both use "avianwalk" in the mod's
     * namespace.
     */
    public static final RegistryObject<SoundEvent> AVIANWALK = SOUNDS.register("avianwalk",
            () -> SoundEvent.m_262824_(new ResourceLocation(Digimobs.MODID, "avianwalk")));
}
