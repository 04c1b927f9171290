// Stand-in for Minecraft's Blocks: only the entries this mod calls, plain instances registered under their vanilla ids.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
	public static final Block f_50016_ = register("air", new AirBlock(Properties.of().m_60910_().m_222994_()));
	public static final Block f_50069_ = register("stone", new Block(Properties.of().strength(1.5F, 6))), STONE = f_50069_;
	public static final Block f_50470_ = register("smooth_stone", new Block(Properties.of().strength(2, 6)));
	public static final Block f_50652_ = register("cobblestone", new Block(Properties.of().strength(2, 6)));
	public static final Block f_50705_ = register("oak_planks", new Block(Properties.of().strength(2, 3)));
	public static final Block f_50742_ = register("birch_planks", new Block(Properties.of().strength(2, 3)));
	public static final Block f_49991_ = register("lava", new LiquidBlock(Fluids.f_76195_, Properties.of().m_60910_().strength(100, 100).m_60953_(s -> 15).m_222994_()));
	public static final Block f_50061_ = register("dispenser", new DispenserBlock(Properties.of().strength(3.5F, 3.5F)));
	public static final Block f_49999_ = register("oak_log", new RotatedPillarBlock(Properties.of().strength(2, 2)));
	public static final Block f_50033_ = register("cobweb", new Block(Properties.of().m_60910_().strength(4, 4)));
	public static final Block f_50042_ = register("orange_wool", new Block(Properties.of().strength(.8F, .8F)));
	public static final Block f_50075_ = register("iron_block", new Block(Properties.of().strength(5, 6)));
	public static final Block f_50080_ = register("obsidian", new Block(Properties.of().strength(50, 1200)));
	public static final Block f_50086_ = register("oak_stairs", new StairBlock(Properties.of().strength(2, 3)));
	public static final Block f_50087_ = register("chest", new ChestBlock(Properties.of().strength(2.5F, 2.5F)));
	public static final Block f_50090_ = register("diamond_block", new Block(Properties.of().strength(5, 6)));
	/**
	 * A plain Block in this stub, so this snow has no layers property, unlike Minecraft's snow
	 * layer block.
	 */
	public static final Block f_50125_ = register("snow", new Block(Properties.of().strength(.1F, .1F)));
	/**
	 * A plain Block in this stub, without the age property that Minecraft's cactus has.
	 */
	public static final Block f_50128_ = register("cactus", new Block(Properties.of().strength(.4F, .4F)));
	public static final Block f_50135_ = register("soul_sand", new Block(Properties.of().strength(.5F, .5F)));
	public static final Block f_50141_ = register("glowstone", new Block(Properties.of().strength(.3F, .3F).m_60953_(s -> 15)));
	public static final Block f_50154_ = register("oak_door", new DoorBlock(Properties.of().strength(3, 3).m_60955_()));
	/**
	 * A plain Block in this stub, so the pane has none of the side or waterlogged properties that
	 * Minecraft's pane has.
	 */
	public static final Block f_50185_ = register("glass_pane", new Block(Properties.of().strength(.3F, .3F).m_60955_()));
	public static final Block f_50191_ = register("vine", new VineBlock(Properties.of().m_60910_().m_60977_().strength(.2F, .2F)));
	public static final Block f_50197_ = register("nether_bricks", new Block(Properties.of().strength(2, 6)));
	public static final Block f_50199_ = register("nether_brick_stairs", new StairBlock(Properties.of().strength(2, 6)));
	public static final Block f_50268_ = register("emerald_block", new Block(Properties.of().strength(5, 6)));
	public static final Block f_50270_ = register("birch_stairs", new StairBlock(Properties.of().strength(2, 3)));
	public static final Block f_50330_ = register("redstone_block", new PoweredBlock(Properties.of().strength(5, 6)));
	public static final Block f_50398_ = register("oak_slab", new SlabBlock(Properties.of().strength(2, 3)));
	public static final Block f_50400_ = register("birch_slab", new SlabBlock(Properties.of().strength(2, 3)));

	private static Block register(String id, Block block) { ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block); return block; }
}
