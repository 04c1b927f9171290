// Stand-in for Forge's PlayerInteractEvent: only the members this mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class PlayerInteractEvent extends PlayerEvent {
	public PlayerInteractEvent(Player player) { super(player); }

	public static class RightClickBlock extends PlayerInteractEvent {
		/**
		 * Hand, pos and hit are dropped; Forge stores them.
		 */
		public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hit) { super(player); }
		@Override public boolean isCancelable() { return true; }
	}
}
