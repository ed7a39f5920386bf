// Stand-in for Minecraft's Mob: goal and target selectors, move/look controls, navigation and
// target. Its constructor makes the navigation and, on a server level, registers the goals, as
// the host does.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected PathNavigation f_21344_;
    private final Sensing sensing;
    private LivingEntity target;
    private boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.sensing = new Sensing(this);
        this.f_21344_ = m_6037_(level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    protected void m_8099_() {
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    public MoveControl m_21566_() {
        return f_21342_;
    }

    public LookControl m_21563_() {
        return f_21365_;
    }

    public Sensing m_21574_() {
        return sensing;
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        return data;
    }

    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) {
        return true;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    public int m_5792_() {
        return 4;
    }

    /**
     * Ignored here; Minecraft stores the malus for path finding.
     */
    public void m_21441_(BlockPathTypes type, float malus) {
    }

    public boolean m_21444_(BlockPos pos) {
        return true;
    }

    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public boolean m_6573_(Player player) {
        return true;
    }

    public double m_262793_(LivingEntity target) {
        return m_20280_(target);
    }

    public boolean m_7327_(Entity target) {
        // Deals only the attack damage attribute; Minecraft also adds enchantment damage,
        // knockback and fire aspect.
        return target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
    }

    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        f_20902_ = speed;
    }

    @Override
    protected void m_6140_() {
        // Sensing, look control and jump control are not ticked here, unlike Minecraft, so a look
        // target is stored but never turned to.
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21344_.m_7638_();
        f_21342_.m_8126_();
    }
}
