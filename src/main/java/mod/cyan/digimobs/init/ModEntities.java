/*
 * Registers the mod's four entity types through a deferred register, which builds each type from
 * its supplier only when the register fires. Each builder sets the constructor, the spawn category
 * and a base size of 1.0 wide by 2.0 high, then builds with the id string.
 */
package mod.cyan.digimobs.init;

import mod.cyan.digimobs.Digimobs;
import mod.cyan.digimobs.entities.DigiEggEntity;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.DigimonNPCEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, Digimobs.MODID);

    public static final RegistryObject<EntityType<DigimonEntity>> DIGIMON = ENTITY_TYPES.register("digimon",
            () -> EntityType.Builder.<DigimonEntity>m_20704_(DigimonEntity::new, MobCategory.CREATURE).m_20699_(1.0F, 2.0F).m_20712_("digimon"));
    public static final RegistryObject<EntityType<DigiEggEntity>> DIGIEGG = ENTITY_TYPES.register("digiegg",
            () -> EntityType.Builder.<DigiEggEntity>m_20704_(DigiEggEntity::new, MobCategory.CREATURE).m_20699_(1.0F, 2.0F).m_20712_("digiegg"));
    /**
     * EVOLUTION builds the same DigimonEntity class as DIGIMON but under MISC instead of CREATURE.
     */
    public static final RegistryObject<EntityType<DigimonEntity>> EVOLUTION = ENTITY_TYPES.register("evolution",
            () -> EntityType.Builder.<DigimonEntity>m_20704_(DigimonEntity::new, MobCategory.MISC).m_20699_(1.0F, 2.0F).m_20712_("evolution"));
    public static final RegistryObject<EntityType<DigimonNPCEntity>> NPC = ENTITY_TYPES.register("npc",
            () -> EntityType.Builder.<DigimonNPCEntity>m_20704_(DigimonNPCEntity::new, MobCategory.CREATURE).m_20699_(1.0F, 2.0F).m_20712_("npc"));
}
