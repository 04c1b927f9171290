// Stand-in for the Thaumcraft revival's TCArcane: the arcane device blocks and their block entity types.
package tc4revival.content;

import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class TCArcane {
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "thaumcraft");
	public static final DeferredRegister<BlockEntityType<?>> TILES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "thaumcraft");

	public static final RegistryObject<Block> ESSENTIA_TUBE = tube("tube", EssentiaTubeFlow.Kind.NORMAL);
	public static final RegistryObject<Block> ESSENTIA_VALVE = tube("tube_valve", EssentiaTubeFlow.Kind.VALVE);
	public static final RegistryObject<Block> ESSENTIA_FILTER = tube("tube_filter", EssentiaTubeFlow.Kind.FILTER);
	public static final RegistryObject<Block> ESSENTIA_BUFFER = tube("tube_buffer", EssentiaTubeFlow.Kind.BUFFER);
	public static final RegistryObject<Block> ESSENTIA_JAR = BLOCKS.register("essentia_jar", () -> new DeviceBlock(props(), EssentiaJarBlockEntity::new));
	public static final RegistryObject<Block> ESSENTIA_MIRROR = BLOCKS.register("essentia_mirror", () -> new EssentiaMirrorBlock(props()));
	public static final RegistryObject<Block> TABLE = BLOCKS.register("table", () -> new TableBlock(props()));
	public static final RegistryObject<Block> BELLOWS = BLOCKS.register("bellows", () -> new BellowsBlock(props()));
	public static final RegistryObject<Block> AURA_NODE = BLOCKS.register("aura_node", () -> new DeviceBlock(props(), AuraNodeBlockEntity::new));
	public static final RegistryObject<Block> ARCANE_PEDESTAL = BLOCKS.register("arcane_pedestal", () -> new DeviceBlock(props(), ArcanePedestalBlockEntity::new));

	public static final RegistryObject<BlockEntityType<EssentiaTubeBlockEntity>> ESSENTIA_TUBE_TILE = TILES.register("tube", () -> BlockEntityType.Builder.m_155273_(EssentiaTubeBlockEntity::new,
		ESSENTIA_TUBE.get(), ESSENTIA_VALVE.get(), ESSENTIA_FILTER.get(), ESSENTIA_BUFFER.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<EssentiaJarBlockEntity>> ESSENTIA_JAR_TILE = TILES.register("essentia_jar", () -> BlockEntityType.Builder.m_155273_(EssentiaJarBlockEntity::new, ESSENTIA_JAR.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<EssentiaMirrorBlockEntity>> ESSENTIA_MIRROR_TILE = TILES.register("essentia_mirror", () -> BlockEntityType.Builder.m_155273_(EssentiaMirrorBlockEntity::new, ESSENTIA_MIRROR.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<AuraNodeBlockEntity>> AURA_NODE_TILE = TILES.register("aura_node", () -> BlockEntityType.Builder.m_155273_(AuraNodeBlockEntity::new, AURA_NODE.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<ArcanePedestalBlockEntity>> ARCANE_PEDESTAL_TILE = TILES.register("arcane_pedestal", () -> BlockEntityType.Builder.m_155273_(ArcanePedestalBlockEntity::new, ARCANE_PEDESTAL.get()).m_58966_(null));
	public static final RegistryObject<BlockEntityType<VisRelayBlockEntity>> VIS_RELAY_TILE = TILES.register("vis_relay", () -> BlockEntityType.Builder.m_155273_(VisRelayBlockEntity::new).m_58966_(null));

	public static class DeviceBlock extends BaseEntityBlock {
		private final BiFunction<BlockPos, BlockState, BlockEntity> factory;

		public DeviceBlock(BlockBehaviour.Properties properties, BiFunction<BlockPos, BlockState, BlockEntity> factory) { super(properties); this.factory = factory; }
		public BlockEntity m_142194_(BlockPos pos, BlockState state) { return factory.apply(pos, state); }
		public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
		public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
			return level.f_46443_ ? null : (l, pos, s, be) -> { if (be instanceof Ticking ticking) ticking.tick(); };
		}
	}

	public interface Ticking { void tick(); }

	private static BlockBehaviour.Properties props() { return BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60955_(); }
	private static RegistryObject<Block> tube(String id, EssentiaTubeFlow.Kind kind) { return BLOCKS.register(id, () -> new EssentiaTubeBlock(kind, props())); }
}
