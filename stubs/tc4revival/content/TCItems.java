// Stand-in for the Thaumcraft revival's TCItems: the items this mod names.
package tc4revival.content;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class TCItems {
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "thaumcraft");
	private static final Map<ClusterType, RegistryObject<Item>> CLUSTERS = new EnumMap<>(ClusterType.class);
	private static final Map<MaterialType, RegistryObject<Item>> MATERIALS = new EnumMap<>(MaterialType.class);

	public static final RegistryObject<Item> CASTING_WAND = ITEMS.register("casting_wand", () -> new CastingWandItem(new Item.Properties().m_41487_(1)));
	public static final RegistryObject<Item> TRAVELLER_BOOTS = ITEMS.register("traveller_boots", () -> new TravellerBootsItem(TCArmorMaterial.TRAVELLER, new Item.Properties()));
	public static final RegistryObject<Item> FOCUS_POUCH = ITEMS.register("focus_pouch", () -> new FocusPouchItem(new Item.Properties().m_41487_(1)));
	public static final RegistryObject<Item> FOCUS_FIRE = ITEMS.register("focus_fire", () -> new WandFocusItem(new Item.Properties().m_41487_(1)));
	public static final RegistryObject<Item> JAR_LABEL = ITEMS.register("jar_label", () -> new JarLabelItem(new Item.Properties()));
	public static final RegistryObject<Item> PHIAL = ITEMS.register("essentia_phial", () -> new EssentiaPhialItem(new Item.Properties()));
	public static final RegistryObject<Item> ESSENTIA_JAR = ITEMS.register("essentia_jar", () -> new BlockItem(TCArcane.ESSENTIA_JAR.get(), new Item.Properties()));
	public static final RegistryObject<Item> ZOMBIE_BRAIN = ITEMS.register("zombie_brain", () -> new Item(new Item.Properties()));

	public static final RegistryObject<Item> ESSENTIA_TUBE = ITEMS.register("essentia_tube", () -> new BlockItem(TCArcane.ESSENTIA_TUBE.get(), new Item.Properties()));
	public static final RegistryObject<Item> WISP_ESSENCE = ITEMS.register("wisp_essence", () -> new WispEssenceItem(new Item.Properties()));
	public static final RegistryObject<Item> BELLOWS = ITEMS.register("bellows", () -> new BlockItem(TCArcane.BELLOWS.get(), new Item.Properties()));
	public static final RegistryObject<Item> TABLE = ITEMS.register("table", () -> new BlockItem(TCArcane.TABLE.get(), new Item.Properties()));

	static {
		// items that only the mod's data names: plain items
		for (String id : java.util.List.of("air_shard", "alchemical_construct", "arcane_stone", "balanced_shard", "earth_shard", "enchanted_fabric", "entropy_shard", "fire_shard", "focus_portable_hole", "fortress_chestplate", "fortress_helmet", "fortress_leggings", "goggles", "gold_coin", "greatwood_log", "greatwood_planks", "hungry_chest", "item_mirror", "mirrored_glass", "mundane_belt", "mundane_ring", "node_converter", "order_shard", "primal_arrow_air", "primal_arrow_earth", "primal_arrow_entropy", "primal_arrow_fire", "primal_arrow_order", "primal_arrow_water", "primal_charm", "primordial_pearl", "quicksilver", "quicksilver_drop", "robe_chest", "robe_legs", "salis_mundus", "scribing_tools", "silverwood_sapling", "taint_crust", "thaumium_ingot", "thaumium_pickaxe", "thaumometer", "void_axe", "void_ingot", "void_pickaxe", "void_seed", "void_sword", "wand_rod_greatwood", "water_shard"))
			ITEMS.register(id, () -> new Item(new Item.Properties()));
		for (ClusterType type : ClusterType.values()) CLUSTERS.put(type, ITEMS.register(type.name().toLowerCase(Locale.ROOT) + "_cluster", () -> new Item(new Item.Properties())));
		for (MaterialType type : MaterialType.values()) MATERIALS.put(type, ITEMS.register(type.name().toLowerCase(Locale.ROOT) + "_metal_ingot", () -> new Item(new Item.Properties())));
	}

	public static Item cluster(ClusterType type) { return CLUSTERS.get(type).get(); }
	public static Item material(MaterialType type) { return MATERIALS.get(type).get(); }
}
