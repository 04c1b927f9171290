/*
 * Defines a shapeless crafting recipe that recolours a single dyeable item: a BagItem, an
 * AdvancedRobe, or a CloakItem whose kind is "standard" or "plain". matches() accepts a grid
 * holding exactly one such item, at least one DyeItem, and nothing else. assemble() then gathers
 * that item and every dye and hands them to DyeableLeatherItem.m_41118_ to produce the coloured
 * copy.
 */
package lorlelix;

import java.util.ArrayList;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class DyeRecipe extends CustomRecipe {
    public DyeRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer inv, Level level) {
        int bags = 0;
        int dyes = 0;
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack s = inv.m_8020_(i);
            if (!s.m_41619_()) {
                // Cloaks of any other kind fall through to the final branch and reject the whole
                // grid.
                if (s.m_41720_() instanceof BagItem
                        || s.m_41720_() instanceof AdvancedRobe
                        || (s.m_41720_() instanceof CloakItem cloak && (cloak.kind.equals("standard") || cloak.kind.equals("plain")))) bags++;
                else if (s.m_41720_() instanceof DyeItem) dyes++;
                else return false;
            }
        }
        // One bag with two dyes matches; two bags, or a bag with no dye, do not.
        return bags == 1 && dyes > 0;
    }

    public ItemStack assemble(CraftingContainer inv, RegistryAccess access) {
        ItemStack bag = ItemStack.f_41583_;
        ArrayList<DyeItem> dyes = new ArrayList<>();
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack s = inv.m_8020_(i);
            // This runs after matches(), so at most one item qualifies; dyes are collected in grid
            // order.
            if (s.m_41720_() instanceof BagItem
                    || s.m_41720_() instanceof AdvancedRobe
                    || (s.m_41720_() instanceof CloakItem cloak && (cloak.kind.equals("standard") || cloak.kind.equals("plain")))) bag = s;
            else if (s.m_41720_() instanceof DyeItem dye) dyes.add(dye);
        }
        // With no qualifying item the result is empty rather than a dyed stack.
        return bag.m_41619_() ? ItemStack.f_41583_ : DyeableLeatherItem.m_41118_(bag, dyes);
    }

    /**
     * At least two cells are needed, one for the item and one for a dye.
     */
    public boolean m_8004_(int width, int height) { return width * height >= 2; }
    public RecipeSerializer<?> m_7707_() { return Content.DYE_SERIALIZER.get(); }
}
