// Stand-in for Minecraft's Items: only the entries this mod calls, each a plain item under its vanilla id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
	public static final Item f_41852_ = add("air", new Item(new Item.Properties()));
	public static final Item f_41905_ = add("stone", new Item(new Item.Properties()));
	public static final Item f_42329_ = add("dirt", new Item(new Item.Properties()));
	public static final Item f_42594_ = add("cobblestone", new Item(new Item.Properties()));
	public static final Item f_41834_ = add("iron_ore", new Item(new Item.Properties()));
	public static final Item f_41913_ = add("iron_block", new Item(new Item.Properties()));
	public static final Item f_42010_ = add("diamond_ore", new Item(new Item.Properties()));
	public static final Item f_41977_ = add("redstone_ore", new Item(new Item.Properties()));
	public static final Item f_42415_ = add("diamond", new Item(new Item.Properties()));
	public static final Item f_42416_ = add("iron_ingot", new Item(new Item.Properties()));
	/**
	 * Plain damageable items: Minecraft's sword, pickaxe and axe are tiered tools with attack
	 * attributes.
	 */
	public static final Item f_42388_ = add("diamond_sword", new Item(new Item.Properties().m_41503_(1561)));
	public static final Item f_42390_ = add("diamond_pickaxe", new Item(new Item.Properties().m_41503_(1561)));
	public static final Item f_42391_ = add("diamond_axe", new Item(new Item.Properties().m_41503_(1561)));
	public static final Item f_42398_ = add("stick", new Item(new Item.Properties()));
	/**
	 * Nothing is shot here: use passes and use duration is 0, while Minecraft's BowItem draws for
	 * up to 72000 ticks.
	 */
	public static final Item f_42411_ = add("bow", new Item(new Item.Properties().m_41503_(384)) { @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; } });
	public static final Item f_42401_ = add("string", new Item(new Item.Properties()));
	public static final Item f_42468_ = add("iron_helmet", new Item(new Item.Properties().m_41503_(165)));
	public static final Item f_42454_ = add("leather", new Item(new Item.Properties()));
	public static final Item f_42460_ = add("brick", new Item(new Item.Properties()));
	public static final Item f_42461_ = add("clay_ball", new Item(new Item.Properties()));
	public static final Item f_42516_ = add("paper", new Item(new Item.Properties()));
	public static final Item f_42498_ = add("black_dye", new DyeItem(DyeColor.BLACK, new Item.Properties()));
	/**
	 * ShearsItem here adds nothing to Item, so these shears neither mine faster nor lose
	 * durability on blocks.
	 */
	public static final Item f_42574_ = add("shears", new ShearsItem(new Item.Properties().m_41503_(238)));
	public static final Item f_42616_ = add("emerald", new Item(new Item.Properties()));
	public static final Item f_42678_ = add("skeleton_skull", new Item(new Item.Properties()));
	public static final Item f_42679_ = add("wither_skeleton_skull", new Item(new Item.Properties()));
	public static final Item f_42680_ = add("player_head", new Item(new Item.Properties()));
	public static final Item f_42681_ = add("zombie_head", new Item(new Item.Properties()));
	public static final Item f_42682_ = add("creeper_head", new Item(new Item.Properties()));
	public static final Item f_42695_ = add("prismarine_shard", new Item(new Item.Properties()));
	public static final Item f_151049_ = add("amethyst_shard", new Item(new Item.Properties()));

	// entries that only the mod's data names (recipes, foci displays): plain items under their vanilla ids
	static {
		// These plain items stack to 64, though Minecraft caps ender pearls and buckets at 16 and
		// potions at 1.
		for (String id : java.util.List.of("black_wool", "blue_wool", "book", "brown_wool", "bucket", "chiseled_quartz_block", "clock", "coal_block", "cyan_wool", "enchanted_book", "ender_chest", "ender_eye", "ender_pearl", "feather", "flint", "ghast_tear", "gold_ingot", "gold_nugget", "golden_carrot", "grass_block", "gray_wool", "green_wool", "hopper", "ink_sac", "iron_nugget", "iron_sword", "jungle_log", "lapis_lazuli", "lava_bucket", "light_blue_wool", "light_gray_wool", "lime_wool", "magenta_wool", "mycelium", "nether_wart", "netherrack", "pink_wool", "piston", "poisonous_potato", "potion", "purple_wool", "quartz", "red_wool", "redstone_torch", "rose_bush", "sand", "slime_ball", "smooth_stone_slab", "snow_block", "spider_eye", "sugar", "water_bucket", "wheat", "white_wool", "yellow_wool", "vine", "orange_wool", "glass_pane"))
			if (!ForgeRegistries.ITEMS.containsKey(new ResourceLocation(id))) add(id, new Item(new Item.Properties()));
	}

	private static Item add(String id, Item item) {
		ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
		return item;
	}
}
