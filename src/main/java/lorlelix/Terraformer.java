/*
 * A terraformer pulls one unit of its focus's essentia from the transport below every five ticks,
 * up to 64 per aspect. Every twenty ticks it picks a random column within eight blocks to turn
 * into the focus's biome. Each change costs four essentia and four terra vis, and vis that falls
 * short is carried over between tries. The focus is the block on top: it sets the aspect, the
 * biome and the block shown. It is read anew each tick, so swapping it redirects the machine
 * without clearing what is stored. A successful change sends a block event carrying the aspect's
 * colour, which clients turn into a vent effect.
 */
package lorlelix;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import jaltabex.api.ITerraformFocus;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectNbt;
import tc4revival.aspect.TCAspects;
import tc4revival.content.EssentiaTransport;
import tc4revival.content.WorldBiomeChanges;

import thaumcraft.api.aspects.IEssentiaTransport;
import thaumcraft.api.visnet.VisNetHandler;

/** The terraformer: takes essentia of its focus's aspect from below and turns the biome around it into the focus's biome. */
public class Terraformer extends BaseEntityBlock {
	/**
	 * COST is spent in both essentia and vis per change; CAPACITY caps each stored aspect; RANGE
	 * is the largest offset of a target column on X and Z.
	 */
	public static final int COST = 4, CAPACITY = 64, RANGE = 8;
	/**
	 * Insertion-ordered, so foci register in the order defined below.
	 */
	public static final Map<String, FocusDefinition> DEFINITIONS = new LinkedHashMap<>();
	/**
	 * Filled by register; each entry can be resolved only once the block registry has run.
	 */
	public static final Map<String, RegistryObject<Block>> FOCI = new LinkedHashMap<>();
	static {
		define("plains", "herba", "minecraft:grass_block", "minecraft:plains");
		define("cold_taiga", "gelum", "minecraft:snow_block", "minecraft:snowy_taiga");
		define("desert", "ignis", "minecraft:sand", "minecraft:desert");
		define("jungle", "arbor", "minecraft:jungle_log", "minecraft:jungle");
		define("mushroom", "herba", "minecraft:mycelium", "minecraft:mushroom_fields");
		define("hell", "ignis", "minecraft:netherrack", "minecraft:nether_wastes");
		// Each definition names its aspect, the item shown on the focus and the biome it makes.
		define("taint", "vitium", "thaumcraft:taint_crust", "thaumcraft:tainted_land");
	}

	public record FocusDefinition(String aspect, String display, ResourceKey<Biome> biome) {}

	private static void define(String key, String aspect, String display, String biome) {
		// The biome string becomes a biome registry key and is not checked against the registry
		// here.
		DEFINITIONS.put(key, new FocusDefinition(aspect, display, ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(biome))));
	}

	/** Registers the foci, blocks and items, before the block-entity types read {@link #FOCI}. */
	public static void register() {
		// Registers one block and one block item per focus under terraform_focus_ plus the key,
		// for example terraform_focus_desert.
		DEFINITIONS.forEach((key, definition) -> {
			RegistryObject<Block> block = Content.BLOCKS.register("terraform_focus_" + key, () -> new Focus(definition));
			FOCI.put(key, block);
			Content.ITEMS.register("terraform_focus_" + key, () -> new RenderedItem(block.get()));
		});
	}

	public Terraformer() {
		super(Properties.m_60926_(Blocks.f_50075_).m_60913_(3.0F, 10.0F).m_60955_());
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		// Nothing is drawn through the block model; the block entity renderer draws the machine.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new Tile(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// Only the server ticks, so essentia pulls and biome changes happen there alone.
		return level.f_46443_ ? null : m_152132_(type, Content.TERRAFORMER_TILE.get(), (lvl, pos, st, tile) -> tile.tick());
	}

	/** A focus sits on top of the terraformer and decides the aspect it takes and the biome it makes. */
	public static class Focus extends BaseEntityBlock implements ITerraformFocus {
		public final FocusDefinition definition;

		public Focus(FocusDefinition definition) {
			super(Properties.m_60926_(Blocks.f_50075_).m_60913_(3.0F, 10.0F).m_60955_());
			this.definition = definition;
		}

		public Aspect requiredAspect(Level world, BlockPos pos) {
			// The level and position are not used; the aspect comes from the definition alone.
			return TCAspects.catalog().require(definition.aspect());
		}

		public ResourceKey<Biome> createdBiome(Level world, BlockPos pos) {
			return definition.biome();
		}

		public ItemStack displayedBlock(Level world, BlockPos pos) {
			// Looks up the display item by its id, for example minecraft:sand for the desert
			// focus.
			return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(definition.display())));
		}

		@Override
		public RenderShape m_7514_(BlockState state) {
			return RenderShape.ENTITYBLOCK_ANIMATED;
		}

		@Override
		public BlockEntity m_142194_(BlockPos pos, BlockState state) {
			return new FocusTile(pos, state);
		}
	}

	public static class Tile extends BlockEntity implements IEssentiaTransport {
		/**
		 * Essentia per aspect, each up to CAPACITY.
		 */
		public AspectAmounts stored = new AspectAmounts();
		/**
		 * Terra vis drawn so far toward the next change, between 0 and COST.
		 */
		public int vis;

		public Tile(BlockPos pos, BlockState state) {
			super(Content.TERRAFORMER_TILE.get(), pos, state);
		}

		public Focus focus() {
			// The focus is the block directly above; anything else gives null.
			return f_58857_ != null && f_58857_.m_8055_(f_58858_.m_7494_()).m_60734_() instanceof Focus focus ? focus : null;
		}

		/** The aspect of the focus on top, read each time: changing the focus keeps what is stored. */
		public Aspect required() {
			Focus focus = focus();
			return focus == null ? null : focus.requiredAspect(f_58857_, f_58858_.m_7494_());
		}

		/** Turns the 4x4 biome column at {@code pos} into {@code biome} for four terra vis and four essentia, or pays nothing: terra vis drawn short of the cost is kept for the next try. */
		public boolean transform(Level level, BlockPos pos, ResourceKey<Biome> biome, Aspect aspect) {
			// A column that already has the target biome, or too little stored essentia, fails
			// before any vis is drawn.
			if (level.m_204166_(pos).m_203565_(biome) || stored.amount(aspect) < COST) return false;
			// Asks only for what is missing. With vis 1 it asks for 3; if it gets 2, the total of
			// 3 is kept and the call fails, and the next try asks for 1.
			vis += VisNetHandler.drainVis(level, f_58858_, thaumcraft.api.aspects.Aspect.EARTH, COST - vis);
			if (vis < COST) return false;
			vis = 0;
			stored.add(aspect, -COST);
			WorldBiomeChanges.changeColumn(level, pos, biome);
			// Flags the chunk so that the changed biome is saved.
			level.m_46745_(pos).m_8092_(true);
			m_6596_();
			return true;
		}

		void tick() {
			Focus focus = focus();
			Aspect aspect = required();
			// With no focus the machine idles; aspect is null in that case and goes unused.
			if (focus == null || f_58857_.m_46467_() % 5 != 0) return;
			// Pulls only when the block below is a transport that can give upward and has lower
			// suction than this machine's 128, and only while the aspect's store is not full.
			if (f_58857_.m_7702_(f_58858_.m_7495_()) instanceof EssentiaTransport below && below.connectable(Direction.UP)
				&& below.canOutput(Direction.UP) && below.suction(Direction.UP) < suction(Direction.DOWN) && stored.amount(aspect) < CAPACITY)
				addToContainer(aspect, below.takeEssentia(aspect, 1, Direction.UP));
			// Biome work runs once every 20 game ticks, which is every fourth pull check.
			if (f_58857_.m_46467_() % 20 != 0) return;
			// A random offset from -8 to 8 on X and Z, at the machine's own height.
			BlockPos target = f_58858_.m_7918_(f_58857_.f_46441_.m_188503_(2 * RANGE + 1) - RANGE, 0, f_58857_.f_46441_.m_188503_(2 * RANGE + 1) - RANGE);
			if (transform(f_58857_, target, focus.createdBiome(f_58857_, f_58858_.m_7494_()), aspect))
				f_58857_.m_7696_(f_58858_, m_58900_().m_60734_(), 1, aspect.color());
		}

		/** Stores essentia and returns what did not fit. */
		public int addToContainer(Aspect aspect, int amount) {
			// Clamps to the free room: with 62 stored and 5 offered, 2 are taken and 3 returned.
			int taken = Math.max(0, Math.min(amount, CAPACITY - stored.amount(aspect)));
			if (taken > 0) {
				stored.add(aspect, taken);
				m_6596_();
			}
			return amount - taken;
		}

		@Override
		public boolean m_7531_(int id, int param) {
			// Other event ids get the default handling.
			if (id != 1) return super.m_7531_(id, param);
			// The server only acknowledges the event; clients play the vent in the aspect's
			// colour.
			if (f_58857_ != null && f_58857_.f_46443_) TerraformRenderer.vent(f_58858_, param);
			return true;
		}

		/**
		 * Connects and accepts only from below, and never gives essentia out.
		 */
		public boolean connectable(Direction side) { return side == Direction.DOWN; }
		public boolean canInput(Direction side) { return side == Direction.DOWN; }
		public boolean canOutput(Direction side) { return false; }
		public Aspect suctionType(Direction side) { return required(); }
		/**
		 * Suction 128 while a focus is on top, 0 without one.
		 */
		public int suction(Direction side) { return required() == null ? 0 : 128; }
		public int minimumSuction() { return 0; }
		public Aspect essentiaType(Direction side) { return null; }
		public int essentiaAmount(Direction side) { return 0; }
		public int takeEssentia(Aspect aspect, int amount, Direction side) { return 0; }

		public int addEssentia(Aspect aspect, int amount, Direction side) {
			// Accepts only from below and only the focus's aspect, and returns how much was
			// stored.
			return side != Direction.DOWN || aspect == null || !aspect.equals(required()) ? 0 : amount - addToContainer(aspect, amount);
		}

		@Override
		protected void m_183515_(CompoundTag tag) {
			super.m_183515_(tag);
			CompoundTag essentia = new CompoundTag();
			AspectNbt.write(essentia, stored);
			tag.m_128365_("stored", essentia);
			// vis is saved so that a partly drawn payment survives a reload.
			tag.m_128405_("vis", vis);
		}

		@Override
		public void m_142466_(CompoundTag tag) {
			super.m_142466_(tag);
			stored = AspectNbt.read(tag.m_128469_("stored"));
			vis = tag.m_128451_("vis");
		}

		@Override
		public CompoundTag m_5995_() {
			// The update tag carries the stored essentia and vis to clients.
			return m_187482_();
		}

		@Override
		public Packet m_58483_() {
			return ClientboundBlockEntityDataPacket.m_195640_(this);
		}
	}

	/** The foci's block entity: it only carries their renderer. */
	public static class FocusTile extends BlockEntity {
		public FocusTile(BlockPos pos, BlockState state) {
			super(Content.TERRAFORM_FOCUS_TILE.get(), pos, state);
		}
	}

	/** The item form of the terraformer and its foci, drawn by {@link TerraformRenderer.ItemRenderer}. */
	public static class RenderedItem extends BlockItem {
		public RenderedItem(Block block) {
			super(block, new Item.Properties());
		}

		@Override
		public void initializeClient(Consumer<IClientItemExtensions> consumer) {
			// The item renderer is supplied on the client through this extension.
			consumer.accept(new IClientItemExtensions() {
				@Override
				public BlockEntityWithoutLevelRenderer getCustomRenderer() {
					return TerraformRenderer.ItemRenderer.instance();
				}
			});
		}
	}
}
