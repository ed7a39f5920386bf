// Stand-in for Minecraft's Level: keeps its entities by id, its blocks (air by default), biomes by
// column (plains by default), game time and difficulty. tick() ticks its entities. No physics,
// lighting, networking or world generation.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.m_135788_("dimension"), new ResourceLocation("overworld"));
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Long, Integer> tops = new HashMap<>();
    private final Map<Long, ResourceKey<Biome>> biomes = new HashMap<>();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final DamageSources damageSources = new DamageSources();
    private final GameRules gameRules = new GameRules();
    private Difficulty difficulty = Difficulty.NORMAL;
    protected long gameTime;

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
        registryAccess.add(Registries.f_256952_, key -> new Biome());
        registryAccess.add(Registries.f_256944_, key -> new Structure());
        registryAccess.add(Registries.f_256805_, key -> new PoiType());
    }

    public abstract List<? extends Player> m_6907_();

    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_()) return false;
        // Entities are keyed by id, so one with a taken id replaces the other; Minecraft instead
        // refuses an entity whose UUID is already present.
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    /** Stand-in only: called when an entity is discarded. */
    public void removeEntity(Entity entity) {
        entities.remove(entity.m_19879_(), entity);
    }

    /** Stand-in only: every entity the level holds. */
    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> result = new ArrayList<>();
        for (Entity e : entities.values())
            if (type.isInstance(e) && e.m_6084_() && e.m_20191_().m_82381_(box)) result.add(type.cast(e));
        return result;
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> result = new ArrayList<>();
        for (Entity e : entities.values())
            if (e != except && e.m_20191_().m_82381_(box) && filter.test(e)) result.add(e);
        return result;
    }

    public Player m_46003_(UUID uuid) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(uuid)) return p;
        return null;
    }

    public long m_46467_() {
        return gameTime;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    /** Stand-in only: sets the difficulty, as the server settings would. */
    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        // Ignores pos and returns a fresh default instance, where Minecraft derives it from
        // difficulty, day time, moon phase and how long the chunk was inhabited.
        return new DifficultyInstance();
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        ResourceKey<Biome> key = biomes.getOrDefault(column(pos.m_123341_(), pos.m_123343_()), Biomes.f_48202_);
        Registry<Biome> registry = registryAccess.m_175515_(Registries.f_256952_);
        return new Holder.Reference<>(key, registry.getOrCreate(key));
    }

    /** Stand-in only: sets the biome of the column at pos. */
    public void setBiome(BlockPos pos, ResourceKey<Biome> biome) {
        biomes.put(column(pos.m_123341_(), pos.m_123343_()), biome);
    }

    private static long column(int x, int z) {
        return ((long) x << 32) ^ (z & 0xffffffffL);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * The flags are ignored: nothing is sent to clients and no neighbours are updated, as
     * Minecraft's flags would ask.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        long column = column(pos.m_123341_(), pos.m_123343_());
        if (!state.m_60795_()) {
            blocks.put(pos, state);
            tops.merge(column, pos.m_123342_(), Math::max);
        } else if (blocks.remove(pos) != null && tops.get(column) == pos.m_123342_()) {
            tops.remove(column);
            for (BlockPos p : blocks.keySet())
                if (column(p.m_123341_(), p.m_123343_()) == column) tops.merge(column, p.m_123342_(), Math::max);
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_7471_(BlockPos pos, boolean moving) {
        // Always leaves air and ignores moving, while Minecraft leaves the position's fluid in
        // place.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** Stand-in only: the y of the highest block in a column that is not air. */
    public int topBlockY(int x, int z) {
        return tops.getOrDefault(column(x, z), m_141937_() - 1);
    }

    public boolean m_46801_(BlockPos pos) {
        return !m_8055_(pos).m_60819_().m_76178_();
    }

    public boolean m_46855_(AABB box) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet())
            if (!e.getValue().m_60819_().m_76178_() && new AABB(e.getKey()).m_82381_(box)) return true;
        return false;
    }

    public ChunkAccess m_46865_(BlockPos pos) {
        // Builds a new chunk object on each call instead of returning a loaded one.
        return new LevelChunk(this, new ChunkPos(pos));
    }

    public boolean isAreaLoaded(BlockPos center, int range) {
        // Always true, unlike Forge, which checks that the chunks around center are loaded.
        return true;
    }

    public int m_151558_() {
        // Fixed build limits, where Minecraft reads them from the dimension type.
        return 320;
    }

    public int m_141937_() {
        return -64;
    }

    public DimensionType m_6042_() {
        return new DimensionType(384);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // no sound here
    }

    public void m_7605_(Entity entity, byte event) {
        // entity events only reach clients
    }

    /** Advances the game time and ticks every entity that is still in the level. */
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities.values())) {
            if (!e.m_213877_()) e.m_8119_();
        }
    }
}
