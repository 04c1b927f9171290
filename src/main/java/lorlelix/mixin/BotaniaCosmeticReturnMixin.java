/*
 * Runs when Botania's cosmetic removal recipe returns its remainders, walks the crafting grid slot
 * by slot and fills any remainder left empty under a cloak or gear stack that carries a cosmetic.
 */
package lorlelix.mixin;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vazkii.botania.api.item.CosmeticAttachable;

import lorlelix.CloakItem;
import lorlelix.WGAccessories;

/**
 * Botania's cosmetic removal recipe: for cloaks and gear whose slot would be
 * left empty, hands back a single copy of the attached cosmetic.
 */
@Pseudo
@Mixin(targets = "vazkii.botania.common.crafting.recipe.CosmeticRemoveRecipe", remap = false)
public class BotaniaCosmeticReturnMixin {

    @Inject(method = {"getRemainingItems(Lnet/minecraft/world/inventory/CraftingContainer;)Lnet/minecraft/core/NonNullList;",
            "m_7457_(Lnet/minecraft/world/inventory/CraftingContainer;)Lnet/minecraft/core/NonNullList;"}, at = @At("RETURN"), remap = false)
    private void wg$returnCosmetic(CraftingContainer grid, CallbackInfoReturnable<NonNullList<ItemStack>> cir)
    {
        // This is the list Botania returns, so setting entries on it changes the result without a
        // new return value; it is indexed in step with the grid slots.
        NonNullList<ItemStack> remaining = cir.getReturnValue();
        for(int i = 0; i < grid.m_6643_(); ++i)
        {
            ItemStack stack = grid.m_8020_(i);
            // A remainder Botania already placed in a slot is never overwritten.
            if((stack.m_41720_() instanceof CloakItem || stack.m_41720_() instanceof WGAccessories.Gear)
                    && stack.m_41720_() instanceof CosmeticAttachable attachable
                    && remaining.get(i).m_41619_())
            {
                ItemStack cosmetic = attachable.getCosmeticItem(stack);
                // An empty cosmetic leaves the slot's remainder empty instead of storing an empty
                // stack.
                if(!cosmetic.m_41619_()) remaining.set(i, cosmetic.m_255036_(1));
            }
        }
    }
}
