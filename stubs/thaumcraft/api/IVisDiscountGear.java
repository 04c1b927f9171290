// Stand-in for Thaumcraft's API IVisDiscountGear: only the members this mod calls.
package thaumcraft.api;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import thaumcraft.api.aspects.Aspect;

public interface IVisDiscountGear {
	int getVisDiscount(ItemStack stack, Player player, Aspect aspect);
}
