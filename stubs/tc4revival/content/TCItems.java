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

	static {
		for (ClusterType type : ClusterType.values()) CLUSTERS.put(type, ITEMS.register(type.name().toLowerCase(Locale.ROOT) + "_cluster", () -> new Item(new Item.Properties())));
		for (MaterialType type : MaterialType.values()) MATERIALS.put(type, ITEMS.register(type.name().toLowerCase(Locale.ROOT) + "_metal_ingot", () -> new Item(new Item.Properties())));
	}

	public static Item cluster(ClusterType type) { return CLUSTERS.get(type).get(); }
	public static Item material(MaterialType type) { return MATERIALS.get(type).get(); }
}
