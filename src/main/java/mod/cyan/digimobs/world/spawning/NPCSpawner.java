/*
 * Spawns Digimon NPC entities near players on server ticks, and keeps a per-dimension record of
 * regions where such spawns are refused. tick checks canSpawnInWorld, then spawn walks the level's
 * players in shuffled order. For each player the request passes through doSpawnForPoint
 * (loaded-area and density checks, random point search), then doSpawnForLocation
 * (forbidden-region, height, weighted roll and placement checks), then doSpawnForType, which calls
 * spawnNPC only near a point of interest or a structure. spawnNPC picks a Digimon by weight from
 * the NPCSpawnDatabase entry of the nearest structure, and sets its level from its Manhattan
 * distance to world spawn. The static forbidReasons map is shared by every instance and dimension,
 * and is consulted at several steps of this path.
 */
package mod.cyan.digimobs.world.spawning;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;

import mod.cyan.digimobs.config.DigimobsConfig;
import mod.cyan.digimobs.datagen.database.NPCSpawnDatabase;
import mod.cyan.digimobs.entities.DigimonNPCEntity;
import mod.cyan.digimobs.entities.FieldGuideDatabase;
import mod.cyan.digimobs.entities.npc.NPCSpawnData;
import mod.cyan.digimobs.entities.setup.FieldGuide;
import mod.cyan.digimobs.entities.setup.NPCSetup;
import mod.cyan.digimobs.init.ModBiomes;
import mod.cyan.digimobs.util.ChunkCoordinate;
import mod.cyan.digimobs.util.Tools;
import mod.cyan.digimobs.util.Vector3;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.registries.ForgeRegistries;

public class NPCSpawner implements ITickableSpawner{

	/**
	 * A shape that blocks spawning; entries are looked up by testing each region against a block
	 * position.
	 */
	public interface ForbidRegion{

		/** checks whether the given position lies inside this region*/
		boolean isInside(BlockPos pos);
		/**
		 * Key under which the region is stored in forbidReasons, so two regions reporting the same
		 * position cannot both be added to one dimension.
		 */
		BlockPos getPos();

	}

	/**
	 * Region around a fixed origin; the containment test is delegated entirely to
	 * ChunkCoordinate.isWithin with the stored range.
	 */
	public static class CubeRegion implements ForbidRegion
	{
		public final int range;
		public final BlockPos origin;

		public CubeRegion(int range, BlockPos origin)
		{
			this.range = range;
			this.origin = origin;
		}

		@Override
		public boolean isInside(BlockPos pos) {
			return ChunkCoordinate.isWithin(pos, origin, range);
		}

		@Override
		public BlockPos getPos() {
			return origin;
		}
	}

	/**
	 * Region backed by an arbitrary axis-aligned box, used where the forbidden area is not a cube
	 * around one point.
	 */
	public static class AABBRegion implements ForbidRegion {

		private final AABB box;
		private final BlockPos mid;

		public AABBRegion(AABB box)
		{
			this.box = box;
			// The box centre is cast to int, which truncates toward zero, so a centre of (-0.5,
			// 64.5, 3.9) yields the key (0, 64, 3) and not the floor (-1, 64, 3).
			this.mid = new BlockPos((int)box.m_82399_().f_82479_, (int)box.m_82399_().f_82480_, (int)box.m_82399_().f_82481_);
		}

		@Override
		public boolean isInside(BlockPos pos) {
			// The block's integer corner coordinates are tested against the box, so a box edge
			// lying inside a block decides by that corner alone.
			return box.m_82393_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
		}

		@Override
		public BlockPos getPos() {
			return mid;
		}

	}

	/**
	 * Pairs a region with the reason that is reported when a queried position falls inside it.
	 */
	public static class ForbiddenEntry{
		public final ForbidReason reason;
		public final ForbidRegion region;

		public ForbiddenEntry(ForbidReason reason, ForbidRegion region)
		{
			this.reason = reason;
			this.region = region;
		}

		/**
		 * Convenience form that wraps the origin and range in a CubeRegion.
		 */
		public ForbiddenEntry(int range, ForbidReason reason, BlockPos origin)
		{
			this(reason, new CubeRegion(range, origin));
		}
	}

	/**
	 * Reason tag for a forbidden region; equality and hashing go only through the ResourceLocation
	 * name.
	 */
	public static class ForbidReason{

		/**
		 * Sentinel returned by getNoMobSpawnType when no region matches; checkNoSpawnerInArea
		 * compares against this exact instance with ==, so an equal-named ForbidReason built
		 * elsewhere does not count as none.
		 */
		public static final ForbidReason NONE = new ForbidReason("digimobs:none");

		public static final ForbidReason REPEL = new ForbidReason("digimobs:repel");
		public static final ForbidReason NEST = new ForbidReason("digimobs:nest");

		public final ResourceLocation name;

		public ForbidReason(String name)
		{
			this.name = new ResourceLocation(name);


		}

		@Override
		public String toString()
		{
			return name.toString();
		}

		@Override
		public int hashCode(){
			return name.hashCode();
		}

		@Override
		public boolean equals(Object obj){
			if (obj instanceof ForbidReason)
			{
				return ((ForbidReason)obj).name.equals(name);
			}
			return false;
		}

	}

	/**
	 * Per-dimension map from region key position to entry; created lazily by the add methods and
	 * emptied entirely by clear().
	 */
	private static final Map<ResourceKey<Level>, Map<BlockPos, ForbiddenEntry>> forbidReasons = new HashMap<ResourceKey<Level>, Map<BlockPos, ForbiddenEntry>>();


	/**
	 * Global switch read by canSpawnInWorld; false stops spawning in every world.
	 */
	public static boolean doSpawns = true;
	/**
	 * The density cap is MAX_DENSITY * MAXNUM; with 1 and 5 a sixth nearby NPC stops further
	 * spawns around that point.
	 */
	public static double MAX_DENSITY = 1;

	public static int MAXNUM = 5;

	/**
	 * A null world is allowed through; PEACEFUL blocks spawning only when respectDifficulty is
	 * true, while doSpawns is always honoured.
	 */
	public static boolean canSpawnInWorld(Level world, boolean respectDifficulty) {
		if (world == null) return true;

		if (respectDifficulty && world.m_46791_() == Difficulty.PEACEFUL) return false;

		if (!doSpawns) return false;


		return true;
	}

	public static boolean canSpawnInWorld(Level world) {
		return canSpawnInWorld(world, true);
	}

	/**
	 * Runs one spawn attempt per player of this level, with a fixed search band of 16 to 64 blocks
	 * around each.
	 */
	private void spawn(ServerLevel world) {

		// select player
		List<ServerPlayer> players = world.m_6907_();

		if (players.isEmpty()) return;

		// Shuffling varies which player is served first each tick, so earlier spawns raise the
		// density count seen by later players.
		Collections.shuffle(players);

		for (ServerPlayer player : players) {

			// Players whose own level key differs from this world are skipped.
			if (player.m_20193_().m_46472_() != world.m_46472_()) continue;

			doSpawnForPlayer(player, world, 16, 64);

		}
	}

	public void doSpawnForPlayer(Player player, ServerLevel world, int minRadius, int maxRadius)
	{
		Vector3 v = Vector3.getNewVector();
		v.set(player);

		doSpawnForPoint(v, world,minRadius, maxRadius);
	}

	/**
	 * Stops early on an inverted radius band, an unloaded area around v, or when the nearby NPC
	 * count exceeds the density cap; otherwise it tries one random point.
	 */
	public void doSpawnForPoint(Vector3 v, ServerLevel world, int minRadius, int maxRadius)
	{

		int sprites = 1;

		if(!DigimobsConfig.ServerConfig.ENABLEDOTMODE.value) {
			sprites = 2;
		}
		ServerChunkCache serverChunkProvider = world.m_7726_();

		if(minRadius > maxRadius) return;

		if(!serverChunkProvider.m_7653_().isAreaLoaded(v.getPos(),maxRadius)) return;

		int height = world.m_151558_();

		// The box reaches 256 blocks horizontally and at least 256 vertically, or the level height
		// if larger, so the density count covers far more than the spawn radius.
		AABB box = v.getAABB().m_82377_(256.0D, Math.max(height, 256), 256.0D);

		int num = countDigimon(world, box);

		if(num > MAX_DENSITY*MAXNUM)
		{
			return;
		}

		Vector3 v1 = getRandomPointNear(world, v, maxRadius);

		if(v1 == null) return;

		// getRandomPointNear only bounds the maximum distance, so the minimum radius is enforced
		// here; a point 10 blocks away with minRadius 16 is dropped.
		if(v.distanceTo(v1) < minRadius) return;

		doSpawnForLocation(world, v1);

	}

	public int countDigimon(Level world, AABB box)
	{
		List<DigimonNPCEntity> list = world.m_45976_(DigimonNPCEntity.class, box);
		return list.size();
	}

	/**
	 * Returns 0 whenever a check rejects the location; otherwise the result is whatever
	 * doSpawnForType reports.
	 */
	public int doSpawnForLocation(ServerLevel world, Vector3 v)
	{

		int ret = 0;

		// The forbidden-region lookup is done first, before the height check and the entry roll.
		if (!checkNoSpawnerInArea(world, v.intX(), v.intY(), v.intZ()))
		{
			return ret;
		}

		// Points at or below y 0, or at or above the bound read from the dimension type, are
		// rejected before any roll is made.
		if(v.y <= 0 || v.y >= world.m_6042_().f_63865_()) return ret;

		String entry = getSpawnForLoc(world, v);
			if (entry == null) return ret;

			if (v.isNaN()) return ret;

			if(!isPointValidForSpawn(world,v, entry)) return ret;

		ret += doSpawnForType(world, v, entry);

		return ret;

	}

	/**
	 * There is only one candidate, "npc"; it is returned when the roll is at most 50 and pos is
	 * non-null, and null is returned otherwise, which ends the attempt in doSpawnForLocation.
	 */
	public static String getSpawnForLoc(Level world, Vector3 pos)
	{
		List<String> entries = Lists.newArrayList("npc");
		String entry = entries.get(0);
		float weight = 50f;
		double random = Tools.getRandomNumber(0, 100);

		// the entry is chosen only when the roll does not exceed the weight
		if(random <= weight && pos != null) {
			return entry;
		}else {
			return null;
		}

	}
	/**
	 * True when the level's point-of-interest manager finds any point of type PoiTypes.f_218060_
	 * within radius of pos, whatever its occupancy.
	 */
	public static boolean isNearVillage(ServerLevel level, BlockPos pos, int radius) {
		return level.m_8904_()
				.m_27181_(type -> type.m_203565_(PoiTypes.f_218060_), pos, radius, PoiManager.Occupancy.ANY)
				.findAny().isPresent();
	}

	/**
	 * Tests a square of (2r+1) squared points 16 blocks apart, centred on pos and at its height,
	 * against every registered structure, and returns at the first valid start. With r = 2 that
	 * is 25 points times the size of the structure registry.
	 */
	public static boolean isNearAnyStructure(ServerLevel level, BlockPos pos, int searchRadiusChunks) {
		StructureManager structureManager = level.m_215010_();

		for (int dx = -searchRadiusChunks; dx <= searchRadiusChunks; dx++) {
			for (int dz = -searchRadiusChunks; dz <= searchRadiusChunks; dz++) {
				BlockPos checkPos = pos.m_7918_(dx * 16, 0, dz * 16);

				for (Map.Entry<ResourceKey<Structure>, Structure> entry :
						level.m_9598_().m_175515_(Registries.f_256944_).m_6579_()) {

					// A start counts only when non-null and its own validity check passes; the
					// first such start ends the whole scan.
					StructureStart start = structureManager.m_220524_(checkPos, entry.getValue());

					if (start != null && start.m_73603_()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Asks the chunk generator for the nearest start of any registered structure within radius,
	 * then maps the found holder back to its registry key to return its location.
	 */
	public static Optional<ResourceLocation> getNearbyStructure(ServerLevel level, BlockPos pos, int radius) {
		Registry<Structure> structureRegistry = level.m_9598_().m_175515_(Registries.f_256944_);
		ChunkGenerator chunkGenerator = level.m_7726_().m_8481_();

		// Build a HolderSet<Structure> from all structures in the registry
		List<Holder<Structure>> villageStructures = new ArrayList<>();
		for (Map.Entry<ResourceKey<Structure>, Structure> entry : structureRegistry.m_6579_()) {
			// Each registry entry is turned into a holder by its key; an empty registry yields
			// Optional.empty() before the search.
			structureRegistry.m_203636_(entry.getKey()).ifPresent(villageStructures::add);
		}

		if (villageStructures.isEmpty()) return Optional.empty();
		HolderSet<Structure> holderSet = HolderSet.m_205800_(villageStructures);

		// Find the nearest of these structures within the radius
		Pair<BlockPos, Holder<Structure>> result = chunkGenerator.m_223037_(level, holderSet, pos, radius, false);
		if (result != null) {
			ResourceKey<Structure> structureKey = structureRegistry.m_7854_(result.getSecond().m_203334_()).orElse(null);
			if (structureKey != null) {
				return Optional.of(structureKey.m_135782_());
			}
		}
		return Optional.empty();
	}

	/**
	 * The loop body runs exactly once. A point within 4 blocks of v is tried, falling back to v,
	 * but only the forbidden-region check uses that point; the proximity tests and spawnNPC use v.
	 */
	private int doSpawnForType(ServerLevel world, Vector3 v, String entry){

		Vector3 v2 = Vector3.getNewVector();
		int totalSpawnCount = 0;
		// Prepare starting values
		Vector3 point = v2.clear();
		final byte distGroupZone = 4;

		for(int i = 0; i < (1); ++i) {
			Vector3 dr = getRandomPointNear(world, v, distGroupZone);

			if(dr != null) {
				point.set(dr);
			}else {
				point.set(v);
			}

			int x = point.intX();
			int y = point.intY();
			int z = point.intZ();



			// Skip points inside a forbidden spawning region
			if(!checkNoSpawnerInArea(world, x, y, z)) {
				continue;
			}

			try {


				// isNearAnyStructure with a radius of 2 scans a 5 by 5 grid of chunk-spaced
				// points, so it runs only when no point of interest lies within 32 blocks.
				if(isNearVillage(world,v.getPos(), 32) || isNearAnyStructure(world,v.getPos(),2)) {
					spawnNPC(v,world);

				}




			}catch(Throwable e) {

				System.err.println("Wrong Id while spawn: "+entry);
				e.printStackTrace();
				return totalSpawnCount;

			}


		}
		return totalSpawnCount;
	}

	/**
	 * Spawns nothing unless a structure is found within radius 32 of v and the database holds a
	 * non-empty Digimon list for it; otherwise the created entity is never added to the world.
	 */
	public static void spawnNPC(Vector3 v, ServerLevel world) {


		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("digimobs", "npc"));
		DigimonNPCEntity entity = (DigimonNPCEntity) type.m_20615_(world);

		Optional<ResourceLocation> optionalStructure = getNearbyStructure(world, v.getPos(), 32);

		optionalStructure.ifPresent(structureId -> {

			NPCSpawnData struc = NPCSpawnDatabase.getSpawnsForStructure(structureId);
			if(struc != null) {
				if (struc.digimon != null && !struc.digimon.isEmpty()) {
					// The list is non-empty here, and selectRandomDigimon draws by weight;
					// setDigimon receives only the path of the chosen id.
					ResourceLocation selected = selectRandomDigimon(struc.digimon);
					entity.setup.setDigimon(selected.m_135815_());


					System.out.println(selected.m_135815_());

					// The NPC is placed at v's block coordinates with a random yaw between 0 and
					// 360 degrees before its spawn rules are checked for a natural spawn.
					entity.m_7678_(v.getPos().m_123341_(), v.getPos().m_123342_(), v.getPos().m_123343_(), (world.m_213780_().m_188501_() * 360F), 0.0F );
					if (entity.m_5545_(world, MobSpawnType.NATURAL)) {

						JsonObject data = FieldGuideDatabase.getData(entity.setup.getDigimon());
						// The field guide entry must hold a hitbox object with numeric width and
						// height; a missing key throws and is caught in doSpawnForType.
						JsonObject dimensions = data.get("hitbox").getAsJsonObject();

						float width = dimensions.get("width").getAsJsonPrimitive().getAsFloat();
						float height = dimensions.get("height").getAsJsonPrimitive().getAsFloat();

						entity.m_21153_(entity.m_21233_());


						// initDigimon runs before the level is set and stats are built, so the
						// stats start from the chosen Digimon.
						entity.setup.initDigimon();
						entity.stats.setLevel(NPCSpawner.getLevelBasedOnDistance(v, world));
						entity.stats.setupStats();
						entity.createPassives();
						entity.checkForSkins();

							entity.setup.favoritefood = new Item[]{ItemStack.f_41583_.m_41720_() };




						entity.setCustomSize(width, height);

						// The finalize-spawn event fires before the entity is added, and the two
						// stats updates run only after it is in the world.
						ForgeEventFactory.onFinalizeSpawn(entity, world, world.m_6436_(v.getPos()), MobSpawnType.NATURAL, null, null);
						world.m_7967_(entity);
						entity.stats.updateNPC();
						entity.stats.updateDigimon();


					}

				}
			}});

	}

	/**
	 * Builds a copy of the vendor list, adds biome-specific lists when the biome's registry key
	 * string equals one of the listed biome keys, then shuffles and returns the first entry; an
	 * empty result throws.
	 */
	private static String getNPC(ServerLevel world, BlockPos pos) {

		Biome b = world.m_204166_(pos).m_203334_();

		List<String> entries = Lists.newArrayList(NPCSetup.npcvendorlistmid);

			if(world.m_9598_().m_175515_(Registries.f_256952_).m_7981_(b).toString().equals(Biomes.f_48203_.m_135782_().toString()) || world.m_9598_().m_175515_(Registries.f_256952_).m_7981_(b).toString().equals(Biomes.f_48157_.m_135782_().toString())) {
				entries.addAll(NPCSetup.hotnpcmid);
			}
			if(world.m_9598_().m_175515_(Registries.f_256952_).m_7981_(b).toString().equals(Biomes.f_48202_.m_135782_().toString()) || world.m_9598_().m_175515_(Registries.f_256952_).m_7981_(b).toString().equals(Biomes.f_48176_.m_135782_().toString())) {
				entries.addAll(NPCSetup.plainsnpcmid);
			}
			if(world.m_9598_().m_175515_(Registries.f_256952_).m_7981_(b).toString().equals(Biomes.f_186761_.m_135782_().toString()) || world.m_9598_().m_175515_(Registries.f_256952_).m_7981_(b).toString().equals(Biomes.f_48206_.m_135782_().toString())) {
				entries.addAll(NPCSetup.snowynpcmid);
			}
			if(world.m_9598_().m_175515_(Registries.f_256952_).m_7981_(b).toString().equals(ModBiomes.VOLCANO.m_135782_().toString())) {
				entries.addAll(NPCSetup.volcanonpcmid);
			}


		Collections.shuffle(entries);

		return entries.get(0);

	}

	/**
	 * Maps a roll from 1 to 100 onto bands: 1 to 30 Vendor, 31 to 40 Weapon, 41 to 50 Armor, 51 to
	 * 80 Food, and any other value Traveler, so "dopeboy" is always replaced.
	 */
	public static String determineJob() {
		int job = Tools.getRandomNumber(1, 100);
		String determineJob = "dopeboy";

		if (Tools.isBetween(job, 1, 30)) {
			determineJob = "Vendor";
		}else if(Tools.isBetween(job, 31, 40)) {
			determineJob = "Weapon";
		}else if(Tools.isBetween(job, 41, 50)) {
			determineJob = "Armor";
		}else if(Tools.isBetween(job, 51, 80)) {
			determineJob = "Food";
		}else{
			determineJob = "Traveler";
		}

		return determineJob;
	}


	/**
	 * With rate fixed at 1 the modulus is always 0, so spawn runs every tick; exceptions are
	 * printed and swallowed so a failure never escapes the tick.
	 */
	@Override
	public void tick(ServerLevel world)
	{

		if (!canSpawnInWorld(world)) return;
		try {
			// Calculate rate and proceed
			final int rate = 1;
			if (world.m_46467_() % rate == 0) {

				this.spawn(world);

			}

		}
		catch (Exception e) { e.printStackTrace(); }

	}
	/**
	 * Makes up to 100 tries and returns null if all fail; range must be positive because it bounds
	 * nextInt.
	 */
	public static Vector3 getRandomPointNear(ServerLevel world, Vector3 pos, int range)
	{

		int n = 100;

		while(n-- > 0)
		{

			// Offsets run from -(range-1) to range-1 on each axis, and dy from 0 to 9 sets the
			// vertical jitter passed to getRandomHeight.
			int dx = world.m_213780_().m_188503_(range);
			int dz = world.m_213780_().m_188503_(range);
			int dy = world.m_213780_().m_188503_(10);

			dx *= world.m_213780_().m_188499_() ? 1 : -1;
			dz *= world.m_213780_().m_188499_() ? 1 : -1;

			Vector3 vec = pos.add(dx, 0, dz);

			// The offset only selects the chunk; getRandomHeight then picks a fresh x and z within
			// that chunk, so the final point is re-measured against range below.
			ChunkAccess chunk = world.m_46865_(vec.getPos());
			if(chunk instanceof LevelChunk lchunk) {

				BlockPos blockpos = getRandomHeight(world, lchunk,vec.intY(), dy);
				vec.set(blockpos.m_123341_() + 0.5D, blockpos.m_123342_(), blockpos.m_123343_() + 0.5D);

				if(vec.distanceTo(pos) > range) continue;

				BlockState blockstate = world.m_8055_(blockpos);

				// Blocks for which blockstate.m_60796_ holds are skipped and the loop tries again.
				if(blockstate.m_60796_(world, blockpos)) continue;

				// raise the point to the top of the block's collision shape
				VoxelShape shape = blockstate.m_60812_(world, blockpos);
				if(!shape.m_83281_())
					vec.y += shape.m_83297_(Direction.Axis.Y);
				return vec;
			}

		}
		return null;
	}
	/**
	 * Returns null for a null entity or one not in a ServerLevel.
	 */
	public static Vector3 getRandomPointNear(Entity player, int range)
	{
		if(player == null || !(player.m_20193_() instanceof ServerLevel)) return null;

		return getRandomPointNear((ServerLevel)player.m_20193_(),
				Vector3.getNewVector().set(player), range);
	}
	/**
	 * Picks a random column in the chunk and a y within yCenter plus or minus dy, capped one above
	 * the WORLD_SURFACE heightmap; with yCenter 70, dy 3 and surface 68 the range 67 to 73 becomes
	 * 67 to 69.
	 */
	private static BlockPos getRandomHeight(Level worldIn, LevelChunk chunk, int yCenter, int dy)
	{
		ChunkPos chunkpos = chunk.m_7697_();
		int x = chunkpos.m_45604_() + worldIn.f_46441_.m_188503_(16);
		int z = chunkpos.m_45605_() + worldIn.f_46441_.m_188503_(16);
		int y = yCenter-dy + worldIn.f_46441_.m_188503_(2*dy + 1);

		int top = chunk.m_5885_(Heightmap.Types.WORLD_SURFACE, x, z) + 1;
		if(y > top)
			y = top;

		return new BlockPos(x,y,z);
	}
	/**
	 * Repeats the forbidden-region check at the final point, then applies the medium test for the
	 * entry.
	 */
	public static boolean isPointValidForSpawn(Level world, Vector3 point, String entry) {

		if(!checkNoSpawnerInArea(world, point.intX(), point.intY(), point.intZ())){
			return false;
		}

		return canDigimonSpawnHere(point, world, entry);
	}

	/**
	 * Entries listed in watermobs need the check at the position to pass; all others need the
	 * check on the box grown by 5 blocks to fail, so they avoid that medium nearby.
	 */
	public static boolean canDigimonSpawnHere(Vector3 location, Level world, String entry) {

		if (FieldGuide.DigimonTypes.watermobs.contains(entry.toLowerCase()) && world.m_46801_(location.getPos())) {
			return true;
		} else if (!FieldGuide.DigimonTypes.watermobs.contains(entry.toLowerCase()) && !world.m_46855_(location.getAABB().m_82400_(5.0D))) {
			return true;
		}

		return false;
	}
	/**
	 * The level is the Manhattan distance to the world spawn in hundreds plus one, folded into a
	 * zigzag between 1 and 100 by each band of 100 up to 999; values of 1000 and above are
	 * returned unfolded.
	 */
	public static int getLevelBasedOnDistance(Vector3 loc, Level world) {
		BlockPos spawnPos = ((ServerLevel)world).m_220360_();
		// Calculate Manhattan distance
		double distanceFromSpawn = distance(spawnPos, loc.intX(), loc.intY(), loc.intZ());
		// For a distance of 1250, (int)(125.0) / 10 is 12, giving 13; for 15000 it gives 151,
		// which the first band turns into 49.
		int levelBase = Math.abs((int)(distanceFromSpawn / 10D) / 10) + 1;

		// Adjust level based on distance thresholds
		if (levelBase > 100 && levelBase < 200) {
			levelBase = 100 - (levelBase - 100); // Decrease level down to 1
		}
		if (levelBase >= 200 && levelBase < 300) {
			levelBase = levelBase - 200 + 1; // Increase level up to 100
		}
		if (levelBase >= 300 && levelBase < 400) {
			levelBase = 100 - (levelBase - 300); // Decrease level down to 1
		}
		if (levelBase >= 400 && levelBase < 500) {
			levelBase = levelBase - 400 + 1; // Increase level up to 100
		}
		if (levelBase >= 500 && levelBase < 600) {
			levelBase = 100 - (levelBase - 500); // Decrease level down to 1
		}
		if (levelBase >= 600 && levelBase < 700) {
			levelBase = levelBase - 600 + 1; // Increase level up to 100
		}
		if (levelBase >= 700 && levelBase < 800) {
			levelBase = 100 - (levelBase - 700); // Decrease level down to 1
		}
		if (levelBase >= 800 && levelBase < 900) {
			levelBase = levelBase - 800 + 1; // Increase level up to 100
		}
		if (levelBase >= 900 && levelBase < 1000) {
			levelBase = 100 - (levelBase - 900); // Decrease level down to 1
		}

		return levelBase;
	}

	/**
	 * Shared generator for weighted Digimon picks, separate from the world's random source.
	 */
	private static final Random random = new Random();

	/**
	 * Walks cumulative weights until the roll falls below the running sum; with weights 3 and 1
	 * the total is 4, rolls 0 to 2 pick the first and roll 3 the second; a total of zero or less
	 * returns null.
	 */
	public static ResourceLocation selectRandomDigimon(List<NPCSpawnData.DigimonSpawnEntry> entries) {
		// Calculate total weight
		int totalWeight = entries.stream().mapToInt(e -> e.weight).sum();
		if (totalWeight <= 0) return null; // No positive total weight

		// Pick random number in [0, totalWeight)
		int roll = random.nextInt(totalWeight);

		// Accumulate and find the selected entry
		int cumulative = 0;
		for (NPCSpawnData.DigimonSpawnEntry entry : entries) {
			cumulative += entry.weight;
			if (roll < cumulative) {
				return entry.id;
			}
		}

		// Shouldn't reach here, but just in case
		return null;
	}

	/**
	 * Manhattan distance: the sum of absolute differences on the three axes.
	 */
	public static double distance(BlockPos pos, double x, double y, double z){
		double dx = Math.abs(pos.m_123341_() - x);
		double dy = Math.abs(pos.m_123342_() - y);
		double dz = Math.abs(pos.m_123343_() - z);

		return dx + dy + dz;
	}

	/**
	 * True only when no stored region contains the block.
	 */
	public static boolean checkNoSpawnerInArea(Level world, int x, int y, int z)
	{
		ForbidReason reason = getNoMobSpawnType(world, x, y, z);

		return reason == ForbidReason.NONE;
	}

	/**
	 * Stores a cube region keyed by its origin; returns false without replacing when that
	 * dimension already holds an entry at the same position.
	 */
	public static boolean addForbiddenSpawningCoord(BlockPos pos, Level dim, int range, ForbidReason reason)
	{
		Map<BlockPos, ForbiddenEntry> entries = forbidReasons.get(dim.m_46472_());
		if (entries == null)
		{
			forbidReasons.put(dim.m_46472_(), entries = Maps.newHashMap());
		}
		if (entries.containsKey(pos)) return false;
		entries.put(pos, new ForbiddenEntry(range, reason, pos));

		return true;

	}

	/**
	 * Same as the cube form, but keyed by region.getPos(), which for an AABBRegion is the
	 * truncated box centre.
	 */
	public static boolean addForbiddenSpawningCoord(Level dim, ForbidRegion region, ForbidReason reason)
	{
		Map<BlockPos, ForbiddenEntry> entries = forbidReasons.get(dim.m_46472_());
		if (entries == null)
		{
			forbidReasons.put(dim.m_46472_(), entries = Maps.newHashMap());
		}
		if (entries.containsKey(region.getPos())) return false;
		entries.put(region.getPos(), new ForbiddenEntry(reason, region));

		return true;

	}

	/**
	 * Removes by key position only, so it must receive the same position the region was stored
	 * under.
	 */
	public static boolean removeForbiddenSpawningCoord(BlockPos pos, Level world)
	{
		if (world == null) return false;

		Map<BlockPos, ForbiddenEntry> entries = forbidReasons.get(world.m_46472_());
		if (entries == null) return false;

		return entries.remove(pos) != null;
	}

	public static void clear()
	{
		forbidReasons.clear();
	}

	/**
	 * Linear scan over the dimension's entries; with overlapping regions the returned entry
	 * depends on HashMap iteration order.
	 */
	public static ForbiddenEntry getForbiddenEntry(Level world, int x, int y, int z)
	{
		Map<BlockPos, ForbiddenEntry> entries = forbidReasons.get(world.m_46472_());
		if (entries == null) return null;

		BlockPos here = new BlockPos(x,y,z);

		for (ForbiddenEntry entry : entries.values())
		{
			if (entry.region.isInside(here)) return entry;
		}

		return null;

	}

	/**
	 * Unlike getForbiddenEntry, collects every region containing pos, giving an empty list for a
	 * dimension with no entries.
	 */
	public static List<ForbiddenEntry> getForbiddenEntries(Level world, BlockPos pos)
	{
		List<ForbiddenEntry> ret = Lists.newArrayList();

		Map<BlockPos, ForbiddenEntry> entries = forbidReasons.get(world.m_46472_());
		if (entries == null) return ret;

		for (ForbiddenEntry entry : entries.values())
		{
			if (entry.region.isInside(pos)) ret.add(entry);
		}

		return ret;
	}

	public static ForbidReason getNoMobSpawnType(Level world, BlockPos pos){
		return getNoMobSpawnType(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
	}
	/**
	 * Reduces the lookup to a reason, with NONE standing for no matching region.
	 */
	public static ForbidReason getNoMobSpawnType(Level world, int x, int y, int z)
	{
		ForbiddenEntry entry = getForbiddenEntry(world, x,y,z);
		return entry == null ? ForbidReason.NONE : entry.reason;
	}
}
