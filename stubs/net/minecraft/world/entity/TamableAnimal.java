// Stand-in for Minecraft's TamableAnimal: tame flag, owner id and the sit order.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private boolean tame;
    private boolean orderedToSit;
    private UUID owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean m_21824_() {
        return tame;
    }

    public void m_7105_(boolean tame) {
        this.tame = tame;
    }

    public UUID m_21805_() {
        return owner;
    }

    public void m_21816_(UUID owner) {
        this.owner = owner;
    }

    public void m_21828_(Player player) {
        m_7105_(true);
        m_21816_(player.m_20148_());
        if (player instanceof ServerPlayer serverPlayer) CriteriaTriggers.f_10590_.m_68829_(serverPlayer, this);
    }

    public LivingEntity m_269323_() {
        return owner == null ? null : m_9236_().m_46003_(owner);
    }

    public boolean m_21830_(LivingEntity entity) {
        return entity == m_269323_();
    }

    public boolean m_21825_() {
        return orderedToSit;
    }

    public void m_21839_(boolean sit) {
        this.orderedToSit = sit;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Owner is written as a string here; Minecraft stores it as a UUID int array.
        if (owner != null) tag.m_128359_("Owner", owner.toString());
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Owner")) {
            m_21816_(UUID.fromString(tag.m_128461_("Owner")));
            m_7105_(true);
        }
        orderedToSit = tag.m_128471_("Sitting");
    }
}
