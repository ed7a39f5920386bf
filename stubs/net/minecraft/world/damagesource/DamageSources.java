// Stand-in for Minecraft's DamageSources: the shared sources and mob attacks.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    private final DamageSource inWall = new DamageSource();

    public DamageSource m_269318_() {
        return inWall;
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource();
    }
}
