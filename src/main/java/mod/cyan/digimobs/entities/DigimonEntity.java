/*
 * Defines a tamable, GeckoLib-animated creature whose species, stats, evolution data, specials and
 * NPC role live in five synced compound tags, with helper objects such as setup, stats,
 * digivolutions and web built around the same entity. On spawn it rolls a size, passive, color and
 * special textures, fills its champion, ultimate and mega forms and refreshes its stats; saving
 * writes those tags plus size, farm position and an 11-slot inventory, and loading reads them
 * back. Flight and swimming are decided from field-guide JSON and a water-species list, and that
 * choice steers the move control, goals, gravity, fall damage and the ridden travel code.
 * Evolution is a counter-driven sequence in which repeated Evolve calls replace this entity first
 * with an evolution entity and then with a new digimon entity. Special attacks build damage from
 * per-move tiers, a stat gap, element and biome multipliers and a randomized resistance roll.
 */
package mod.cyan.digimobs.entities;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Random;

import javax.annotation.Nullable;

import mod.cyan.digimobs.block.fractal.FractalElements;
import mod.cyan.digimobs.entities.ai.AbilityCooldownGoal;
import mod.cyan.digimobs.entities.ai.DigiFarmGoal;
import mod.cyan.digimobs.entities.ai.DigimonAgingGoal;
import mod.cyan.digimobs.entities.ai.DigimonAttackGoal;
import mod.cyan.digimobs.entities.ai.DigimonFollowOwnerGoal;
import mod.cyan.digimobs.entities.ai.DigimonSpeechGoal;
import mod.cyan.digimobs.entities.ai.DigitalWaterPathNavigation;
import mod.cyan.digimobs.entities.ai.HungerSitGoal;
import mod.cyan.digimobs.entities.ai.LogicFloatFlySwim;
import mod.cyan.digimobs.entities.ai.LogicInLiquid;
import mod.cyan.digimobs.entities.ai.LogicMounts;
import mod.cyan.digimobs.entities.ai.PassiveEffectGoal;
import mod.cyan.digimobs.entities.ai.RandomFlyingGoal;
import mod.cyan.digimobs.entities.ai.WaterMoveControl;
import mod.cyan.digimobs.entities.setup.Conversation;
import mod.cyan.digimobs.entities.setup.DigimonSetup;
import mod.cyan.digimobs.entities.setup.Digivolutions;
import mod.cyan.digimobs.entities.setup.FieldGuide;
import mod.cyan.digimobs.entities.setup.NPCSetup;
import mod.cyan.digimobs.entities.setup.Specials;
import mod.cyan.digimobs.entities.setup.SpecialsList;
import mod.cyan.digimobs.entities.setup.Stats;
import mod.cyan.digimobs.entities.setup.helpers.AEF;
import mod.cyan.digimobs.entities.setup.helpers.Form;
import mod.cyan.digimobs.entities.setup.webs.DigimonWeb;
import mod.cyan.digimobs.init.ModItems;
import mod.cyan.digimobs.init.ModSounds;
import mod.cyan.digimobs.network.PacketSyncEvolutions;
import mod.cyan.digimobs.network.PacketSyncSetup;
import mod.cyan.digimobs.player.DigimobsPlayerData;
import mod.cyan.digimobs.player.PlayerDataHandler;
import mod.cyan.digimobs.quests.old.BondDigimonQuest;
import mod.cyan.digimobs.quests.old.Quests;
import mod.cyan.digimobs.quests.old.TameDigimonQuest;
import mod.cyan.digimobs.util.CommandChatHandler;
import mod.cyan.digimobs.util.Rules;
import mod.cyan.digimobs.util.TComponent;
import mod.cyan.digimobs.util.Tools;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.GolemRandomStrollInVillageGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveBackToVillageGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Implements GeoEntity for its animation controller, ContainerListener for the inventory callback
 * and PlayerRideableJumping for the charged jumps set through m_7888_.
 */
public class DigimonEntity extends TamableAnimal implements GeoEntity, ContainerListener, PlayerRideableJumping {

    public boolean menuIdle;
    /**
     * Every helper here is constructed with this entity; Java runs these initializers only after
     * the superclass constructor returns, so any code that constructor reaches would see setup and
     * the rest as null, a case flys and swims guard against.
     */
    public DigimonSetup setup = new DigimonSetup(this);
    public Stats stats = new Stats(this);
    public Digivolutions digivolutions = new Digivolutions(this);
    public Specials specials = new Specials(this);
    public Conversation convo = new Conversation(this);
    public DigimonWeb web = new DigimonWeb(this);
    public NPCSetup npcsetup = new NPCSetup(this);
    public FieldGuideDatabase db = new FieldGuideDatabase();
    /**
     * Written under "vpetcolor" on save and copied to the item's "color" key by digimonToVPet; it
     * starts at -1, and the constructor sets -1 again.
     */
    public short vpetcolor = -1;
    protected int animationTime;
    /**
     * Advanced by one on each Evolve call and not reset there; the thresholds 10, 15 and 63 plus a
     * type bonus drive each step. An entity spawned by Evolve starts its own count at zero.
     */
    private int evolutionTime;
    /**
     * Set to 100 by setWorldText whenever it receives non-empty text.
     */
    public int speechTime;
    /**
     * Set to stats.getSpecialDelay() after a tamed entity lands a special in doSpecial.
     */
    public int abilitycooldown;
    /**
     * Charge set by m_7888_ and spent by the jump step of the ridden branch in m_7023_, which sets
     * it back to 0 after a jump and whenever the mount is on the ground.
     */
    protected float jumpPower;
    /**
     * Synced text written by setWorldText, for example the move name doSpecial announces, and
     * saved under "text".
     */
    private final static EntityDataAccessor<String> WORLDTEXT = SynchedEntityData.m_135353_(DigimonEntity.class, EntityDataSerializers.f_135030_);
    /**
     * Synced entity id of the current opponent: doSpecial looks the enemy up by it and writes this
     * entity's id into the enemy's copy. It starts at -1, m_6710_ drops a positive value to 0 when
     * the target is cleared, and the animation controller treats any value above 0 as battle.
     */
    private final static EntityDataAccessor<Integer> ENEMYINFO = SynchedEntityData.m_135353_(DigimonEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Five synced compounds follow; each setter swaps the whole tag, while callers such as Evolve
     * and createBranch also write keys straight into the tag a getter returns. Save skips any that
     * are empty, and load sets only those whose key is present.
     */
    private final static EntityDataAccessor<CompoundTag> DIGIMON = SynchedEntityData.m_135353_(DigimonEntity.class, EntityDataSerializers.f_135042_);
    private final static EntityDataAccessor<CompoundTag> STATS = SynchedEntityData.m_135353_(DigimonEntity.class, EntityDataSerializers.f_135042_);
    private final static EntityDataAccessor<CompoundTag> EVOLUTIONS = SynchedEntityData.m_135353_(DigimonEntity.class, EntityDataSerializers.f_135042_);
    private final static EntityDataAccessor<CompoundTag> SPECIALS = SynchedEntityData.m_135353_(DigimonEntity.class, EntityDataSerializers.f_135042_);
    private final static EntityDataAccessor<CompoundTag> NPCINFO = SynchedEntityData.m_135353_(DigimonEntity.class, EntityDataSerializers.f_135042_);
    /**
     * Synced hitbox size read by m_6972_; registered as 1 wide and 2 tall and saved as Width and
     * Height.
     */
    private final static EntityDataAccessor<Float> WIDTH = SynchedEntityData.m_135353_(DigimonEntity.class, EntityDataSerializers.f_135029_);
    private final static EntityDataAccessor<Float> HEIGHT = SynchedEntityData.m_135353_(DigimonEntity.class, EntityDataSerializers.f_135029_);
    /**
     * GeckoLib cache handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Builds the container first, then picks movement from flys(), which reads field-guide data
     * for whatever species setup holds at this point; switchNavigation can replace this control
     * later.
     */
    public DigimonEntity(EntityType<? extends TamableAnimal> type, Level worldIn) {
        super(type, worldIn);
        // m_21839_ gets false here and in playFinishAnimation, and true in tameDigimon, joinTeam
        // and at Evolve's count 15 on the new entity.
        this.m_21839_(false);
        this.vpetcolor = -1;
        createInventory();
        if (flys()) {
            this.f_21342_ = new FlyingMoveControl(this, 10, true);
            // switchNavigation calls m_20242_(false) when it leaves the flying control, reversing
            // this call.
            this.m_20242_(true);
        } else {
            this.f_21342_ = new MoveControl(this);
        }

        // Swimmers get a zero path cost on WATER nodes, so pathfinding does not steer them away
        // from water.
        if (swims()) {
            this.m_21441_(BlockPathTypes.WATER, 0.0F);
        }

    }

    /**
     * Writes everything m_7378_ reads back; digimonToVPet also calls it to snapshot the whole
     * entity into an item.
     */
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);

        compound.m_128376_("vpetcolor", this.vpetcolor);
        compound.m_128405_("enemyinfo", this.getEnemyInfo());
        compound.m_128359_("text", this.getWorldText());
        // The farm position is always written as three ints, even when farmTether still holds its
        // initial value.
        compound.m_128405_("FarmX", this.farmTether.m_123341_());
        compound.m_128405_("FarmY", this.farmTether.m_123342_());
        compound.m_128405_("FarmZ", this.farmTether.m_123343_());

        compound.m_128350_("Width", this.f_19804_.m_135370_(WIDTH));
        compound.m_128350_("Height", this.f_19804_.m_135370_(HEIGHT));

        // Empty tags are skipped, so load's key checks leave the registered empty defaults in
        // place.
        if (!this.getDigimon().m_128456_())
            compound.m_128365_("Digimon", this.getDigimon());
        if (!this.getStats().m_128456_())
            compound.m_128365_("Stats", this.getStats());
        if (!this.getEvolutions().m_128456_())
            compound.m_128365_("Evolutions", this.getEvolutions());
        if (!this.getSpecials().m_128456_())
            compound.m_128365_("Specials", this.getSpecials());
        if (!this.getNPC().m_128456_())
            compound.m_128365_("NPC", this.getNPC());

        // Inventory
        ListTag items = new ListTag();
        for (int i = 0; i < this.inventory.m_6643_(); i++) {
            ItemStack itemStack = this.inventory.m_8020_(i);
            if (!itemStack.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128344_("Slot", (byte) i);
                itemStack.m_41739_(itemTag);
                items.add(itemTag);
            }
        }
        compound.m_128365_("Inventory", items);
    }

    /**
     * Restores the state m_7380_ writes, using the same key names.
     */
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);

        this.vpetcolor = compound.m_128448_("vpetcolor");
        this.setEnemyInfo(compound.m_128451_("enemyinfo"));
        this.setWorldText(compound.m_128461_("text"));

        int x = compound.m_128451_("FarmX");
        int y = compound.m_128451_("FarmY");
        int z = compound.m_128451_("FarmZ");
        // farmTether is replaced by a new BlockPos on every load, even when the three keys are
        // absent, so hasHome is true after any load.
        farmTether = new BlockPos(x, y, z);

        // Size is restored only when both keys exist; setCustomSize also rebuilds the hitbox at
        // once.
        if (compound.m_128441_("Width") && compound.m_128441_("Height")) {
            this.setCustomSize(compound.m_128457_("Width"), compound.m_128457_("Height"));
        }

        if (compound.m_128441_("Digimon"))
            this.setDigimon(compound.m_128469_("Digimon"));
        if (compound.m_128441_("Stats"))
            this.setStats(compound.m_128469_("Stats"));
        if (compound.m_128441_("Evolutions"))
            this.setEvolutions(compound.m_128469_("Evolutions"));
        if (compound.m_128441_("Specials"))
            this.setSpecials(compound.m_128469_("Specials"));
        if (compound.m_128441_("NPC"))
            this.setNPC(compound.m_128469_("NPC"));

        // Inventory
        ListTag items = compound.m_128437_("Inventory", Tag.TAG_COMPOUND);

        // createInventory swaps in an empty 11-slot container, so nothing held before the load
        // survives; the saved stacks are then placed by slot.
        this.createInventory();
        for (int i = 0; i < items.size(); i++) {
            CompoundTag itemTag = items.m_128728_(i);
            // The & 255 turns the stored signed byte back into 0 to 255; a slot at or above the
            // container size, such as 11 or 255, is skipped rather than placed.
            int slot = itemTag.m_128445_("Slot") & 255;
            if (slot < this.inventory.m_6643_()) {
                this.inventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
            }
        }
    }

    /**
     * Starts from Animal's base attributes and sets six values; f_22279_ is 0.3 here, the same
     * value m_8107_ resets it to whenever the entity is not a swimmer in water, and f_22280_ at
     * 0.3 feeds flyingMountSpeed.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_().m_22268_(Attributes.f_22276_, 100.0D).m_22268_(Attributes.f_22277_, 16.0D).m_22268_(Attributes.f_22279_, 0.3D).m_22268_(Attributes.f_22280_, 0.3D).m_22268_(Attributes.f_22282_, 0.5D).m_22268_(Attributes.f_22281_, 2.0D);
    }

    /**
     * Registers a default for every synced key; getters return these until load or a setter
     * replaces them, for example -1 enemy info, empty compounds and a 1 by 2 size.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(WORLDTEXT, "");
        this.f_19804_.m_135372_(ENEMYINFO, -1);
        this.f_19804_.m_135372_(DIGIMON, new CompoundTag());
        this.f_19804_.m_135372_(STATS, new CompoundTag());
        this.f_19804_.m_135372_(EVOLUTIONS, new CompoundTag());
        this.f_19804_.m_135372_(SPECIALS, new CompoundTag());
        this.f_19804_.m_135372_(NPCINFO, new CompoundTag());
        this.f_19804_.m_135372_(WIDTH, 1.0F);
        this.f_19804_.m_135372_(HEIGHT, 2.0F);
    }

    LogicInLiquid liquidlogic = new LogicInLiquid(this);
    LogicFloatFlySwim floatflyswimlogic = new LogicFloatFlySwim(this);
    LogicMounts mountlogic = new LogicMounts(this);
    LogicFloatFlySwim.WalkController walklogic = new LogicFloatFlySwim.WalkController(this);
    LogicFloatFlySwim.FlyController flylogic = new LogicFloatFlySwim.FlyController(this);
    LogicFloatFlySwim.SwimController swimlogic = new LogicFloatFlySwim.SwimController(this);

    /**
     * Per-tick movement adjustments: idle flyers hover, swimmers in water steer toward their
     * path's depth or brake, and the f_22279_ attribute is held at 0.35 or more for a swimmer in
     * water and at 0.3 otherwise.
     */
    @Override
    public void m_8107_() {

        super.m_8107_();
        // Everything below runs only when the level's f_46443_ flag is false, the same flag Age
        // checks before it casts the level to ServerLevel.
        if (m_9236_().f_46443_) {
            return;
        }

        // groundedTicks counts consecutive ticks with m_20096_ true and drops to 0 on the first
        // tick without it; noFlyTicks counts down by one per tick and stops at 0. Both are public
        // and only updated here, and only for flyers.
        if (flys()) {
            if (m_20096_()) {
                groundedTicks++;
            } else {
                groundedTicks = 0;
            }
            if (noFlyTicks > 0) noFlyTicks--;
        }

        // --- FLOAT LOGIC ---
        // If the mob flies and isn't touching the ground or following pathfinding
        if (flys() && !m_20096_() && !m_21573_().m_26572_() && m_5448_() == null && !isFlyingDrift) {
            // Hovering applies only to a flyer that is off the ground, has no active path and no
            // target, and is not drifting. Vertical speed swings between -0.03 and 0.03 over about
            // 63 ticks, while horizontal speed keeps 0.9 of itself each tick, leaving about 35
            // percent after 10 ticks.
            Vec3 vel = m_20184_();

            // Create a gentle sine-wave bobbing effect
            double floatY = Math.sin(this.f_19797_ * 0.1) * 0.03;

            // Apply high air resistance so it stops quickly, keep X and Z speeds dampened
            this.m_20334_(vel.f_82479_ * 0.9, floatY, vel.f_82481_ * 0.9);
        }
        // --- SWIMMING LOGIC ---
        if (swims() && m_20069_()) {
            // While a path is active the swimmer moves toward the path target's y, ignoring
            // differences of 0.2 or less.
            if (m_21573_().m_26572_()) {
                // Determine target depth
                double dy = m_21573_().m_26567_().m_123342_() - this.m_20186_();

                // If there's a significant height difference, rise or sink gradually towards it
                if (Math.abs(dy) > 0.2) {
                    Vec3 velocity = this.m_20184_();
                    // Vertical speed is 5 percent of the gap, clamped to plus or minus 0.08: a
                    // target 4 blocks up gives 0.2, clamped to 0.08, and a target 1 block down
                    // gives -0.05.
                    double ySpeed = Mth.m_14008_(dy * 0.05, -0.08, 0.08); // Smooth approach
                    this.m_20334_(velocity.f_82479_, ySpeed, velocity.f_82481_);
                }
            } else {
                // If it doesn't have a target but is still in water, apply drag so it doesn't 'drift'
                Vec3 velocity = this.m_20184_();
                // Vertical speed is zeroed outright, so a swimmer without a path neither sinks nor
                // rises on its own.
                this.m_20334_(velocity.f_82479_ * 0.9, 0, velocity.f_82481_ * 0.9);
            }
            
            // Speed adjustment for water
            if (this.m_21051_(Attributes.f_22279_).m_22115_() < 0.35)
                this.m_21051_(Attributes.f_22279_).m_22100_(0.35);
        } else {
            // Reset speed when not in water
            if (this.m_21051_(Attributes.f_22279_).m_22115_() != 0.3)
                this.m_21051_(Attributes.f_22279_).m_22100_(0.3);
        }
    }

    /**
     * NPCs get village movement and an extra attack/follow set on top of the shared goals; the NPC
     * entity type counts as one here, as its job is only given later. Non-NPC non-swimmers get
     * FloatGoal at priority 0. DigiFarmGoal shares priority 3 with following the
     * owner, and is added only when hasHome is true.
     */
    protected void m_8099_() {

        // The NPC branch adds its own attack goal at priority 1 and follow goal at 6 on top of the
        // shared ones below, so NPCs hold two of each at different priorities.
        if (isNPC() || this instanceof DigimonNPCEntity) {
            this.f_21345_.m_25352_(2, new MoveTowardsTargetGoal(this, 0.9D, 32.0F));
            this.f_21345_.m_25352_(2, new MoveBackToVillageGoal(this, 0.6D, false));
            this.f_21345_.m_25352_(3, new GolemRandomStrollInVillageGoal(this, 0.6D));
            this.f_21345_.m_25352_(1, new DigimonAttackGoal(this, 1.0D, true, 0));
            this.f_21345_.m_25352_(6, new DigimonFollowOwnerGoal(this, 1.0D, 5.0F, 2.0F, false));
            this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
            this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
            this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, new Class[0]));
        } else {
            if (!swims()) {
                this.f_21345_.m_25352_(0, new FloatGoal(this));
            }
        }

        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new DigimonAttackGoal(this, 1.0D, true, 0));
        // Shared follow runs at speed 1.5 with distances 10 and 2; the NPC branch's extra follow
        // uses 1.0, 5 and 2.
        this.f_21345_.m_25352_(3, new DigimonFollowOwnerGoal(this, 1.5D, 10.0F, 2.0F, true));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        // Both the swimming and the flying wander goal go to every entity at priority 7.
        this.f_21345_.m_25352_(7, new RandomSwimmingGoal(this, 1.0D, 20));
        this.f_21345_.m_25352_(7, new RandomFlyingGoal(this));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(10, new PassiveEffectGoal(this));
        this.f_21345_.m_25352_(11, new HungerSitGoal(this));
        this.f_21345_.m_25352_(12, new AbilityCooldownGoal(this));
        this.f_21345_.m_25352_(13, new DigimonSpeechGoal(this));
        this.f_21345_.m_25352_(14, new DigimonAgingGoal(this));
        // hasHome is checked only here, so a farm position set later through setFarmPos does not
        // add the farm goal.
        if (hasHome()) {
            this.f_21345_.m_25352_(3, new DigiFarmGoal(this, 1.0D, 10, 40));
        }

        // These three target goals go to every entity; NPCs already received the same three in the
        // branch above.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, new Class[0]));
    }

    /**
     * True only for a swimmer, and only for a fluid in the FluidTags.f_13131_ tag.
     */
    public boolean m_203441_(FluidState state) {
        return swims() && state.m_205070_(FluidTags.f_13131_);
    }

    @Override
    public boolean m_6063_() {
        // Returns the opposite of flys(), so every non-flyer answers true and every flyer false.
        return !flys();
    }

    /**
     * The pose is ignored; every pose uses the synced width and height.
     */
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        float width = this.f_19804_.m_135370_(WIDTH);
        float height = this.f_19804_.m_135370_(HEIGHT);
        return EntityDimensions.m_20395_(width, height);
    }

    /**
     * Writes both sizes and calls m_6210_ at once so the hitbox follows; the same two writes run
     * whichever way the f_46443_ flag is set.
     */
    public void setCustomSize(float width, float height) {
        if (!this.m_9236_().f_46443_) {
            this.f_19804_.m_135381_(WIDTH, width);
            this.f_19804_.m_135381_(HEIGHT, height);
        } else {
            this.f_19804_.m_135381_(WIDTH, width);
            this.f_19804_.m_135381_(HEIGHT, height);
        }
        this.m_6210_();
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        if (key == WIDTH || key == HEIGHT) {
            this.m_6210_();
        }
    }

    /**
     * Navigation always starts as ground navigation, even for a flyer whose constructor installed
     * FlyingMoveControl; switchNavigation is what pairs flying or water controls with matching
     * navigation.
     */
    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    /**
     * Mode 2 pairs WaterMoveControl with DigitalWaterPathNavigation, mode 3 pairs
     * FlyingMoveControl with FlyingPathNavigation, and other modes return to MoveControl with
     * ground navigation. Both blocks run on every call: going from water to mode 3, the first
     * block reverts to ground and calls m_274367_(1.1F), then the second installs flying. Going
     * from flying to mode 1 reverts to ground and calls m_20242_(false).
     */
    protected void switchNavigation(int mode) {
        if (mode == 2 && !(this.f_21342_ instanceof WaterMoveControl)) {
            this.f_21342_ = new WaterMoveControl(this);
            this.f_21344_ = new DigitalWaterPathNavigation(this, m_9236_());
        } else if (mode != 2 && this.f_21342_ instanceof WaterMoveControl) {
            this.f_21342_ = new MoveControl(this);
            this.f_21344_ = new GroundPathNavigation(this, m_9236_());
            this.m_274367_(1.1F);
        }

        if (mode == 3 && !(this.f_21342_ instanceof FlyingMoveControl)) {
            this.f_21342_ = new FlyingMoveControl(this, 20, true);
            this.f_21344_ = new FlyingPathNavigation(this, m_9236_());
        } else if (mode != 3 && this.f_21342_ instanceof FlyingMoveControl) {
            this.f_21342_ = new MoveControl(this);
            this.f_21344_ = new GroundPathNavigation(this, m_9236_());
            this.m_20242_(false);
        }
    }

    /**
     * Only an egg in water is spared drowning; every other form and fluid falls back to the
     * default rule.
     */
    @Override
    public boolean canDrownInFluidType(FluidType type) {
        if (type == ForgeMod.WATER_TYPE.get() && stats.getForm() == Form.FormTypes.EGG) {
            return false;
        }
        return super.canDrownInFluidType(type);
    }

    /**
     * True for a swimmer, a WATER element or a DEEP_SAVERS field, so some non-swimmers also
     * qualify.
     */
    @Override
    public boolean m_6040_() {
        return swims() || stats.getElement() == AEF.AefTypes.WATER || stats.getField() == AEF.AefTypes.DEEP_SAVERS;
    }

    /**
     * Because m_7023_ tests this before anything else, an airborne flyer that is not m_21825_ and
     * a ridden swimmer in water both move through the gravity-off branch there rather than the
     * ridden branch.
     */
    @Override
    public boolean m_20068_() {
        return (flys() && !this.m_20096_() && !this.m_21825_()) || (this.swims() && this.m_20069_() && this.m_20160_());
    }

    /**
     * An entity at level 0 calls m_146870_ before the superclass tick, the same level check the
     * spawn method makes.
     */
    public void m_8119_() {
        if (stats.getLevel() == 0)
            m_146870_();
        super.m_8119_();
    }

    /**
     * Set the target which this entity should attack.
     */
    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // Clearing the target also resets a positive enemy id to 0, which ends the battle idle
        // animation; -1 and 0 stay as they are.
        super.m_6710_(target);
        if (target == null) {
            if (getEnemyInfo() > 0) {
                setEnemyInfo(0);
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage from m_269291_().m_269318_() is refused outright, before any animation plays.
        if (source == this.m_269291_().m_269318_()) return false;
        // Only a ServerLevel triggers the recoil clip, by its trigger name on the "digi"
        // controller.
        if (m_9236_() instanceof ServerLevel)
            triggerAnim("digi", "recoil");
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Same pattern as m_6469_: the attack trigger fires on a ServerLevel, then the default hit
        // runs.
        if (m_9236_() instanceof ServerLevel)
            triggerAnim("digi", "attack");
        return super.m_7327_(target);
    }

    /**
     * No fall damage for the Icarus passive, any flyer, a WIND_GUARDIANS field, a WIND element, or
     * while m_20160_ is true; only a non-flying, non-wind, unridden entity reaches the default
     * rule.
     */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        if (setup.getPassive().equals("Icarus"))
            return false;
        // The negated condition reads as flys() or the wind field or the wind element.
        if (!(!flys() && stats.getField() != AEF.AefTypes.WIND_GUARDIANS && stats.getElement() != AEF.AefTypes.WIND)) {
            return false;
        } else {
            if (m_20160_()) {
                return false;
            }
            return super.m_142535_(fallDistance, multiplier, source);
        }
    }

    /**
     * Picks the model type from the species' field-guide "scale" object: "sd" wins over "hd",
     * other content gives SPR, and missing data or no scale key also gives SPR.
     * stats.updateDigimon runs afterwards in every case.
     */
    public void determineModelType() {
        JsonObject data = FieldGuideDatabase.getData(this.getInternalDigimonName().toLowerCase());
        if (data != null && data.has("scale")) {
                    JsonObject model = data.get("scale").getAsJsonObject();
            if (model.has("sd")) {
                this.setup.setModelType("SD");
            } else if (model.has("hd")) {
                this.setup.setModelType("HD");
            } else {
                this.setup.setModelType("SPR");
            }
        } else {
            this.setup.setModelType("SPR");
        }
        this.stats.updateDigimon();
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
    }

    /**
     * Gives NPC setup to every entity except those wearing one of the five spiral textures
     * isSpiral checks.
     */
    public void npcify() {
        if (!setup.getDigimonTexture().equals("spiralred") && !setup.getDigimonTexture().equals("spiralblue") && !setup.getDigimonTexture().equals("spiralgreen") && !setup.getDigimonTexture().equals("spiralpurple") && !setup.getDigimonTexture().equals("spiralyellow"))
            npcsetup.initNPC();
    }

    /**
     * Each call advances evolutionTime by one. Count 10 sends the owner chat, count 15 swaps in a
     * "digimobs:evolution" entity, and from 63 plus a bonus it spawns a "digimobs:digimon" entity.
     * The bonus comes from the "evolutiontype" key in the DIGIMON tag: armor and spirit add 36,
     * finishing at 99, jogress adds 20, finishing at 83, and any other value finishes at 63.
     */
    public void Evolve() {
        // The owner is cast to Player once; a null owner stays null, and each chat below checks
        // m_269323_ itself.
        Player player = (Player) this.m_269323_();
        evolutionTime++;
        int bonustime = 0;
        if (getDigimon().m_128461_("evolutiontype").equals("armor")) {
            bonustime = 36;
        }
        if (getDigimon().m_128461_("evolutiontype").equals("jogress")) {
            bonustime = 20;
        }
        if (getDigimon().m_128461_("evolutiontype").equals("spirit")) {
            bonustime = 36;
        }

        // The message step needs the f_46443_ flag false, a form other than DIGITALENTITY and
        // m_21824_ true. If the tag holds "todelete" as true, this entity calls m_146870_ at this
        // step.
        if (evolutionTime == 10 && !m_9236_().f_46443_ && stats.getForm() != Form.FormTypes.DIGITALENTITY && m_21824_()) {
            if (m_269323_() != null)
                CommandChatHandler.sendChat(player, setup.getTrueName() + "...");
            if (getDigimon().m_128461_("evolutiontype").equals("armor") && m_269323_() != null)
                CommandChatHandler.sendChat(player, "msg.armordigivolve.txt");
            else if (getDigimon().m_128461_("evolutiontype").equals("spirit") && m_269323_() != null)
                CommandChatHandler.sendChat(player, "msg.spiritdigivolve.txt");
            else if (getDigimon().m_128461_("evolutiontype").equals("jogress") && m_269323_() != null)
                CommandChatHandler.sendChat(player, "msg.jogressdigivolve.txt");
            else if (m_269323_() != null)
                CommandChatHandler.sendChat(player, "msg.digivolve.txt");
            if (getDigimon().m_128471_("todelete")) {
                m_146870_();
            }
        }

        // Energy cost is half the maximum plus one: energy 80 and maximum 100 leave 80 - 50 - 1 =
        // 29. The new entity receives the "digivolvingstart" name, and this entity calls m_146870_
        // before the new one is added.
        if (stats.getForm() != Form.FormTypes.DIGITALENTITY && evolutionTime == 15) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.fromNamespaceAndPath("digimobs", "evolution"));
            DigimonEntity evolution = (DigimonEntity) type.m_20615_(m_9236_());
            digivolutions.copyStats(this, evolution);
            stats.setEnergy(stats.getEnergy() - stats.getMaxEnergy() / 2 - 1);

            evolution.m_6034_(m_20185_(), m_20186_(), m_20189_());
            evolution.getDigimon().m_128359_("digivolvingstart", getDigimon().m_128461_("digivolvingstart"));
            m_146870_();
            m_9236_().m_7967_(evolution);

            evolution.m_21839_(true);
        }

        // Uses >= so the final swap fires on any call at or past the threshold. Stats are copied
        // before this entity's own species is set from "digivolvingstart"; the key is removed from
        // this entity, the new one is flagged "digivolvingfinish", and both are synced.
        if (evolutionTime >= 63 + bonustime) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.fromNamespaceAndPath("digimobs", "digimon"));
            DigimonEntity evolution = (DigimonEntity) type.m_20615_(m_9236_());

            if (!m_9236_().f_46443_) {
                digivolutions.copyStats(this, evolution);
                setup.setDigimon(getDigimon().m_128461_("digivolvingstart").toLowerCase());
                evolution.m_6034_(m_20185_(), m_20186_(), m_20189_());
                m_146870_();
                m_9236_().m_7967_(evolution);
                getDigimon().m_128473_("digivolvingstart");
                evolution.getDigimon().m_128379_("digivolvingfinish", true);
                PacketSyncSetup.sendUpdate(this);
                PacketSyncSetup.sendUpdate(evolution);
                if (m_21824_() && m_269323_() != null)
                    CommandChatHandler.sendChat(player, evolution.setup.getTrueName() + "!");
            }
        }

    }

    /**
     * Adds evo as a new branch for digi's current species after checking free slots and form. Each
     * failed check sends a §C refusal and returns; success spends one empty slot, syncs through
     * PacketSyncEvolutions and sends a §a message. FieldGuide.DigimonTypes.valueOf throws
     * IllegalArgumentException when the uppercased internal name is not a constant, before any
     * check runs.
     */
    public void createBranch(DigimonEntity digi, Form.FormTypes form, String evo) {

        CompoundTag champions = digi.digivolutions.getChampionForms();
        CompoundTag ultimates = digi.digivolutions.getUltimateForms();
        CompoundTag megas = digi.digivolutions.getMegaForms();

        CompoundTag currentform = digi.getEvolutions().m_128469_(FieldGuide.DigimonTypes.valueOf(digi.getInternalDigimonName().toUpperCase()).toString());
        CompoundTag championform = champions.m_128469_(FieldGuide.DigimonTypes.valueOf(digi.getInternalDigimonName().toUpperCase()).toString());
        CompoundTag ultimateform = ultimates.m_128469_(FieldGuide.DigimonTypes.valueOf(digi.getInternalDigimonName().toUpperCase()).toString());

        if (digi.digivolutions.getEmptySlots() <= 0) {
            CommandChatHandler.sendChat(digi.m_269323_(), "§C" + digi.setup.getTrueName() + " " + TComponent.translatable("evolution1.txt").getString());
            return;
        }
        if (digi.stats.getForm() != form) {
            CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution5.txt").getString() + TComponent.translatable(form + ".stat").getString().toLowerCase());
            return;
        }
        // Champion Branch
        if (form == Form.FormTypes.ROOKIE && champions.m_128440_() < digi.digivolutions.getMaxChampion()) {
            // Duplicates are checked against the first four numbered keys only.
            if (currentform.m_128461_("ChampionForm1").equals(evo)) {
                CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution6.txt").getString());
                return;
            } else if (currentform.m_128461_("ChampionForm2").equals(evo)) {
                CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution6.txt").getString());
                return;
            } else if (currentform.m_128461_("ChampionForm3").equals(evo)) {
                CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution6.txt").getString());
                return;
            } else if (currentform.m_128461_("ChampionForm4").equals(evo)) {
                CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution6.txt").getString());
                return;
            }

            if (!champions.m_128441_(evo)) {
                champions.m_128365_(evo, new CompoundTag());
            }

            // The next key number is the entry's key count plus one: an entry holding
            // ChampionForm1 and ChampionForm2 gets ChampionForm3.
            currentform.m_128359_("ChampionForm" + (currentform.m_128440_() + 1), evo);

            digi.digivolutions.setEmptySlots(digi.digivolutions.getEmptySlots() - 1);
            PacketSyncEvolutions.sendUpdate(digi);

            CommandChatHandler.sendChat(digi.m_269323_(), "§a" + digi.setup.getTrueName() + " " + TComponent.translatable("evolution8.txt").getString());

        }
        // Ultimate Branch
        else if (form == Form.FormTypes.CHAMPION && ultimates.m_128440_() < digi.digivolutions.getMaxUltimate()) {
            if (currentform.m_128461_("UltimateForm1").equals(evo)) {
                CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution6.txt").getString());
                return;
            } else if (currentform.m_128461_("UltimateForm2").equals(evo)) {
                CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution6.txt").getString());
                return;
            } else if (currentform.m_128461_("UltimateForm3").equals(evo)) {
                CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution6.txt").getString());
                return;
            } else if (currentform.m_128461_("UltimateForm4").equals(evo)) {
                CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution6.txt").getString());
                return;
            }

            if (!ultimates.m_128441_(evo)) {
                ultimates.m_128365_(evo, new CompoundTag());
            }

            championform.m_128359_("UltimateForm" + (championform.m_128440_() + 1), evo);

            digi.digivolutions.setEmptySlots(digi.digivolutions.getEmptySlots() - 1);
            PacketSyncEvolutions.sendUpdate(digi);

            CommandChatHandler.sendChat(digi.m_269323_(), "§a" + digi.setup.getTrueName() + " " + TComponent.translatable("evolution8.txt").getString());

        }
        // Mega Branch
        else if (form == Form.FormTypes.ULTIMATE && megas.m_128440_() < digi.digivolutions.getMaxMega()) {
            if (currentform.m_128461_("MegaForm1").equals(evo)) {
                CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution6.txt").getString());
                return;
            } else if (currentform.m_128461_("MegaForm2").equals(evo)) {
                CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution6.txt").getString());
                return;
            } else if (currentform.m_128461_("MegaForm3").equals(evo)) {
                CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution6.txt").getString());
                return;
            } else if (currentform.m_128461_("MegaForm4").equals(evo)) {
                CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution6.txt").getString());
                return;
            }

            if (!megas.m_128441_(evo)) {
                megas.m_128365_(evo, new CompoundTag());
            }

            ultimateform.m_128359_("MegaForm" + (ultimateform.m_128440_() + 1), evo);

            digi.digivolutions.setEmptySlots(digi.digivolutions.getEmptySlots() - 1);
            PacketSyncEvolutions.sendUpdate(digi);

            CommandChatHandler.sendChat(digi.m_269323_(), "§a" + digi.setup.getTrueName() + " " + TComponent.translatable("evolution8.txt").getString());

        } else {
            CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution7.txt").getString());
        }
    }

    /**
     * Item-driven branch unlock that checks free slots, then each non-null attribute, element and
     * field requirement, then form and the noitemevo list, refusing with a §C message at the first
     * failure. A passing request goes to web.addEvolution at the next form when
     * web.hasNotUnlocked(evo) holds; unlike the other overload it spends no empty slot and sends
     * no PacketSyncEvolutions here.
     */
    public void createBranch(ItemStack stack, DigimonEntity digi, Form.FormTypes form, @Nullable AEF.AefTypes attribute, @Nullable AEF.AefTypes element, @Nullable AEF.AefTypes field, String evo) {

        CompoundTag champions = digi.digivolutions.getChampionForms();
        CompoundTag ultimates = digi.digivolutions.getUltimateForms();
        CompoundTag megas = digi.digivolutions.getMegaForms();

        // These lookups keep no result, but each valueOf still throws IllegalArgumentException for
        // an internal name that is not a FieldGuide.DigimonTypes constant, before any check runs.
        digi.getEvolutions().m_128469_(FieldGuide.DigimonTypes.valueOf(digi.getInternalDigimonName().toUpperCase()).toString());
        champions.m_128469_(FieldGuide.DigimonTypes.valueOf(digi.getInternalDigimonName().toUpperCase()).toString());
        ultimates.m_128469_(FieldGuide.DigimonTypes.valueOf(digi.getInternalDigimonName().toUpperCase()).toString());

        if (digi.digivolutions.getEmptySlots() <= 0) {
            CommandChatHandler.sendChat(digi.m_269323_(), "§C" + digi.setup.getTrueName() + " " + TComponent.translatable("evolution1.txt").getString());
            return;
        }
        // A null requirement skips its check, so an item can demand any mix of attribute, element
        // and field.
        if (attribute != null && digi.stats.getAttribute() != attribute) {
            CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution2.txt").getString() + TComponent.translatable(attribute + ".stat").getString().toLowerCase());
            return;
        }
        if (element != null && digi.stats.getElement() != element) {
            CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution3.txt").getString() + TComponent.translatable(element + ".stat").getString().toLowerCase());
            return;
        }
        if (field != null && digi.stats.getField() != field) {
            CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution4.txt").getString() + TComponent.translatable(field + ".stat").getString().toLowerCase());
            return;
        }
        if (digi.stats.getForm() != form) {
            CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution5.txt").getString() + TComponent.translatable(form + ".stat").getString().toLowerCase());
            return;
        }
        if (Arrays.asList(noitemevo).contains(getInternalDigimonName())) {
            CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("noevo.txt").getString());
            return;
        }
        // Champion Branch
        if (form == Form.FormTypes.ROOKIE && champions.m_128440_() < digi.digivolutions.getMaxChampion()) {
            if (digi.web.hasNotUnlocked(evo)) {
                digi.web.addEvolution(evo, Form.FormTypes.CHAMPION);
                CommandChatHandler.sendChat(digi.m_269323_(), "§a" + digi.setup.getTrueName() + " " + TComponent.translatable("evolution8.txt").getString());
            } else {
                CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution6.txt").getString());
            }
        }
        // Ultimate Branch
        else if (form == Form.FormTypes.CHAMPION && ultimates.m_128440_() < digi.digivolutions.getMaxUltimate()) {
            if (digi.web.hasNotUnlocked(evo)) {
                digi.web.addEvolution(evo, Form.FormTypes.ULTIMATE);
                CommandChatHandler.sendChat(digi.m_269323_(), "§a" + digi.setup.getTrueName() + " " + TComponent.translatable("evolution8.txt").getString());
            } else {
                CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution6.txt").getString());
            }
        }
        // Mega Branch
        else if (form == Form.FormTypes.ULTIMATE && megas.m_128440_() < digi.digivolutions.getMaxMega()) {
            if (digi.web.hasNotUnlocked(evo)) {
                digi.web.addEvolution(evo, Form.FormTypes.MEGA);
                CommandChatHandler.sendChat(digi.m_269323_(), "§a" + digi.setup.getTrueName() + " " + TComponent.translatable("evolution8.txt").getString());
            } else {
                CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution6.txt").getString());
            }
        } else {
            CommandChatHandler.sendChat(digi.m_269323_(), "§C" + TComponent.translatable("evolution7.txt").getString());
        }
    }

    /**
     * Adds Rules.ageModifier per call while the timer is at or below 24000, then ages by one and
     * resets once it reaches 24000. With a modifier of 1, a timer of 23999 becomes 24000 and rolls
     * over in the same call, so one age step takes 24000 calls. The ServerLevel cast runs only
     * after the f_46443_ check has passed.
     */
    public void Age() {
        if (stats.getDigimonAgeTimer() <= 24000L && !m_9236_().f_46443_)
            stats.setDigimonAgeTimer(stats.getDigimonAgeTimer() + 1 * Rules.ageModifier((ServerLevel) m_9236_()));
        if (stats.getDigimonAgeTimer() >= 24000L && !m_9236_().f_46443_) {
            stats.incrementDigimonAge(1);
            stats.setDigimonAgeTimer(0L);
        }
    }

    /**
     * Eggs and DIGITALENTITY forms cannot digivolve; every other form can.
     */
    public boolean canDigivolve() {
        if (stats.getForm() == Form.FormTypes.DIGITALENTITY || stats.getForm() == Form.FormTypes.EGG) {
            return false;
        }
        return true;
    }

    /**
     * The list tests here and below match the lowercased internal name against lowercase arrays
     * declared near the end of the class.
     */
    public boolean canModeChange() {
        if (Arrays.asList(modechanges).contains(getInternalDigimonName())) {
            return true;
        }
        return false;
    }

    public boolean canWarpDigivolve() {
        if (getInternalDigimonName().equals("bulucomon")) {
            return true;
        }
        return false;
    }

    /**
     * Egg, baby and DIGITALENTITY forms cannot degenerate; every other form can.
     */
    public boolean canDegenerate() {
        if (stats.getForm() == Form.FormTypes.EGG || stats.getForm() == Form.FormTypes.BABY || stats.getForm() == Form.FormTypes.DIGITALENTITY) {
            return false;
        }
        return true;
    }

    public boolean canJogress() {
        if (Arrays.asList(jogresslist).contains(getInternalDigimonName())) {
            return true;
        }
        return false;
    }

    /**
     * Needs both a listed species and the HD model type set by determineModelType.
     */
    public boolean hasSkin() {
        if (Arrays.asList(specialskin).contains(getInternalDigimonName()) && setup.getModelType().equals("HD"))
            return true;
        else
            return false;
    }

    /**
     * farmTether starts with a default and every load assigns a new BlockPos, so within this class
     * only setFarmPos(null) makes this false.
     */
    public boolean hasHome() {
        if (getFarmPos() != null) {
            return true;
        }
        return false;
    }

    /**
     * NPC status is just the presence of a "Job" key in the NPC tag, whatever its value;
     * isQuestGiver works the same way with "Quest".
     */
    public boolean isNPC() {
        return getNPC().m_128441_("Job");
    }

    public boolean isQuestGiver() {
        return getNPC().m_128441_("Quest");
    }

    public boolean isAmbientDigital() {
        return getInternalDigimonName().equals("evolution");
    }

    @Override
    public int m_213860_() {
        // Returns 1 plus m_188503_(3) from the level's random source.
        return 1 + this.m_9236_().f_46441_.m_188503_(3);
    }

    public AABB m_6921_() {
        // Widens the bounding box by 0.5 on every side.
        return this.m_20191_().m_82400_(0.5D);
    }

    @Override
    public int m_5792_() {
        return 1;
    }

    @Override
    public boolean m_5545_(LevelAccessor worldIn, MobSpawnType spawnType) {
        return true;
    }

    /**
     * Tamed entities and NPCs return false; every other entity returns true.
     */
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        if (m_21824_()) {
            return false;
        }
        if (isNPC()) {
            return false;
        }
        if (isNPC() && !((ServerLevel) this.m_9236_()).m_8736_(this.m_20183_(), 4)) {
            return true;
        } else return true;
    }

    /**
     * Step sound comes from the species' "walk_sound" field: "avian" and "imp" map to their own
     * sounds, any other value to the default, and missing data or no key plays nothing. Each plays
     * at volume 0.2 and pitch 1.0.
     */
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        JsonObject data = FieldGuideDatabase.getData(this.getInternalDigimonName().toLowerCase());
        if (data != null && data.has("walk_sound")) {
            String sound = data.get("walk_sound").getAsJsonPrimitive().getAsString();
            switch (sound) {
                case "avian" -> this.m_5496_(ModSounds.AVIANWALK.get(), 0.2F, 1.0F);
                case "imp" -> this.m_5496_(SoundEvents.f_12047_, 0.2F, 1.0F);
                default -> this.m_5496_(SoundEvents.f_12624_, 0.2F, 1.0F);
            }
        }
    }

    /**
     * These three sound hooks return null, so no sound event is supplied for them.
     */
    @Override
    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return null;
    }

    @Override
    protected SoundEvent m_5592_() {
        return null;
    }

    /**
     * Placement check that accepts every position and reason.
     */
    public static boolean canSpawn(EntityType<? extends DigimonEntity> animal, ServerLevelAccessor worldIn, MobSpawnType reason, BlockPos pos, Random random) {
        return true;
    }


    public void m_27563_(ServerLevel level, Animal mate) {
    }

    /**
     * Returns null for any partner, and m_27563_ above does nothing.
     */
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob ageable) {
        return null;
    }

    /**
     * Calls m_21828_(player), stops pathing, clears the target, calls m_21839_(true) and passes
     * byte 7 to m_7605_. Each field-guide mark for the species is written only if not already set,
     * and the advancement trigger fires only for a ServerPlayer.
     */
    public void tameDigimon(Player player) {

        DigimobsPlayerData data = PlayerDataHandler.getInstance().getPlayerData(player).getData(DigimobsPlayerData.class);

        m_21828_(player);
        this.f_21344_.m_26573_();
        this.m_6710_(null);
        this.m_21839_(true);
        this.m_9236_().m_7605_(this, (byte) 7);
        if (!data.isDiscovered(setup.getDigimon()))
            data.markDiscovered((ServerPlayer) player, setup.getDigimon());
        if (!data.isRegistered(setup.getDigimon()))
            data.markRegistered((ServerPlayer) player, setup.getDigimon());
        if (!data.hasTamedBefore(setup.getDigimon()))
            data.markTamedBefore((ServerPlayer) player, setup.getDigimon());
        if (player instanceof ServerPlayer) CriteriaTriggers.f_10590_.m_68829_((ServerPlayer) player, this);
    }

    public void chanceToTame(int rarity, Player entity) {
        Random rand = new Random();
        // java.util.Random.nextInt(100) yields 0 to 99, so the test passes for rarity + 1 of the
        // 100 values: rarity 10 gives 11 percent, 99 or more always passes and a negative rarity
        // never does. A pass only marks the entity as recruitable and tells the player.
        if (rand.nextInt(100) <= rarity) {
            setup.setCanBeRecruited(true);
            CommandChatHandler.sendChat(entity, setup.getTrueName() + " wants to join your team!");
        }
    }

    /**
     * Shares the m_21828_, navigation stop, target clear and byte 7 steps with tameDigimon but
     * makes none of its field-guide marks; it also adds tamed penalties, heals by m_21233_ and
     * sets bond to 100, which already meets the first threshold in removeTamedPenalties.
     */
    public void joinTeam(Player player) {
        this.m_21828_(player);
        setTamedPenalties();
        this.m_5634_(this.m_21233_());
        stats.setBond(100);
        this.f_21344_.m_26573_();
        this.m_6710_(null);
        this.m_21839_(true);
        this.m_9236_().m_7605_(this, (byte) 7);
        // Completes the tame quest only while it is active for this player.
        if (Quests.isQuestActive(player, TameDigimonQuest.getQuestName())) {
            Quests quest = new TameDigimonQuest(player);
            quest.completeQuest();
        }
    }

    /**
     * Locks evolution stages by writing keys into the EVOLUTIONS tag; the stored false does not
     * matter, since removeTamedPenalties only checks whether each key exists. Each rung of a
     * ladder draws a fresh number and an earlier rung locks more stages. becomeEgg is written for
     * every form, as the last line runs unconditionally.
     */
    public void setTamedPenalties() {
        if (this.stats.getForm() == Form.FormTypes.BABY) {
            // Only a baby can have evolveToRookie locked, and only on this first rung.
            if (Tools.getRandomNumber(1, 2) == 1) {
                this.getEvolutions().m_128379_("becomeEgg", false);
                this.getEvolutions().m_128379_("evolveToRookie", false);
                this.getEvolutions().m_128379_("evolveToChampion", false);
                this.getEvolutions().m_128379_("evolveToUltimate", false);
                this.getEvolutions().m_128379_("evolveToMega", false);
            } else if (Tools.getRandomNumber(1, 5) == 1) {
                this.getEvolutions().m_128379_("becomeEgg", false);
                this.getEvolutions().m_128379_("evolveToChampion", false);
                this.getEvolutions().m_128379_("evolveToUltimate", false);
                this.getEvolutions().m_128379_("evolveToMega", false);
            } else if (Tools.getRandomNumber(1, 10) == 1) {
                this.getEvolutions().m_128379_("becomeEgg", false);
                this.getEvolutions().m_128379_("evolveToUltimate", false);
                this.getEvolutions().m_128379_("evolveToMega", false);
            } else if (Tools.getRandomNumber(1, 20) == 1) {
                this.getEvolutions().m_128379_("becomeEgg", false);
                this.getEvolutions().m_128379_("evolveToMega", false);
            }
            this.getEvolutions().m_128379_("becomeEgg", false);
        }

        if (this.stats.getForm() == Form.FormTypes.INTRAINING) {
            if (Tools.getRandomNumber(1, 2) == 1) {
                this.getEvolutions().m_128379_("becomeEgg", false);
                this.getEvolutions().m_128379_("evolveToChampion", false);
                this.getEvolutions().m_128379_("evolveToUltimate", false);
                this.getEvolutions().m_128379_("evolveToMega", false);
            } else if (Tools.getRandomNumber(1, 5) == 1) {
                this.getEvolutions().m_128379_("becomeEgg", false);
                this.getEvolutions().m_128379_("evolveToUltimate", false);
                this.getEvolutions().m_128379_("evolveToMega", false);
            } else if (Tools.getRandomNumber(1, 10) == 1) {
                this.getEvolutions().m_128379_("becomeEgg", false);
                this.getEvolutions().m_128379_("evolveToMega", false);
            }
            this.getEvolutions().m_128379_("becomeEgg", false);
        }

        // Worked case: a rookie whose first draw hits gets becomeEgg, evolveToUltimate and
        // evolveToMega, which bond 300, 400 and 500 later clear.
        if (this.stats.getForm() == Form.FormTypes.ROOKIE) {
            if (Tools.getRandomNumber(1, 2) == 1) {
                this.getEvolutions().m_128379_("becomeEgg", false);
                this.getEvolutions().m_128379_("evolveToUltimate", false);
                this.getEvolutions().m_128379_("evolveToMega", false);
            } else if (Tools.getRandomNumber(1, 5) == 1) {
                this.getEvolutions().m_128379_("becomeEgg", false);
                this.getEvolutions().m_128379_("evolveToMega", false);
            }
            this.getEvolutions().m_128379_("becomeEgg", false);
        }

        if (this.stats.getForm() == Form.FormTypes.CHAMPION) {
            if (Tools.getRandomNumber(1, 2) == 1) {
                this.getEvolutions().m_128379_("becomeEgg", false);
                this.getEvolutions().m_128379_("evolveToMega", false);
            }
            this.getEvolutions().m_128379_("becomeEgg", false);
        }

        if (this.stats.getForm() == Form.FormTypes.ULTIMATE) {
            this.getEvolutions().m_128379_("becomeEgg", false);
        }

        this.getEvolutions().m_128379_("becomeEgg", false);
    }

    /**
     * Clears each lock once bond reaches its threshold: 100 for rookie, 200 champion, 300 egg, 400
     * ultimate, 500 mega. The checks are independent, so one call can clear several; at bond 450
     * with all five keys present, four are removed, each with its own message, sync and bond-quest
     * check.
     */
    public void removeTamedPenalties() {
        if (stats.getBond() >= 100 && getEvolutions().m_128441_("evolveToRookie")) {
            getEvolutions().m_128473_("evolveToRookie");
            CommandChatHandler.sendChat(this.m_269323_(), setup.getTrueName() + " has unlocked an evolution!");
            PacketSyncEvolutions.sendUpdate(this);
            if (Quests.isQuestActive((Player) this.m_269323_(), BondDigimonQuest.getQuestName())) {
                Quests quest = new BondDigimonQuest((Player) this.m_269323_());
                quest.completeQuest();
            }
        }
        if (stats.getBond() >= 200 && getEvolutions().m_128441_("evolveToChampion")) {
            getEvolutions().m_128473_("evolveToChampion");
            CommandChatHandler.sendChat(this.m_269323_(), setup.getTrueName() + " has unlocked an evolution!");
            PacketSyncEvolutions.sendUpdate(this);
            if (Quests.isQuestActive((Player) this.m_269323_(), BondDigimonQuest.getQuestName())) {
                Quests quest = new BondDigimonQuest((Player) this.m_269323_());
                quest.completeQuest();
            }
        }
        if (stats.getBond() >= 400 && getEvolutions().m_128441_("evolveToUltimate")) {
            getEvolutions().m_128473_("evolveToUltimate");
            CommandChatHandler.sendChat(this.m_269323_(), setup.getTrueName() + " has unlocked an evolution!");
            PacketSyncEvolutions.sendUpdate(this);
            if (Quests.isQuestActive((Player) this.m_269323_(), BondDigimonQuest.getQuestName())) {
                Quests quest = new BondDigimonQuest((Player) this.m_269323_());
                quest.completeQuest();
            }
        }
        if (stats.getBond() >= 500 && getEvolutions().m_128441_("evolveToMega")) {
            getEvolutions().m_128473_("evolveToMega");
            CommandChatHandler.sendChat(this.m_269323_(), setup.getTrueName() + " has unlocked an evolution!");
            PacketSyncEvolutions.sendUpdate(this);
            if (Quests.isQuestActive((Player) this.m_269323_(), BondDigimonQuest.getQuestName())) {
                Quests quest = new BondDigimonQuest((Player) this.m_269323_());
                quest.completeQuest();
            }
        }
        if (stats.getBond() >= 300 && getEvolutions().m_128441_("becomeEgg")) {
            getEvolutions().m_128473_("becomeEgg");
            CommandChatHandler.sendChat(this.m_269323_(), setup.getTrueName() + " has unlocked the ability to revert into an egg!");
            PacketSyncEvolutions.sendUpdate(this);
            if (Quests.isQuestActive((Player) this.m_269323_(), BondDigimonQuest.getQuestName())) {
                Quests quest = new BondDigimonQuest((Player) this.m_269323_());
                quest.completeQuest();
            }
        }
    }

    /**
     * Packs the entity into a single VPET item: the full save data under "digimon" plus name,
     * health, maximum health, tamer name, uuid, mob id, color, internal name and rank letter as
     * separate keys, then calls m_146870_ on the entity. The mob id is "digimobs:digiegg" only for
     * a DigiEggEntity.
     */
    public static ItemStack digimonToVPet(DigimonEntity digimon) {
        ItemStack itemStack = new ItemStack(ModItems.VPET.get(), 1);
        itemStack.m_41751_(new CompoundTag());
        CompoundTag digidata = new CompoundTag();
        digimon.m_7380_(digidata);
        itemStack.m_41783_().m_128365_("digimon", digidata);
        itemStack.m_41783_().m_128359_("name", digimon.m_5446_().getString());
        itemStack.m_41783_().m_128350_("health", digimon.m_21223_());
        itemStack.m_41783_().m_128350_("maxhealth", digimon.m_21233_());
        if (digimon.m_269323_() != null)
            itemStack.m_41783_().m_128359_("tamer", digimon.m_269323_().m_7755_().getString());
        itemStack.m_41783_().m_128359_("uuid", digimon.m_21805_().toString());
        if (digimon instanceof DigiEggEntity) {
            itemStack.m_41783_().m_128359_("mobid", "digimobs:digiegg");
        } else
            itemStack.m_41783_().m_128359_("mobid", "digimobs:digimon");
        itemStack.m_41783_().m_128376_("color", digimon.vpetcolor);

        itemStack.m_41783_().m_128359_("internalname", digimon.getInternalDigimonName());

        // Ranks 0 to 10 map to F, E, D, C, B, A, S, SS, SSS, U and UR, so rank 6 stores "S"; any
        // other rank stores an empty string.
        String rank = "";
        if (digimon.stats.getRank() == 0)
            rank = "F";
        else if (digimon.stats.getRank() == 1)
            rank = "E";
        else if (digimon.stats.getRank() == 2)
            rank = "D";
        else if (digimon.stats.getRank() == 3)
            rank = "C";
        else if (digimon.stats.getRank() == 4)
            rank = "B";
        else if (digimon.stats.getRank() == 5)
            rank = "A";
        else if (digimon.stats.getRank() == 6)
            rank = "S";
        else if (digimon.stats.getRank() == 7)
            rank = "SS";
        else if (digimon.stats.getRank() == 8)
            rank = "SSS";
        else if (digimon.stats.getRank() == 9)
            rank = "U";
        else if (digimon.stats.getRank() == 10)
            rank = "UR";

        itemStack.m_41783_().m_128359_("rank", rank);
        digimon.m_146870_();
        return itemStack;
    }

    /**
     * Replaces the inventory with a new 11-slot container and registers this entity on it through
     * m_19181_ and m_19164_; the previous container's contents are not carried over, which is why
     * m_7378_ calls this before placing saved stacks.
     */
    public void createInventory() {
        SimpleContainer inventory = new SimpleContainer(11);
        this.inventory = inventory;
        if (this.inventory != null) {
            this.inventory.m_19181_(this);
            int i = Math.min(inventory.m_6643_(), this.inventory.m_6643_());
            for (int j = 0; j < i; ++j) {
                ItemStack stack = inventory.m_8020_(j);
                if (!stack.m_41619_())
                    this.inventory.m_6836_(j, stack.m_41777_());
            }
        }

        this.inventory.m_19164_(this);
    }

    /**
     * Inventory changes reach this ContainerListener callback, which does nothing.
     */
    @Override
    public void m_5757_(Container invBasic) {
    }

    public LazyOptional<?> itemHandler = null;

    /**
     * Spawn packets for this entity are built by Forge's NetworkHooks.
     */
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public String levelrange;
    public int weathercond = 0;
    public int timecond = 0;
    public int moonphasecond = 0;
    /**
     * Created in the constructor and again on every load; save and load only touch slots below its
     * size.
     */
    public SimpleContainer inventory;


    /**
     * When the f_46443_ flag is false, the player first takes this entity's yaw and pitch, then
     * starts riding it through m_20329_.
     */
    public void doPlayerRide(Player player) {
        if (!this.m_9236_().f_46443_) {
            player.m_146922_(this.m_146908_());
            player.m_146926_(this.m_146909_());
            player.m_20329_(this);
        }
    }

    /**
     * Rolls passives, skins, size and color first, then fills evolution forms and special extras,
     * sets health to m_21233_ and checks evolution unlocks before stats.updateDigimon.
     * checkForSkins and createMutations read getInternalDigimonName, so the species must already
     * be set when this runs. determineModelType runs only when no model type is set, and a level 0
     * result calls m_146870_ before the superclass finishes.
     */
    @Override
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor level, @NotNull DifficultyInstance diff, @NotNull MobSpawnType spawntype, @Nullable SpawnGroupData spawndata, @Nullable CompoundTag tag) {
        createPassives();
        checkForSkins();
        createSize();
        createMutations();
        digivolutions.setChampionForms();
        digivolutions.setUltimateForms();
        digivolutions.setMegaForms();

        specials.initSpecialsExtras();

        this.m_21153_(this.m_21233_());
        web.checkForEvolutionUnlock();

        stats.updateDigimon();

        if (this.setup.getModelType().isBlank()) {
            determineModelType();
        }

        if (stats.getLevel() == 0) {
            m_146870_();
        }

        return super.m_6518_(level, diff, spawntype, spawndata, tag);
    }

    /**
     * Sends the owner the species name and the digivolve message, and charges the same energy as
     * Evolve's count 15: half the maximum plus one.
     */
    public void playStartAnimation() {
        CommandChatHandler.sendChat(this.m_269323_(), Component.m_237115_(setup.getName()).getString() + "..");
        CommandChatHandler.sendChat(this.m_269323_(), "msg.digivolve.txt");
        stats.setEnergy(stats.getEnergy() - stats.getMaxEnergy() / 2 - 1);
    }

    /**
     * Switches species, stores the lowercased name under "evolutiontype" and fires the
     * "digivolveanim" trigger, which plays the idle clip.
     */
    public void playEvolutionAnimation(String evolution) {
        this.setup.setDigimon(evolution);
        this.getDigimon().m_128359_("evolutiontype", evolution.toLowerCase());
        this.stats.updateDigimon();
        triggerAnim("digi", "digivolveanim");
    }

    /**
     * Switches species, applies stats.digivolve, fires "digivolvingfinish" (the "digivolvefrom"
     * clip), names the new form to the owner and calls m_21839_(false).
     */
    public void playFinishAnimation(String evolution) {
        this.setup.setDigimon(evolution);
        this.stats.digivolve(evolution);
        triggerAnim("digi", "digivolvingfinish");
        CommandChatHandler.sendChat(this.m_269323_(), Component.m_237115_(setup.getName()).getString() + "!");
        m_21839_(false);
    }

    public void m_8012_() {

    }

    /**
     * Requires both the default answer and m_21830_ for this player.
     */
    public boolean m_6573_(Player player) {

        return super.m_6573_(player) && this.m_21830_(player);
    }

    protected boolean digimonJumping;

    /**
     * Three branches: the gravity-off branch when m_20068_ is true, the ridden branch when
     * m_20160_ is true and m_21825_ false, and default travel otherwise.
     */
    @Override
    public void m_7023_(Vec3 travelVector) {
        if (this.m_20068_()) {
            // Input is scaled by 0.02 and velocity keeps 91 percent per tick, so speed fades to
            // about 39 percent after 10 ticks.
            this.m_19920_(0.02F, travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            // Custom drag while gravity is off
            this.m_20256_(this.m_20184_().m_82490_(0.91D));
        } else if (this.m_20160_() && !this.m_21825_()) {
            // RIDING LOGIC
            LivingEntity rider = this.m_6688_();
            // Flyers and swimmers use half the rider's strafe and the full forward input; walkers
            // use the z and x values computed below.
            float strafe = rider.f_20900_ * 0.5F;
            float forwards = rider.f_20902_;
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
            this.m_146922_(rider.m_146908_());
            this.m_146926_(rider.m_146909_() * 0.5f);
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.f_20883_;
            // Walkers move at half the forward input and a quarter of the strafe, and backward
            // input is cut to a quarter again: forward input -1 gives z = -0.125.
            float z = rider.f_20902_ / 2;
            float x = rider.f_20900_ * 0.25f;
            if (z <= 0.0f) {
                z *= 0.25f;
            }
            // Only a mount that neither flies nor swims walks at travelMountSpeed here.
            if (!flys() && !swims()) {
                this.m_7910_(travelMountSpeed());
                super.m_7023_(new Vec3(x, travelVector.f_82480_, z));
            }
            // Flyer riding calls m_6853_(true) on the rider and zeroes f_19789_ on both rider and
            // mount before moving.
            if (flys()) {
                this.m_6688_().m_6853_(true);
                this.m_6688_().f_19789_ = 0;
                this.f_19789_ = 0;
                super.m_7023_(new Vec3(strafe, travelVector.f_82480_, forwards));
            }
            // A non-swimmer in water gets extra movement with input scaled by 0.04 and velocity
            // cut to 80 percent; for a walker this runs after the walking travel above in the same
            // tick.
            if (this.m_20069_() && !swims()) {
                this.m_19920_(0.04F, travelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.8D));
            }
            if (swims() && this.m_20069_()) {
                super.m_7023_(new Vec3(strafe, travelVector.f_82480_, forwards));

                // The rider's air is set to 300, and the f_19611_ effect is given for 500 ticks at
                // amplifier 1 when absent, or when under 200 ticks remain and the rider is in
                // water; && binds tighter than ||, so an absent effect is always added.
                this.m_6688_().m_20301_(300);
                MobEffectInstance effect = m_6688_().m_21124_(MobEffects.f_19611_);
                if (effect == null || effect.m_19557_() < 200 && this.m_6688_().m_20069_()) {
                    this.m_6688_().m_7292_(new MobEffectInstance(MobEffects.f_19611_, 500, 1, false, false));
                }
            }
            // JUMPING LOGIC
            if (this.jumpPower > 0.0F && !this.f_20899_ && this.m_20096_() && !this.m_20069_()) {
                // Vertical speed is 0.5 × jumpPower × m_20098_().
                double jumpSpeed = 0.5D * this.jumpPower * this.m_20098_();
                // Worked case: jumpPower 1.4 and an m_20098_ of 1.0 give 0.7; an f_19603_ effect
                // at amplifier 1 adds 0.2, giving 0.9.
                double ySpeed;
                if (this.m_21023_(MobEffects.f_19603_)) {
                    ySpeed = jumpSpeed + (double) ((float) (this.m_21124_(MobEffects.f_19603_).m_19564_() + 1) * 0.1F);
                } else {
                    ySpeed = jumpSpeed;
                }
                Vec3 vec3 = this.m_20184_();
                this.m_20334_(vec3.f_82479_, ySpeed, vec3.f_82481_);
                this.m_6862_(true);
                this.f_19812_ = true;
                ForgeHooks.onLivingJump(this);
                // Holding forward adds a push along the facing: at yaw 0 sin is 0 and cos is 1, so
                // z gains 0.4 × jumpPower, which is 0.56 for a charge of 1.4.
                if (forwards > 0.0F) {
                    float sinYaw = Mth.m_14031_(this.m_146908_() * ((float) Math.PI / 180F));
                    float cosYaw = Mth.m_14089_(this.m_146908_() * ((float) Math.PI / 180F));
                    this.m_20256_(this.m_20184_().m_82520_(-0.4F * sinYaw * this.jumpPower, 0.0D, 0.4F * cosYaw * this.jumpPower));
                }
                // Spent at once, so one charge makes one jump.
                this.jumpPower = 0.0F;
            }
            // When m_6109_ is true the speed is chosen by position: flyingMountSpeed off the
            // ground and out of water, travelMountSpeed otherwise. When it is false and the rider
            // is a Player, velocity is zeroed instead.
            if (this.m_6109_()) {
                if (!this.m_20096_() && !this.m_20069_()) {
                    this.m_7910_(flyingMountSpeed());
                } else {
                    this.m_7910_(travelMountSpeed());
                }
                // The branches above have already moved every mount but a swimmer out of water.
                if (swims() && !flys() && !this.m_20069_()) {
                    super.m_7023_(new Vec3(strafe, travelVector.f_82480_, forwards));
                }
            } else if (rider instanceof Player) {
                this.m_20256_(Vec3.f_82478_);
            }
            // Touching ground drops any unspent charge and passes false to m_6862_.
            if (this.m_20096_()) {
                this.jumpPower = 0.0F;
                this.m_6862_(false);
            }
            this.m_267651_(false);
        } else {
            super.m_7023_(travelVector);
        }
    }

    /**
     * Worked case: speed stat 80 gives sqrt(80 / 20) = 2 and a factor of 3; with the attribute at
     * 0.3, 0.5 × 0.3 × 3 = 0.45, and a swimmer in water adds a flat 0.8 for 1.25.
     */
    protected float travelMountSpeed() {
        float speedFactor = (float) (1 + Math.sqrt((stats.getSpeed() / 20.0f)));
        float waterFactor = (swims() && m_20069_()) ? 0.8F : 0.0F;
        return (float) (0.5d * m_21133_(Attributes.f_22279_) * speedFactor + waterFactor);
    }

    /**
     * Same speed factor applied in full to the f_22280_ attribute: 0.3 with factor 3 gives 0.9,
     * divided by 3 to 0.3 in water.
     */
    protected float flyingMountSpeed() {
        float speedFactor = (float) (1 + Math.sqrt((stats.getSpeed() / 20.0f)));
        float base = (float) (1.0d * m_21133_(Attributes.f_22280_) * speedFactor);
        if (!m_20069_()) return base;
        else return base / 3.0f;
    }

    public boolean isDigimonJumping() {
        return this.digimonJumping;
    }

    public void m_7199_(int jumpPowerIn) {

    }

    public void setDigimonJumping(boolean jumping) {
        this.digimonJumping = jumping;
    }

    /**
     * Negative input counts as 0; 90 or more gives 1.0, and anything lower gives 1.4 + 0.4 × input
     * / 90, so 0 gives 1.4, 45 gives 1.6 and 89 about 1.796.
     */
    public void m_7888_(int jumpPowerIn) {
        if (jumpPowerIn < 0) {
            jumpPowerIn = 0;
        }
        if (jumpPowerIn >= 90) {
            this.jumpPower = 1.0F;
        } else {
            this.jumpPower = 1.4F + 0.4F * jumpPowerIn / 90.0F;
        }
    }

    /**
     * Only a Player as the first passenger counts as the controlling rider; any other passenger
     * yields null.
     */
    @Nullable
    public LivingEntity m_6688_() {
        Entity entity = this.m_146895_();
        if (!(entity instanceof Player)) {
            return null;
        } else {
            return (LivingEntity) entity;
        }
    }

    @Override
    public boolean m_7132_() {
        return true;
    }

    /**
     * Passenger height is the entity height times the species' "riding" value, or 0.75 without
     * one: height 2 with riding 0.6 gives 1.2, and the default gives 1.5.
     */
    @Override
    public double m_6048_() {
        JsonObject data = FieldGuideDatabase.getData(this.getInternalDigimonName().toLowerCase());
        if (data != null && data.has("riding")) {
            Double offset = data.get("riding").getAsJsonPrimitive().getAsDouble();
            return this.m_20206_() * offset;
        }
        return this.m_20206_() * 0.75;
    }

    /**
     * Fires the move in slot 0 (signature), 1 or 2 at the entity whose id is in ENEMYINFO, only on
     * a ServerLevel. Damage is round((base + base × element) × resistance × biome) with base =
     * getMDMG + getV + getdInt × getM. Worked case: getV 20, getdInt 10 and getM 2 give 40; a 0.5
     * element edge makes 60; full resistance and a 1.5 biome give 90.
     */
    public void doSpecial(int slot) {
        if (m_9236_() instanceof ServerLevel) {
            SpecialsList.SpecialTypes specials = null;
            if (slot == 0) {
                // valueOf throws IllegalArgumentException if the stored move name, uppercased, is
                // not a SpecialTypes constant.
                specials = SpecialsList.SpecialTypes.valueOf(setup.getSignature().toUpperCase());
            }
            if (slot == 1) {
                specials = SpecialsList.SpecialTypes.valueOf(setup.getSpecial1().toUpperCase());
            }
            if (slot == 2) {
                specials = SpecialsList.SpecialTypes.valueOf(setup.getSpecial2().toUpperCase());
            }
            DigimonEntity enemy = (DigimonEntity) this.m_9236_().m_6815_(getEnemyInfo());
            // The amount is computed, and the resistance roll with its chat messages made, before
            // the null-enemy and energy checks below; getdInt uses 10 when the enemy is null.
            int basedamage = getMDMG() + getV(slot) + getdInt(enemy) * getM(slot);
            float amount = Math.round((basedamage + (basedamage * getElementAdvantage(slot, enemy))) * getResistance(this, enemy) * getBiomeAdvantage(specials));
            if (enemy != null) {
                // Only tamed entities are held to the energy cost; wild ones always fire.
                if ((stats.getEnergy() < specials.getEGCost()) && m_21824_()) {
                    if (m_269323_() != null)
                        CommandChatHandler.sendChat(m_269323_(), "Not enough energy!");
                } else {
                    if (m_9236_() instanceof ServerLevel)
                        triggerAnim("digi", "ranged");
                    setWorldText("§f" + specials.m_7912_() + "!");
                    // A wild entity records the move name under "usedspecial" for slots 1 and 2,
                    // never for its signature.
                    if (!m_21824_() && slot != 0)
                        getDigimon().m_128359_("usedspecial", specials.name().toLowerCase());

                    enemy.m_6469_(enemy.m_269291_().m_269333_(this), amount);
                    // The enemy retargets this entity and stores this entity's id as its own
                    // enemy, so both sides hold battle state.
                    enemy.m_6710_(this);
                    enemy.setEnemyInfo(m_19879_());
                    m_5496_(SoundEvents.f_11913_, 0.5f, 0.5f);

                    // Tamed users pay getEGCost from energy, refresh stats and start the cooldown.
                    if (m_21824_()) {
                        stats.incrementEnergy(-specials.getEGCost());
                        stats.updateStats();
                        abilitycooldown = stats.getSpecialDelay();
                    }
                }
            } else if (m_269323_() != null)
                CommandChatHandler.sendChat(m_269323_(), "You've encountered a bugged entity. The special attack does nothing!");
        }
    }

    /**
     * Returns 1.5 when the biome is in the FractalElements tag matching the move's element and 1.0
     * otherwise. The tags are tested in turn without else, so a biome in several tags still finds
     * the one that matches the move.
     */
    public float getBiomeAdvantage(SpecialsList.SpecialTypes specials) {

        Holder<Biome> biomeHolder = m_9236_().m_204166_(m_20183_());
        if (biomeHolder.m_203656_(FractalElements.FIRE))
            if (specials.getElement() == AEF.AefTypes.FIRE)
                return 1.5f;

        if (biomeHolder.m_203656_(FractalElements.LIGHT))
            if (specials.getElement() == AEF.AefTypes.LIGHT)
                return 1.5f;

        if (biomeHolder.m_203656_(FractalElements.WIND))
            if (specials.getElement() == AEF.AefTypes.WIND)
                return 1.5f;

        if (biomeHolder.m_203656_(FractalElements.THUNDER))
            if (specials.getElement() == AEF.AefTypes.THUNDER)
                return 1.5f;

        if (biomeHolder.m_203656_(FractalElements.ICE))
            if (specials.getElement() == AEF.AefTypes.ICE)
                return 1.5f;

        if (biomeHolder.m_203656_(FractalElements.STEEL))
            if (specials.getElement() == AEF.AefTypes.STEEL)
                return 1.5f;

        if (biomeHolder.m_203656_(FractalElements.WATER))
            if (specials.getElement() == AEF.AefTypes.WATER)
                return 1.5f;

        if (biomeHolder.m_203656_(FractalElements.WOOD))
            if (specials.getElement() == AEF.AefTypes.WOOD)
                return 1.5f;

        if (biomeHolder.m_203656_(FractalElements.EARTH))
            if (specials.getElement() == AEF.AefTypes.EARTH)
                return 1.5f;

        if (biomeHolder.m_203656_(FractalElements.DARKNESS))
            if (specials.getElement() == AEF.AefTypes.DARKNESS)
                return 1.5f;

        return 1.0f;
    }

    /**
     * Result 1 reports a partial resist, 2 a full resist and 3 a mostly resisted move to both
     * owners; other values send nothing. The enemy is cast to TamableAnimal for its owner and to
     * DigimonEntity for its name.
     */
    public void resisted(int result, DigimonEntity digimon, LivingEntity enemy) {
        if (!m_9236_().f_46443_) {
            if (result == 1) {
                if (digimon.m_269323_() != null)
                    CommandChatHandler.sendChat(digimon.m_269323_(), "§C" + digimon.setup.getTrueName() + "'s move was partially resisted!");
                if (((TamableAnimal) enemy).m_269323_() != null)
                    CommandChatHandler.sendChat(((TamableAnimal) enemy).m_269323_(), "§C" + ((DigimonEntity) enemy).setup.getTrueName() + " partially resisted the move!");
            }
            if (result == 2) {
                if (digimon.m_269323_() != null)
                    CommandChatHandler.sendChat(digimon.m_269323_(), "§C" + digimon.setup.getTrueName() + "'s move was resisted!");
                if (((TamableAnimal) enemy).m_269323_() != null)
                    CommandChatHandler.sendChat(((TamableAnimal) enemy).m_269323_(), "§C" + ((DigimonEntity) enemy).setup.getTrueName() + " resisted the move!");
            }
            if (result == 3) {
                if (digimon.m_269323_() != null)
                    CommandChatHandler.sendChat(digimon.m_269323_(), "§C" + digimon.setup.getTrueName() + "'s move was mostly resisted!");
                if (((TamableAnimal) enemy).m_269323_() != null)
                    CommandChatHandler.sendChat(((TamableAnimal) enemy).m_269323_(), "§C" + ((DigimonEntity) enemy).setup.getTrueName() + " resisted most of the move!");
            }
        }
    }

    /**
     * Two rolls against the same hit rate: failing the first gives 0.25 with result 2, failing
     * only the second gives 0.5 with result 1, and passing both gives full damage. If
     * getRandomNumber(1, 100) is uniform over 1 to 100, a hit rate of 50 yields 0.25 half the time
     * and 0.5 and 1.0 a quarter each. A null enemy always gives 1.0 with no roll.
     */
    public double getResistance(DigimonEntity digimon, LivingEntity enemy) {
        if (enemy != null) {
            if (Tools.getRandomNumber(1, 100) > digimon.getMagicHitRate(digimon, enemy)) {
                resisted(2, digimon, enemy);
                return 0.25D;
            } else {
                if (Tools.getRandomNumber(1, 100) > digimon.getMagicHitRate(digimon, enemy)) {
                    resisted(1, digimon, enemy);
                    return 0.5D;
                } else {
                    return 1D;
                }
            }
        } else {
            return 1D;
        }
    }

    /**
     * Hit rate starts at 50 and is capped at 95, with no lower bound. A positive gap adds in full:
     * 30 gives 80, 60 gives 95. A negative gap adds half, truncated by integer division before
     * floor: -7 gives 47, and -200 gives -50, which every roll of 1 to 100 exceeds.
     */
    public int getMagicHitRate(DigimonEntity digimon, LivingEntity enemy) {
        int dmacc = digimon.getMagicAccuracy(digimon, enemy) - ((DigimonEntity) enemy).getMagicEvasion();
        if (dmacc < 0) {
            return (int) Math.min(95, 50 + Math.floor(dmacc / 2));
        } else if (dmacc > 0) {
            return (int) Math.min(95, 50 + dmacc);
        } else {
            return 50;
        }
    }

    /**
     * Skill is 4 per level plus 5 per level above 50, then the getDSTAT value is added and
     * truncated: level 40 gives 160, level 60 gives 240 + 50 = 290. The level comes from this
     * entity's stats.
     */
    public int getMagicAccuracy(DigimonEntity digimon, LivingEntity enemy) {
        int skillbefore50 = stats.getLevel() * 4;
        int skillafter50 = Math.max(0, (stats.getLevel() - 50) * 5);
        int skill = skillbefore50 + skillafter50;
        double dstat = getDSTAT(digimon, enemy);
        return (int) (skill + dstat);
    }

    /**
     * Scales the attacker's special attack by how far it exceeds the enemy's special defense: a
     * gap of 10 or less, negatives included, keeps the full value, 11 to 30 halves it and above 30
     * quarters it. Special attack 120 against defense 100 gives a gap of 20 and returns 60. A null
     * enemy gives 0.
     */
    public double getDSTAT(DigimonEntity digimon, LivingEntity enemy) {
        if (enemy != null) {
            int difference = digimon.stats.getSpecialAttack() - ((DigimonEntity) enemy).stats.getSpecialDefense();
            if (difference <= 10) {
                return digimon.stats.getSpecialAttack();
            } else if (difference == 0) {
                return digimon.stats.getSpecialAttack() * 0.75;
            } else if (difference <= 30) {
                return digimon.stats.getSpecialAttack() * 0.5;
            } else if (difference > 30) {
                return digimon.stats.getSpecialAttack() * 0.25;
            } else if (difference > 70) {
                return 0;
            } else {
                return 0.0D;
            }
        }
        return 0.0D;
    }

    /**
     * Evasion is 3 per level. Two level 40 entities, special attack 120 against defense 100:
     * accuracy 160 + 60 = 220 minus evasion 120 leaves a gap of 100, so the hit rate is capped at
     * 95.
     */
    public int getMagicEvasion() {
        return stats.getLevel() * 3;
    }

    /**
     * Returns +0.5 or -0.5 as a fraction added to base damage in doSpecial, so the move deals 1.5
     * or 0.5 times base; fire against ice is +0.5, fire against water -0.5. Light and darkness
     * only appear in +0.5 pairs. A null enemy, an unmatched pair or a slot outside 0 to 2 returns
     * 0.
     */
    public float getElementAdvantage(int slot, DigimonEntity enemy) {
        if (enemy != null) {
            SpecialsList.SpecialTypes specials = null;
            if (slot == 0) {
                specials = SpecialsList.SpecialTypes.valueOf(setup.getSignature().toUpperCase());
            }
            if (slot == 1) {
                specials = SpecialsList.SpecialTypes.valueOf(setup.getSpecial1().toUpperCase());
            }
            if (slot == 2) {
                specials = SpecialsList.SpecialTypes.valueOf(setup.getSpecial2().toUpperCase());
            }
            if (specials != null) {
                if (specials.getElement() == AEF.AefTypes.FIRE && enemy.stats.getElement() == AEF.AefTypes.ICE)
                    return 0.5f;
                if (specials.getElement() == AEF.AefTypes.THUNDER && enemy.stats.getElement() == AEF.AefTypes.WATER)
                    return 0.5f;
                if (specials.getElement() == AEF.AefTypes.ICE && enemy.stats.getElement() == AEF.AefTypes.WIND)
                    return 0.5f;
                if (specials.getElement() == AEF.AefTypes.WIND && enemy.stats.getElement() == AEF.AefTypes.WOOD)
                    return 0.5f;
                if (specials.getElement() == AEF.AefTypes.STEEL && enemy.stats.getElement() == AEF.AefTypes.EARTH)
                    return 0.5f;
                if (specials.getElement() == AEF.AefTypes.EARTH && enemy.stats.getElement() == AEF.AefTypes.THUNDER)
                    return 0.5f;
                if (specials.getElement() == AEF.AefTypes.WOOD && enemy.stats.getElement() == AEF.AefTypes.STEEL)
                    return 0.5f;
                if (specials.getElement() == AEF.AefTypes.WATER && enemy.stats.getElement() == AEF.AefTypes.FIRE)
                    return 0.5f;
                if (specials.getElement() == AEF.AefTypes.LIGHT && enemy.stats.getElement() == AEF.AefTypes.DARKNESS)
                    return 0.5f;
                if (specials.getElement() == AEF.AefTypes.DARKNESS && enemy.stats.getElement() == AEF.AefTypes.LIGHT)
                    return 0.5f;

                if (specials.getElement() == AEF.AefTypes.FIRE && enemy.stats.getElement() == AEF.AefTypes.WATER)
                    return -0.5f;
                if (specials.getElement() == AEF.AefTypes.THUNDER && enemy.stats.getElement() == AEF.AefTypes.EARTH)
                    return -0.5f;
                if (specials.getElement() == AEF.AefTypes.ICE && enemy.stats.getElement() == AEF.AefTypes.FIRE)
                    return -0.5f;
                if (specials.getElement() == AEF.AefTypes.WIND && enemy.stats.getElement() == AEF.AefTypes.ICE)
                    return -0.5f;
                if (specials.getElement() == AEF.AefTypes.STEEL && enemy.stats.getElement() == AEF.AefTypes.WOOD)
                    return -0.5f;
                if (specials.getElement() == AEF.AefTypes.EARTH && enemy.stats.getElement() == AEF.AefTypes.STEEL)
                    return -0.5f;
                if (specials.getElement() == AEF.AefTypes.WOOD && enemy.stats.getElement() == AEF.AefTypes.WIND)
                    return -0.5f;
                if (specials.getElement() == AEF.AefTypes.WATER && enemy.stats.getElement() == AEF.AefTypes.THUNDER)
                    return -0.5f;
                return 0;
            }
        }
        return 0;
    }

    public int getMDMG() {
        return 0;
    }

    /**
     * Picks the move's DInt value by the attacker's special attack: up to 49 uses DInt, 50 to 99
     * DInt2, and 100 or more DInt3 for both remaining bands. Special attack 150 on slot 1 returns
     * special1's DInt3; a slot outside 0 to 2 returns 0.
     */
    public int getV(int slot) {
        if (slot == 0) {
            if (stats.getSpecialAttack() <= 49) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSignature().toUpperCase()).DInt();
            } else if (stats.getSpecialAttack() >= 50 && stats.getSpecialAttack() <= 99) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSignature().toUpperCase()).DInt2();
            } else if (stats.getSpecialAttack() >= 100 && stats.getSpecialAttack() <= 199) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSignature().toUpperCase()).DInt3();
            } else if (stats.getSpecialAttack() >= 200) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSignature().toUpperCase()).DInt3();
            }
        }
        if (slot == 1) {
            if (stats.getSpecialAttack() <= 49) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial1().toUpperCase()).DInt();
            } else if (stats.getSpecialAttack() >= 50 && stats.getSpecialAttack() <= 99) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial1().toUpperCase()).DInt2();
            } else if (stats.getSpecialAttack() >= 100 && stats.getSpecialAttack() <= 199) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial1().toUpperCase()).DInt3();
            } else if (stats.getSpecialAttack() >= 200) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial1().toUpperCase()).DInt3();
            }
        }
        if (slot == 2) {
            if (stats.getSpecialAttack() <= 49) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial2().toUpperCase()).DInt();
            } else if (stats.getSpecialAttack() >= 50 && stats.getSpecialAttack() <= 99) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial2().toUpperCase()).DInt2();
            } else if (stats.getSpecialAttack() >= 100 && stats.getSpecialAttack() <= 199) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial2().toUpperCase()).DInt3();
            } else if (stats.getSpecialAttack() >= 200) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial2().toUpperCase()).DInt3();
            }
        }
        return 0;
    }

    /**
     * The gap can be negative and is multiplied by getM in doSpecial: 120 against 100 gives 20,
     * which with getM 2 adds 40; a null enemy uses 10.
     */
    public int getdInt(DigimonEntity enemy) {
        if (enemy != null) {
            return stats.getSpecialAttack() - enemy.stats.getSpecialDefense();
        } else {
            return 10;
        }
    }

    /**
     * Same bands and slots as getV, returning the matching DIntM, DInt2M or DInt3M multiplier.
     */
    public int getM(int slot) {

        if (slot == 0) {
            if (stats.getSpecialAttack() <= 49) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSignature().toUpperCase()).DIntM();
            } else if (stats.getSpecialAttack() >= 50 && stats.getSpecialAttack() <= 99) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSignature().toUpperCase()).DInt2M();
            } else if (stats.getSpecialAttack() >= 100 && stats.getSpecialAttack() <= 199) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSignature().toUpperCase()).DInt3M();
            } else if (stats.getSpecialAttack() >= 200) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSignature().toUpperCase()).DInt3M();
            }
        }
        if (slot == 1) {
            if (stats.getSpecialAttack() <= 49) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial1().toUpperCase()).DIntM();
            } else if (stats.getSpecialAttack() >= 50 && stats.getSpecialAttack() <= 99) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial1().toUpperCase()).DInt2M();
            } else if (stats.getSpecialAttack() >= 100 && stats.getSpecialAttack() <= 199) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial1().toUpperCase()).DInt3M();
            } else if (stats.getSpecialAttack() >= 200) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial1().toUpperCase()).DInt3M();
            }
        }
        if (slot == 2) {
            if (stats.getSpecialAttack() <= 49) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial2().toUpperCase()).DIntM();
            } else if (stats.getSpecialAttack() >= 50 && stats.getSpecialAttack() <= 99) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial2().toUpperCase()).DInt2M();
            } else if (stats.getSpecialAttack() >= 100 && stats.getSpecialAttack() <= 199) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial2().toUpperCase()).DInt3M();
            } else if (stats.getSpecialAttack() >= 200) {
                return SpecialsList.SpecialTypes.valueOf(setup.getSpecial2().toUpperCase()).DInt3M();
            }
        }
        return 0;
    }

    /**
     * Non-empty text restarts speechTime at 100; an empty string clears the text and leaves
     * speechTime alone.
     */
    public void setWorldText(String text) {
        if (!(text.isEmpty())) speechTime = 100;
        this.f_19804_.m_135381_(WORLDTEXT, text);
    }

    public String getWorldText() {
        return this.f_19804_.m_135370_(WORLDTEXT);
    }

    public void setEnemyInfo(int info) {
        this.f_19804_.m_135381_(ENEMYINFO, info);
    }

    public int getEnemyInfo() {
        return this.f_19804_.m_135370_(ENEMYINFO);
    }

    public CompoundTag getDigimon() {
        return this.f_19804_.m_135370_(DIGIMON);
    }

    public void setDigimon(CompoundTag nbt) {
        this.f_19804_.m_135381_(DIGIMON, nbt);
    }

    public CompoundTag getStats() {
        return this.f_19804_.m_135370_(STATS);
    }

    public void setStats(CompoundTag nbt) {
        this.f_19804_.m_135381_(STATS, nbt);
    }

    public CompoundTag getEvolutions() {
        return this.f_19804_.m_135370_(EVOLUTIONS);
    }

    public void setEvolutions(CompoundTag nbt) {
        this.f_19804_.m_135381_(EVOLUTIONS, nbt);
    }

    public CompoundTag getSpecials() {
        return this.f_19804_.m_135370_(SPECIALS);
    }

    public void setSpecials(CompoundTag nbt) {
        this.f_19804_.m_135381_(SPECIALS, nbt);
    }

    public CompoundTag getNPC() {
        return this.f_19804_.m_135370_(NPCINFO);
    }

    public void setNPC(CompoundTag nbt) {
        this.f_19804_.m_135381_(NPCINFO, nbt);
    }

    /**
     * Unlike setCustomSize, these write one size without calling m_6210_; m_7350_ rebuilds the
     * hitbox when it is called for WIDTH or HEIGHT.
     */
    public void setWidth(float width) {
        this.f_19804_.m_135381_(WIDTH, width);
    }

    public float getWidth() {
        return this.f_19804_.m_135370_(WIDTH);
    }

    public void setHeight(float height) {
        this.f_19804_.m_135381_(HEIGHT, height);
    }

    public float getHeight() {
        return this.f_19804_.m_135370_(HEIGHT);
    }

    /**
     * Lowercased species name used as the field-guide key, the key for every name list and,
     * uppercased, as the enum name in createBranch.
     */
    public String getInternalDigimonName() {
        return setup.getDigimon().toLowerCase();
    }

    /**
     * Each branch draws again only after every earlier one misses, so later scales are rarer than
     * their bound alone suggests. If m_188503_(n) is uniform below n, Large hits about 1 in 50,
     * and Normal results when all six miss.
     */
    public void createSize() {
        if (this.f_19796_.m_188503_(50) == 1) {
            this.setup.setScale("Large");
        } else if (this.f_19796_.m_188503_(250) == 1) {
            this.setup.setScale("Huge");
        } else if (this.f_19796_.m_188503_(500) == 1) {
            this.setup.setScale("Massive");
        } else if (this.f_19796_.m_188503_(50) == 1) {
            this.setup.setScale("Small");
        } else if (this.f_19796_.m_188503_(250) == 1) {
            this.setup.setScale("Tiny");
        } else if (this.f_19796_.m_188503_(500) == 1) {
            this.setup.setScale("Micro");
        } else {
            this.setup.setScale("Normal");
        }
    }

    /**
     * Tries fourteen passives in a fixed chain with a fresh draw per step and falls back to None.
     * Icarus is read by the fall damage check, Vampiric and Siphonic by checkLifeDrain.
     */
    public void createPassives() {
        if (this.f_19796_.m_188503_(1000) == 1) {
            this.setup.setPassive("Vampiric");
        } else if (this.f_19796_.m_188503_(1000) == 1) {
            this.setup.setPassive("Siphonic");
        } else if (this.f_19796_.m_188503_(1000) == 1) {
            this.setup.setPassive("Revitalize");
        } else if (this.f_19796_.m_188503_(1000) == 1) {
            this.setup.setPassive("Recharge");
        } else if (this.f_19796_.m_188503_(800) == 1) {
            this.setup.setPassive("Nestbound");
        } else if (this.f_19796_.m_188503_(800) == 1) {
            this.setup.setPassive("Glutton");
        } else if (this.f_19796_.m_188503_(1000) == 1) {
            this.setup.setPassive("Scrappy");
        } else if (this.f_19796_.m_188503_(800) == 1) {
            this.setup.setPassive("Gourmand");
        } else if (this.f_19796_.m_188503_(800) == 1) {
            this.setup.setPassive("Caretaker");
        } else if (this.f_19796_.m_188503_(1200) == 1) {
            this.setup.setPassive("Haste");
        } else if (this.f_19796_.m_188503_(800) == 1) {
            this.setup.setPassive("Icarus");
        } else if (this.f_19796_.m_188503_(500) == 1) {
            this.setup.setPassive("Aeronautic");
        } else if (this.f_19796_.m_188503_(500) == 1) {
            this.setup.setPassive("Subnautic");
        } else if (this.f_19796_.m_188503_(800) == 1) {
            this.setup.setPassive("Thief");
        } else {
            this.setup.setPassive("None");
        }
    }

    /**
     * Holiday flags shrink the bound of matching colors: on Christmas, Red's bound is 1000 - 500 =
     * 500 and Green's also 500, and in June Rainbow's bound is 9999 - 9500 = 499. Colors later in
     * the chain are tried only when all earlier ones miss, and Normal is the fallback.
     */
    public void createMutations() {
        int thanksgiving = Tools.isThanksgiving() ? 500 : 0;
        int christmas = Tools.isChristmas() ? 500 : 0;
        int chinesenewyear = Tools.isChineseNewYear() ? 500 : 0;
        int pride = Tools.isJune() ? 9500 : 0;

        if (this.f_19796_.m_188503_(1000 - (thanksgiving + christmas + chinesenewyear)) == 1) {
            this.setup.setColor("Red");
        } else if (this.f_19796_.m_188503_(1000) == 1) {
            this.setup.setColor("Blue");
        } else if (this.f_19796_.m_188503_(1000 - christmas) == 1) {
            this.setup.setColor("Green");
        } else if (this.f_19796_.m_188503_(1000 - (thanksgiving + chinesenewyear)) == 1) {
            this.setup.setColor("Yellow");
        } else if (this.f_19796_.m_188503_(5000) == 1) {
            this.setup.setColor("Pink");
        } else if (this.f_19796_.m_188503_(1000) == 1) {
            this.setup.setColor("Magenta");
        } else if (this.f_19796_.m_188503_(5000) == 1) {
            this.setup.setColor("Lime");
        } else if (this.f_19796_.m_188503_(5000) == 1) {
            this.setup.setColor("Gray");
        } else if (this.f_19796_.m_188503_(5000) == 1) {
            this.setup.setColor("Silver");
        } else if (this.f_19796_.m_188503_(5000 - thanksgiving) == 1) {
            this.setup.setColor("Brown");
        } else if (this.f_19796_.m_188503_(1000) == 1) {
            this.setup.setColor("Cyan");
        } else if (this.f_19796_.m_188503_(5000) == 1) {
            this.setup.setColor("LightBlue");
        } else if (this.f_19796_.m_188503_(2000) == 1) {
            this.setup.setColor("Black");
        } else if (this.f_19796_.m_188503_(7000) == 1) {
            this.setup.setColor("Ruby");
        } else if (this.f_19796_.m_188503_(7000) == 1) {
            this.setup.setColor("Sapphire");
        } else if (this.f_19796_.m_188503_(7000) == 1) {
            this.setup.setColor("Emerald");
        } else if (this.f_19796_.m_188503_(7000) == 1) {
            this.setup.setColor("Amethyst");
        } else if (this.f_19796_.m_188503_(7000) == 1) {
            this.setup.setColor("Topaz");
        } else if (this.f_19796_.m_188503_(7000) == 1) {
            this.setup.setColor("Peridot");
        } else if (this.f_19796_.m_188503_(5000) == 1) {
            this.setup.setColor("Periwinkle");
        } else if (this.f_19796_.m_188503_(5000 - thanksgiving) == 1) {
            this.setup.setColor("Raspberry");
        } else if (this.f_19796_.m_188503_(5000) == 1) {
            this.setup.setColor("Olive");
        } else if (this.f_19796_.m_188503_(5000) == 1) {
            this.setup.setColor("CyberGrape");
        } else if (this.f_19796_.m_188503_(5000) == 1) {
            this.setup.setColor("BloodOrange");
        } else if (this.f_19796_.m_188503_(5000) == 1) {
            this.setup.setColor("Cherry");
        } else if (this.f_19796_.m_188503_(5000) == 1) {
            this.setup.setColor("Marmalade");
        } else if (this.f_19796_.m_188503_(5000) == 1) {
            this.setup.setColor("Apricot");
        } else if (this.f_19796_.m_188503_(5000) == 1) {
            this.setup.setColor("ElectricBlue");
        } else if (this.f_19796_.m_188503_(5000) == 1) {
            this.setup.setColor("Lavender");
        } else if (this.f_19796_.m_188503_(5000) == 1) {
            this.setup.setColor("Purple");
        }else if (this.f_19796_.m_188503_(9999 - pride) == 1) {
            this.setup.setColor("Rainbow");
        } else if (this.f_19796_.m_188503_(8192) == 1) {
            this.setup.setColor("Anomaly");
        } else {
            if (!this.m_9236_().f_46443_ && Arrays.asList(Tools.halloween).contains(getInternalDigimonName()) && Tools.isHalloween(m_9236_())) {

            }
            this.setup.setColor("Normal");
        }
    }

    /**
     * For a non-NPC, sets the favorite food to -1 and picks one of five spiral textures with a
     * matching nickname; each else-if draws a new number and blue is the fallback. Red with a draw
     * of 57 gives "Spiral-1057R". stats.updateDigimon runs for NPCs too.
     */
    public void spiralize() {
        if (!this.isNPC()) {
            this.setup.setFavoriteFood(-1);
            if (Tools.getRandomNumber(1, 10) == 1) {
                this.setup.setDigimonTexture("spiralred");
                this.setup.setNickname("Spiral-10" + Tools.getRandomNumber(10, 99) + "R");

            } else if (Tools.getRandomNumber(1, 10) == 2) {
                this.setup.setDigimonTexture("spiralyellow");
                this.setup.setNickname("Spiral-40" + Tools.getRandomNumber(10, 99) + "Y");

            } else if (Tools.getRandomNumber(1, 10) == 3) {
                this.setup.setDigimonTexture("spiralgreen");
                this.setup.setNickname("Spiral-50" + Tools.getRandomNumber(10, 99) + "G");

            } else if (Tools.getRandomNumber(1, 10) == 4) {
                this.setup.setDigimonTexture("spiralpurple");
                this.setup.setNickname("Spiral-30" + Tools.getRandomNumber(10, 99) + "N");

            } else {
                this.setup.setDigimonTexture("spiralblue");
                this.setup.setNickname("Spiral-20" + Tools.getRandomNumber(10, 99) + "B");

            }
        }
        stats.updateDigimon();
    }

    /**
     * The same five textures npcify skips.
     */
    public boolean isSpiral() {
        if (this.setup.getDigimonTexture().equals("spiralred")) {
            return true;
        } else if (this.setup.getDigimonTexture().equals("spiralblue")) {
            return true;
        } else if (this.setup.getDigimonTexture().equals("spiralgreen")) {
            return true;
        } else if (this.setup.getDigimonTexture().equals("spiralyellow")) {
            return true;
        } else if (this.setup.getDigimonTexture().equals("spiralpurple")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On a 25 in 100 roll, Vampiric heals and Siphonic restores energy by round(damage × 0.3) + 1:
     * 20 damage gives 7.
     */
    public void checkLifeDrain(DigimonEntity theattacker, double physicaldmg) {
        if (Tools.getRandomNumber(1, 100) <= 25) {
            if (theattacker.setup.getPassive().equals("Vampiric"))
                theattacker.m_5634_((float) (Math.round(physicaldmg * 0.3) + 1));
            if (theattacker.setup.getPassive().equals("Siphonic"))
                theattacker.stats.setEnergy((int) (theattacker.stats.getEnergy() + Math.round(physicaldmg * 0.3) + 1));
        }
    }

    public String[] starterpassives = {"Siphonic", "Vampiric", "Revitalize", "Recharge", "Scrappy", "Haste"};
    /**
     * Matched against the lowercased internal name, so entries must be lowercase; hasSkin,
     * canModeChange, createBranch, canJogress and checkForSkins read these lists.
     */
    public String[] specialskin = {"agumon", "kamemon", "armadillomon", "kunemon", "elecmon", "salamon", "lopmon", "lunamon", "terriermon", "gaomon", "kingchessmon", "queenchessmon", "guilmon", "growlmon", "turuiemon", "lekismon", "antylamondata", "wargrowlmon", "gallantmon", "miragegaogamon", "ankylomon", "gammamon", "gatomon", "kausgammamon", "palmon", "stingmon", "syakomon", "tanemon", "gallantmoncm"};
    public String[] modechanges = {"metalgreymon", "metalgreymonalterous", "weregarurumon", "weregarurumonsagittarius", "beelzemon", "beelzemonbm", "gallantmon", "gallantmoncm", "chaosgallantmon", "chaosgallantmoncm", "imperialdramondm", "imperialdramonfm", "blackimperialdramondm", "blackimperialdramonfm", "leopardmon", "leopardmonlm", "magnaangemonpm"};
    public String[] noitemevo = {"metalgreymonalterous", "weregarurumonsagittarius", "magnaangemonpm"};

    public String[] jogresscomposites = {"paildramon", "silphymon", "shakkoumon", "dinobeemon", "phantomon", "pandamon", "zanmetsumon"};
    public String[] jogresslist = {"exveemon", "stingmon", "aquilamon", "gatomon", "ankylomon", "angemon", "wargreymon", "metalgarurumon", "angewomon", "ladydevimon", "apollomon", "dianamon", "blackwargreymon", "blackmetalgarurumon", "slayerdramon", "breakdramon", "megadramon", "gigadramon", "frigimon", "mudfrigimon", "bakemon", "soulmon", "betelgammamon", "ginryumon", "neodevimon", "myotismon"};
    public String[] pokemonskin = {"agumon", "kamemon", "armadillomon", "kunemon", "elecmon", "salamon", "lopmon", "terriermon", "ankylomon", "gammamon", "gatomon", "kausgammamon", "palmon", "stingmon", "syakomon", "tanemon", "wormmon"};
    public String[] chinesenewyear = {"lunamon", "lekismon", "lopmon", "turuiemon", "antylamondata", "cherubimonvirtue"};
    public String[] evolutionexception = {"lucemonfm"};

    /**
     * Both checks run in turn, so when both hit, the second texture replaces the first.
     */
    public void checkForSkins() {
        if (Tools.getRandomNumber(1, 100) <= 25 && Tools.isChineseNewYear() && Arrays.asList(chinesenewyear).contains(getInternalDigimonName()))
            setup.setSpecialTexture("rabbit");
        if (Tools.getRandomNumber(1, 100) <= 50 && Tools.isPokemonDay() && Arrays.asList(pokemonskin).contains(getInternalDigimonName()))
            setup.setSpecialTexture("pokemon");
    }

    /**
     * Reads "can_fly" from the species' field-guide data; NPCs never fly, and missing data, no
     * such key or a null setup give false.
     */
    public boolean flys() {

        if(setup != null) {
            JsonObject data = FieldGuideDatabase.getData(setup.getDigimon().toLowerCase());
            if (data != null && data.has("can_fly")) {
                boolean fly = data.get("can_fly").getAsJsonPrimitive().getAsBoolean();
                return fly && !isNPC();
            }
        }

        return false;
    }

    /**
     * True while a target exists and m_6084_ holds for it.
     */
    public boolean isInCombat() {
        return this.m_5448_() != null && this.m_5448_().m_6084_();
    }

    // --- FLIGHT LOGIC ---
    public boolean shouldFly = true;
    private int flyingCooldown = 0;

    /**
     * Combines the species' ability, the shouldFly switch and being off the ground.
     */
    public boolean isCurrentlyFlying() {
        return flys() && this.shouldFly && !m_20096_();
    }

    /**
     * Water species are those in FieldGuide.DigimonTypes.watermobs, matched on the species string
     * as stored, without the lowercasing flys applies.
     */
    public boolean swims() {
        if (setup != null)
            return FieldGuide.DigimonTypes.watermobs.contains(setup.getDigimon());
        else {
            return false;
        }
    }

    public boolean floats() {
        return false;
    }

    /**
     * Updated by m_8107_ for flyers; isFlyingDrift set to true suspends the hover damping there.
     */
    public int groundedTicks = 0;
    public boolean isFlyingDrift = false;
    public int noFlyTicks = 0;

    protected AnimationController<DigimonEntity> getMovementController() {
        return animController(this);
    }

    /**
     * Builds the "digi" controller with a 10-tick transition and loops one clip chosen by first
     * match: battleidle, flying, swimming, sitting, walking, else idle. DIGITALENTITY forms always
     * play idle.
     */
    public static <T extends DigimonEntity & GeoEntity> AnimationController<T> animController(T digimon) {
        return new AnimationController(digimon, "digi", 10, (event) -> {
            String targetAnimation = "idle";
            if (digimon.stats.getForm() != Form.FormTypes.DIGITALENTITY) {
                if (digimon.getEnemyInfo() > 0 && !event.isMoving()) // standing still with a synced enemy plays the fight idle
                {
                    targetAnimation = "battleidle";
                } else if (!digimon.m_20096_() && !digimon.m_20069_() && digimon.m_5448_() == null || digimon.f_19789_ > 1.0) {
                    targetAnimation = "flying";
                } else if (digimon.m_20069_()) {
                    targetAnimation = "swimming";
                } else if (digimon.m_21825_()) {
                    targetAnimation = "sitting";
                } else if (event.isMoving()) {
                    targetAnimation = "walking";
                }
            }

            event.getController().setAnimation(RawAnimation.begin().thenLoop(targetAnimation));
            return PlayState.CONTINUE;
        });
    }

    /**
     * Airborne and out of water counts as flying when there is no target, or with a target once
     * the fall distance passes 1.6.
     */
    private static boolean isFlyingState(DigimonEntity digimon) {
        // We check if it's not on the ground and not in water
        boolean airborne = !digimon.m_20096_() && !digimon.m_20069_();
        boolean falling = digimon.f_19789_ > 1.6F;
        return airborne && (digimon.m_5448_() == null || falling);
    }

    /**
     * A target counts only while m_6084_ holds and m_20270_ puts it under 48 blocks away.
     */
    public boolean isInBattle() {
        LivingEntity target = this.m_5448_();
        // Check if target exists, is alive, and is within 48 blocks
        return target != null && target.m_6084_() && this.m_20270_(target) < 48.0F;
    }

    /**
     * Plain store for the last animation name, starting empty.
     */
    private String lastAnimation = "";

    public String getLastAnimation() {
        return lastAnimation;
    }

    public void setLastAnimation(String lastAnimation) {
        this.lastAnimation = lastAnimation;
    }

    /**
     * Trigger names passed to triggerAnim map to clips on this one controller, and several differ
     * from the clip they play: "digivolvingstart" plays "digivolveto", "digivolvingfinish" plays
     * "digivolvefrom" and "digivolveanim" plays "idle".
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(getMovementController()
                .triggerableAnim("ranged", RawAnimation.begin().then("ranged", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("recoil", RawAnimation.begin().then("recoil", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("attack", RawAnimation.begin().then("attack", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("interaction", RawAnimation.begin().then("interaction", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("idle", RawAnimation.begin().then("idle", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("digivolvingstart", RawAnimation.begin().then("digivolveto", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("digivolvingfinish", RawAnimation.begin().then("digivolvefrom", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("digivolveanim", RawAnimation.begin().then("idle", Animation.LoopType.PLAY_ONCE)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Saved as FarmX, FarmY and FarmZ; hasHome only tests it for null.
     */
    private BlockPos farmTether = BlockPos.f_121853_;

    public void setFarmPos(BlockPos pos) {
        this.farmTether = pos;
    }

    public BlockPos getFarmPos() {
        return farmTether;
    }

}
