// Stand-in for Minecraft's Level: only the members this mod calls. Holds block states, block entities, entities and a
// biome per 4x4x4 cell in maps; ticks only block-entity tickers, when its owner calls tick().
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new net.minecraft.resources.ResourceLocation("overworld"));
	public final boolean f_46443_, isClientSide;
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	private final ResourceKey<Level> dimension;
	protected long gameTime;
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final Map<BlockPos, Holder<Biome>> biomes = new HashMap<>();
	private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private final ChunkSource chunkSource = new ChunkSource() { public BlockGetter m_7653_() { return Level.this; } };
	private DamageSources damageSources;

	protected Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; f_46443_ = isClientSide = clientSide; }

	public ResourceKey<Level> m_46472_() { return dimension; }
	/**
	 * Always null, even for a server-side level; a vanilla ServerLevel returns its server.
	 */
	public MinecraftServer m_7654_() { return null; }
	public abstract RegistryAccess m_9598_();
	public RecipeManager m_7465_() { return getRecipeManager(); }
	public abstract RecipeManager getRecipeManager();
	public DamageSources m_269111_() { return damageSources == null ? damageSources = new DamageSources(m_9598_()) : damageSources; }
	public long m_46467_() { return getGameTime(); }
	public long getGameTime() { return gameTime; }
	public boolean isLoaded(BlockPos pos) { return m_46805_(pos); }
	public boolean m_7966_(Player player, BlockPos pos) { return mayInteract(player, pos); }
	public boolean mayInteract(Player player, BlockPos pos) { return true; }

	// blocks
	@Override public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
	@Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
	public Map<BlockPos, BlockEntity> blockEntities() { return blockEntities; }

	@Override public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (!m_46805_(pos)) return false;
		pos = pos.m_7949_();
		BlockState old = getBlockState(pos);
		if (old == state) return false;
		if (state.m_60795_()) states.remove(pos); else states.put(pos, state);
		m_46745_(pos).m_8092_(true);
		// Only the old block's onRemove runs; vanilla also calls the new state's onPlace on the
		// server side.
		if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
		else if (!old.m_60713_(state.m_60734_())) m_46747_(pos);
		if (getBlockState(pos) != state) return true;
		if (state.m_60734_() instanceof BaseEntityBlock block) {
			BlockEntity be = blockEntities.get(pos);
			if (be == null || !be.m_58903_().m_155262_(state)) m_151523_(block.m_142194_(pos, state));
			else be.m_155250_(state);
		}
		// Only flag 1 is acted on; vanilla also sends the change to clients for flag 2 and updates
		// neighboring shapes unless flag 16 is set.
		if ((flags & 1) != 0) for (Direction d : Direction.values()) {
			BlockPos n = pos.m_121945_(d);
			m_8055_(n).m_60734_().m_6861_(m_8055_(n), this, n, old.m_60734_(), pos, false);
		}
		return true;
	}
	/**
	 * Leaves air even in a waterlogged block, as does the destroy method below; vanilla leaves the
	 * block's fluid behind.
	 */
	@Override public boolean removeBlock(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
	public boolean m_46961_(BlockPos pos, boolean drop) {
		BlockState state = m_8055_(pos);
		if (state.m_60795_()) return false;
		if (drop) Block.m_49892_(state, this, pos, m_7702_(pos));
		return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}
	public void m_151523_(BlockEntity be) {
		if (be == null) return;
		be.m_142339_(this);
		be.m_6339_();
		BlockEntity old = blockEntities.put(be.m_58899_(), be);
		if (old != null && old != be) old.m_7651_();
		be.onLoad();
	}
	public void m_46747_(BlockPos pos) { BlockEntity be = blockEntities.remove(pos); if (be != null) be.m_7651_(); }
	public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { sendBlockUpdated(pos, oldState, newState, flags); }
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
	public void m_7696_(BlockPos pos, Block block, int id, int param) { if (m_8055_(pos).m_60713_(block)) m_8055_(pos).m_60677_(this, pos, id, param); }
	/**
	 * Reads only the block's own signal toward that side; vanilla also takes, for a
	 * redstone-conducting block, the strongest direct signal reaching it.
	 */
	public int m_277086_(BlockPos pos, Direction side) { return m_8055_(pos).m_60746_(this, pos, side); }
	public boolean m_276867_(BlockPos pos) { return hasNeighborSignal(pos); }
	public boolean hasNeighborSignal(BlockPos pos) {
		for (Direction d : Direction.values()) if (m_277086_(pos.m_121945_(d), d) > 0) return true;
		return false;
	}

	// one game tick, for the game-test runner: time advances, then every block entity whose block hands out a ticker ticks
	public void tick() { gameTime++; m_46463_(); }
	public void m_46463_() { for (BlockEntity be : List.copyOf(blockEntities.values())) if (!be.m_58901_()) tick(be, be.m_58903_()); }
	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tick(BlockEntity be, BlockEntityType<T> type) {
		BlockEntityTicker<T> ticker = be.m_58900_().m_155944_(this, type);
		if (ticker != null) ticker.m_155252_(this, be.m_58899_(), be.m_58900_(), (T) be);
	}

	// chunks are views on the maps above
	public ChunkSource m_7726_() { return getChunkSource(); }
	public ChunkSource getChunkSource() { return chunkSource; }
	public LevelChunk m_6325_(int x, int z) { return chunks.computeIfAbsent(new ChunkPos(x, z), p -> new LevelChunk(this, p)); }
	public LevelChunk m_46745_(BlockPos pos) { return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

	// biomes, one per 4x4x4 cell
	public BiomeManager m_7062_() { return new BiomeManager(this::m_203495_); }
	/**
	 * Reads the exact 4x4x4 cell; vanilla's lookup jitters cell borders with seed-based noise, so
	 * near a border it may give a neighboring cell's biome.
	 */
	public Holder<Biome> m_204166_(BlockPos pos) { return m_203495_(pos.m_123341_() >> 2, pos.m_123342_() >> 2, pos.m_123343_() >> 2); }
	public Holder<Biome> m_203495_(int x, int y, int z) { Holder<Biome> b = biomes.get(new BlockPos(x, y, z)); return b != null ? b : biome(Biomes.f_48202_); }
	public void setBiome(BlockPos pos, ResourceKey<Biome> biome) { biomes.put(new BlockPos(pos.m_123341_() >> 2, pos.m_123342_() >> 2, pos.m_123343_() >> 2), biome(biome)); m_46745_(pos).m_8092_(true); }
	// biomes are data in Minecraft (the host fills their registry from data/*/worldgen/biome): a key the registry lacks is an error
	private Holder<Biome> biome(ResourceKey<Biome> key) { return m_9598_().m_175515_(Registries.f_256952_).m_246971_(key); }

	// entities
	@Override public boolean m_7967_(Entity entity) { if (!entities.contains(entity)) entities.add(entity); return true; }
	public List<Entity> entities() { entities.removeIf(Entity::m_213877_); return entities; }
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> out = new ArrayList<>();
		for (Entity e : entities()) if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
		return out;
	}
	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return getEntitiesOfClass(type, box); }
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

	/**
	 * Sounds are dropped; vanilla plays them or sends them to nearby players.
	 */
	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
}
