/*
 * Declares the primordial content as static registry entries on the shared Content registers, so
 * every entry is queued when this class is first initialized. The empty register() method exists
 * so that calling it triggers that initialization. Weapons and armor are kept in insertion-ordered
 * maps keyed by kind, and returnedPearls maps a stack's item class to a pearl count.
 */
package lorlelix;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.RegistryObject;

public class PrimordialContent {
	public static final RegistryObject<Item> EMPTY_PEARL = Content.ITEMS.register("powerless_pearl", () -> new Content.NamedItem("item.WG_Material.powerlessPearl", new Item.Properties()));
	public static final RegistryObject<Block> VOID_BLOCK = Content.BLOCKS.register("void_metal_block", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60913_(4f, 9f).m_60955_().m_60922_((state, level, pos, type) -> false)));
	/**
	 * The supplier defers VOID_BLOCK.get() until the registry runs it, after the block has been
	 * created, instead of reading it during static initialization.
	 */
	public static final RegistryObject<Item> VOID_BLOCK_ITEM = Content.ITEMS.register("void_metal_block", () -> new BlockItem(VOID_BLOCK.get(), new Item.Properties()) {
		@Override public String m_5524_() { return "tile.WG_MetalDevice.voidmetalBlock"; }
	});
	public static final RegistryObject<Item> GLOVE = Content.ITEMS.register("primordial_glove", PrimordialGlove::new);
	public static final Map<String, RegistryObject<Item>> WEAPONS = new LinkedHashMap<>();
	public static final Map<String, RegistryObject<Item>> ARMOR = new LinkedHashMap<>();
	static {
		// Each kind is captured by its own lambda, so "axe" yields key "axe" and registry name
		// "primordial_axe".
		for (var kind : List.of("sword", "hammer", "axe"))
			WEAPONS.put(kind, Content.ITEMS.register("primordial_" + kind, () -> new PrimordialGear.Weapon(kind)));

		for (var type : ArmorItem.Type.values()) {
			// The switch has no default, so it must cover every ArmorItem.Type constant to
			// compile.
			var kind = switch (type) {
			case HELMET -> "helmet";
			case CHESTPLATE -> "chestplate";
			case LEGGINGS -> "leggings";
			case BOOTS -> "boots";
			};
			ARMOR.put(kind, Content.ITEMS.register("primordial_" + kind, () -> new PrimordialGear.Armor(type)));
		}
	}

	/**
	 * The client-side factory reads exactly one boolean from the opening buffer, so the server
	 * must write that boolean when opening the menu.
	 */
	public static final RegistryObject<MenuType<PrimordialMenu>> MENU = Content.MENUS.register("primordial_glove", () -> IForgeMenuType.create((id, inv, buf) -> new PrimordialMenu(id, inv, buf.readBoolean())));

	public static void register() {}

	/**
	 * The checks run in order: a glove gives 1, any weapon 2, any armor piece 3, and every other
	 * item 0.
	 */
	public static int returnedPearls(ItemStack stack) {
		return stack.m_41720_() instanceof PrimordialGlove ? 1 : stack.m_41720_() instanceof PrimordialGear.Weapon ? 2 : stack.m_41720_() instanceof PrimordialGear.Armor ? 3 : 0;
	}
}
