// Stand-in for Minecraft's DamageSource: a kind of damage and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity entity;

    public DamageSource(String type, Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    public String type() {
        return type;
    }

    public Entity m_7639_() {
        return entity;
    }
}
