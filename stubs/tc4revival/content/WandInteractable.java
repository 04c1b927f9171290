// Stand-in for the Thaumcraft revival's WandInteractable: what a block does when a casting wand is used on it.
package tc4revival.content;

import java.util.Optional;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public interface WandInteractable {
	default InteractionResult onWandUseFirst(ItemStack wand, UseOnContext context) { return InteractionResult.PASS; }
	default Optional<ItemStack> onWandUse(Level level, ItemStack wand, Player player) { return Optional.empty(); }
	default void onWandUseTick(ItemStack wand, Player player, int ticks) {}
	default void onWandRelease(ItemStack wand, Level level, Player player, int ticks) {}
}
