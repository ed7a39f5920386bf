// Stand-in for Forge's ForgeHooks: no other mod listens for jumps here, so nothing is posted.
package net.minecraftforge.common;

import net.minecraft.world.entity.LivingEntity;

public final class ForgeHooks {
    private ForgeHooks() {}

    public static void onLivingJump(LivingEntity entity) {
    }
}
