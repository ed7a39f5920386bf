// Stand-in for Minecraft's LivingEntity: health, attributes, effects, hands, movement inputs.
// aiStep runs the server AI, then travels by the inputs; travel has no gravity or collision.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributeSupplier;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    private float speed;
    public float f_20883_;
    public float f_20885_;
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    public boolean f_20899_;
    public boolean f_20911_;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributeSupplier = DefaultAttributes.m_22297_(type);
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, attributeSupplier::create);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        AttributeInstance max = m_21051_(Attributes.f_22276_);
        return max == null ? 20.0F : (float) max.m_22135_();
    }

    public void m_5634_(float amount) {
        if (health > 0) m_21153_(health + amount);
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        // Damage is taken whole and a dead non-player is discarded at once; Minecraft applies
        // invulnerability time, armor and absorption and runs a death sequence before removal.
        m_21153_(health - amount);
        if (health <= 0 && !(this instanceof Player)) m_146870_();
        return true;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Jump boost is not subtracted here, unlike Minecraft's fall damage.
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces any existing instance outright; Minecraft merges a new instance into one
        // already present and can reject it.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public void m_6674_(InteractionHand hand) {
        // The hand is ignored and no swing timer is started, unlike Minecraft.
        f_20911_ = true;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public float m_6113_() {
        return speed;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    public void m_6862_(boolean jumping) {
        this.f_20899_ = jumping;
    }

    public boolean m_6040_() {
        return false;
    }

    public int m_213860_() {
        return 0;
    }

    public void m_267651_(boolean flying) {
    }

    protected SoundEvent m_7515_() {
        return null;
    }

    /**
     * Hurt and death sounds are null here; Minecraft's LivingEntity returns generic hurt and death
     * sounds.
     */
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }

    protected void m_6140_() {
    }

    public void m_8107_() {
        if (!m_9236_().f_46443_) m_6140_();
        m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
    }

    public void m_7023_(Vec3 input) {
        m_19920_(m_6113_(), input);
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().m_82490_(0.91));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_8107_();
    }
}
