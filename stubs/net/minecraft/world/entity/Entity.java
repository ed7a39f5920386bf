// Stand-in for Minecraft's Entity: position, motion, rotation, flags, passengers and synced data
// held in plain fields. No collision or physics: move() adds the motion to the position.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;

public abstract class Entity {
    private static int nextId = 1;
    private final EntityType<?> type;
    private final Level level;
    private int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    public final SynchedEntityData f_19804_;
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    public float f_19789_;
    public float f_19859_;
    public float f_19860_;
    public boolean f_19812_;
    public boolean f_19798_;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean onGround, noGravity, removed;
    private EntityDimensions dimensions;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private int airSupply = 300;
    private float maxUpStep = 0.6F;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public void m_7350_(EntityDataAccessor<?> key) {
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public Level m_20193_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean m_20069_() {
        return f_19798_;
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public EntityDimensions m_6972_(Pose pose) {
        return type.m_20680_();
    }

    /**
     * Always measures the standing pose here, while Minecraft uses the entity's current pose.
     */
    public void m_6210_() {
        dimensions = m_6972_(Pose.STANDING);
    }

    public float m_20205_() {
        return dimensions.f_20377_;
    }

    public float m_20206_() {
        return dimensions.f_20378_;
    }

    public AABB m_20191_() {
        double w = dimensions.f_20377_ / 2.0;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + dimensions.f_20378_, m_20189_() + w);
    }

    /**
     * Ignores partialTick here, while Minecraft interpolates from the previous tick's position.
     */
    public Vec3 m_20299_(float partialTick) {
        return position.m_82520_(0, dimensions.f_20378_ * 0.85, 0);
    }

    /**
     * Ignores partialTick and uses the current rotation here, while Minecraft interpolates from
     * the previous rotation.
     */
    public Vec3 m_20252_(float partialTick) {
        float f = xRot * ((float) Math.PI / 180F), g = -yRot * ((float) Math.PI / 180F);
        float h = Mth.m_14089_(g), i = Mth.m_14031_(g), j = Mth.m_14089_(f), k = Mth.m_14031_(f);
        return new Vec3(i * j, -k, h * j);
    }

    public double m_20275_(double x, double y, double z) {
        return position.m_82557_(new Vec3(x, y, z));
    }

    public double m_20238_(Vec3 v) {
        return position.m_82557_(v);
    }

    public double m_20280_(Entity other) {
        return m_20238_(other.position);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public void m_6478_(MoverType type, Vec3 motion) {
        position = position.m_82549_(motion);
    }

    public void m_19920_(float amount, Vec3 input) {
        double length = input.m_82556_();
        if (length < 1.0E-7) return;
        Vec3 v = (length > 1.0 ? input.m_82541_() : input).m_82490_(amount);
        float sin = Mth.m_14031_(yRot * ((float) Math.PI / 180F)), cos = Mth.m_14089_(yRot * ((float) Math.PI / 180F));
        deltaMovement = deltaMovement.m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin);
    }

    /**
     * Fixed at 1.0 here, while Minecraft derives it from the light level at the entity.
     */
    public float m_20098_() {
        return 1.0F;
    }

    public void m_20301_(int air) {
        this.airSupply = air;
    }

    public void m_274367_(float step) {
        this.maxUpStep = step;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    public boolean m_203441_(FluidState state) {
        return false;
    }

    public boolean m_6063_() {
        return true;
    }

    public boolean canDrownInFluidType(FluidType type) {
        return type == ForgeMod.WATER_TYPE.get();
    }

    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    public Entity m_146895_() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    /**
     * Always succeeds and never leaves an earlier vehicle here, while Minecraft refuses some
     * mounts and dismounts the current vehicle first.
     */
    public boolean m_20329_(Entity mount) {
        vehicle = mount;
        mount.passengers.add(this);
        return true;
    }

    public LivingEntity m_6688_() {
        return null;
    }

    public double m_6048_() {
        return dimensions.f_20378_ * 0.75;
    }

    public boolean m_6109_() {
        return m_6688_() instanceof Player p ? p.m_7578_() : !level.f_46443_;
    }

    public Component m_7755_() {
        return Component.m_237115_(type.m_20675_());
    }

    public Component m_5446_() {
        return m_7755_();
    }

    public void m_213846_(Component message) {
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_213877_() {
        return removed;
    }

    public void m_146870_() {
        removed = true;
        level.removeEntity(this);
    }

    public void m_8119_() {
        m_6075_();
    }

    /**
     * Only counts the tick and keeps the old rotation here, while Minecraft's base tick also
     * updates fluid contact, fire and the out-of-world check.
     */
    public void m_6075_() {
        f_19797_++;
        f_19859_ = yRot;
        f_19860_ = xRot;
    }
}
