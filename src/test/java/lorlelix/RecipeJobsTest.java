/*
 * Loads the jaltabex:dye_bag recipe from a new RecipeManager and feeds it a 3 by 3 crafting grid:
 * a bag with a dye must match and assemble into a dyed copy, while a grid that also holds a
 * storage cloak, or holds the bag alone, must not match.
 */
package lorlelix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The mod's recipe types that no game test reaches, run through the registered serializers. */
@ExtendWith(OnHost.class)
class RecipeJobsTest {
	@Test
	void dyeRecipeDyesOneBagRobeOrPlainCloak() {
		DyeRecipe recipe = (DyeRecipe) new RecipeManager().m_44043_(new ResourceLocation("jaltabex", "dye_bag")).orElseThrow();
		TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
		grid.m_6836_(0, new ItemStack(Content.BAG.get()));
		grid.m_6836_(1, new ItemStack(Items.f_42498_));
		assertTrue(recipe.matches(grid, null));
		ItemStack dyed = recipe.assemble(grid, new RegistryAccess() {});
		assertTrue(((DyeableLeatherItem) dyed.m_41720_()).m_41113_(dyed), "the copy is dyed");
		// Slot 2 adds the storage cloak next to the bag and dye, so the whole grid must now be
		// refused.
		grid.m_6836_(2, new ItemStack(Content.CLOAKS.get("cloak_storage").get()));
		assertFalse(recipe.matches(grid, null), "a storage cloak is not dyed");
		// Clearing slots 2 and 1 leaves only the bag in slot 0, which is the no-dye case.
		grid.m_6836_(2, ItemStack.f_41583_);
		grid.m_6836_(1, ItemStack.f_41583_);
		assertFalse(recipe.matches(grid, null), "no dye, no recipe");
	}
}
