// Stand-in for Botania's CosmeticAttachRecipe: a bare wearable plus one cosmetic crafts into the wearable carrying it.
package vazkii.botania.common.crafting.recipe;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.Level;
import vazkii.botania.api.item.CosmeticAttachable;
import vazkii.botania.common.item.equipment.bauble.CosmeticBaubleItem;

public class CosmeticAttachRecipe extends CustomRecipe {
	public static final RecipeSerializer<CosmeticAttachRecipe> SERIALIZER = new SimpleCraftingRecipeSerializer<>(CosmeticAttachRecipe::new);

	public CosmeticAttachRecipe(ResourceLocation id, CraftingBookCategory category) { super(id, category); }

	// Slot [0] holds the one cosmetic, [1] the one bare wearable; null when the grid holds anything else.
	private static ItemStack[] parts(CraftingContainer inv) {
		ItemStack[] found = { ItemStack.f_41583_, ItemStack.f_41583_ };
		for (int i = 0; i < inv.m_6643_(); i++) {
			ItemStack s = inv.m_8020_(i);
			if (s.m_41619_()) continue;
			int slot = s.m_41720_() instanceof CosmeticBaubleItem ? 0 : s.m_41720_() instanceof CosmeticAttachable a && a.getCosmeticItem(s).m_41619_() ? 1 : -1;
			if (slot < 0 || !found[slot].m_41619_()) return null;
			found[slot] = s;
		}
		return found[0].m_41619_() || found[1].m_41619_() ? null : found;
	}

	public boolean matches(CraftingContainer inv, Level level) { return parts(inv) != null; }

	public ItemStack assemble(CraftingContainer inv, RegistryAccess access) {
		ItemStack[] parts = parts(inv);
		ItemStack copy = parts[1].m_255036_(1);
		((CosmeticAttachable) copy.m_41720_()).setCosmeticItem(copy, parts[0].m_255036_(1));
		return copy;
	}

	public boolean m_8004_(int width, int height) { return width * height > 1; }
	public RecipeSerializer<?> m_7707_() { return SERIALIZER; }
}
