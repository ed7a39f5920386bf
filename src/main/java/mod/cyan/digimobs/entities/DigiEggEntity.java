package mod.cyan.digimobs.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

/**
 * A digimon still in its egg. It is kept apart so a vpet brings it back as an egg.
 */
public class DigiEggEntity extends DigimonEntity {

    public DigiEggEntity(EntityType<? extends TamableAnimal> type, Level worldIn) {
        super(type, worldIn);
    }
}
