// Stand-in for Botania's CosmeticRemoveRecipe: a lone decorated wearable crafts back into its plain self.
package vazkii.botania.common.crafting.recipe;

import net.minecraft.core.NonNullList;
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
import vazkii.botania.common.item.equipment.bauble.BaubleItem;

public class CosmeticRemoveRecipe extends CustomRecipe {
	public static final RecipeSerializer<CosmeticRemoveRecipe> SERIALIZER = new SimpleCraftingRecipeSerializer<>(CosmeticRemoveRecipe::new);

	public CosmeticRemoveRecipe(ResourceLocation id, CraftingBookCategory category) { super(id, category); }

	// The one non-empty stack of the grid, or empty when there are none or several.
	private static ItemStack single(CraftingContainer inv) {
		ItemStack found = ItemStack.f_41583_;
		for (int i = 0; i < inv.m_6643_(); i++) {
			ItemStack s = inv.m_8020_(i);
			if (s.m_41619_()) continue;
			if (!found.m_41619_()) return ItemStack.f_41583_;
			found = s;
		}
		return found;
	}

	public boolean matches(CraftingContainer inv, Level level) { ItemStack s = single(inv); return s.m_41720_() instanceof CosmeticAttachable a && !a.getCosmeticItem(s).m_41619_(); }

	public ItemStack assemble(CraftingContainer inv, RegistryAccess access) {
		ItemStack copy = single(inv).m_255036_(1);
		if (copy.m_41720_() instanceof CosmeticAttachable a) a.setCosmeticItem(copy, ItemStack.f_41583_);
		return copy;
	}

	// Botania's own baubles hand their decoration back in their slot; other wearables leave it empty.
	public NonNullList<ItemStack> getRemainingItems(CraftingContainer inv) {
		NonNullList<ItemStack> left = NonNullList.m_122780_(inv.m_6643_(), ItemStack.f_41583_);
		for (int i = 0; i < left.size(); i++) if (inv.m_8020_(i).m_41720_() instanceof BaubleItem b) left.set(i, b.getCosmeticItem(inv.m_8020_(i)));
		return left;
	}
	public NonNullList<ItemStack> m_7457_(CraftingContainer inv) { return getRemainingItems(inv); }
	public boolean m_8004_(int width, int height) { return width * height > 0; }
	public RecipeSerializer<?> m_7707_() { return SERIALIZER; }
}
