// Stand-in for Forge's PlayerEvent: only the members this mod calls.
package net.minecraftforge.event.entity.player;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
	public PlayerEvent(Player player) { super(player); }
	@Override public Player getEntity() { return (Player) super.getEntity(); }

	public static class ItemCraftedEvent extends PlayerEvent {
		private final ItemStack crafting;
		private final Container inventory;
		public ItemCraftedEvent(Player player, ItemStack crafting, Container inventory) { super(player); this.crafting = crafting; this.inventory = inventory; }
		public ItemStack getCrafting() { return crafting; }
		public Container getInventory() { return inventory; }
	}

	public static class BreakSpeed extends PlayerEvent {
		private final BlockState state;
		private final Optional<BlockPos> position;
		/**
		 * Forge also keeps the original speed apart from the new one; this stub only holds the
		 * changing value.
		 */
		private float newSpeed;
		public BreakSpeed(Player player, BlockState state, float original, BlockPos pos) { super(player); this.state = state; this.newSpeed = original; this.position = Optional.ofNullable(pos); }
		@Override public boolean isCancelable() { return true; }
		public BlockState getState() { return state; }
		public Optional<BlockPos> getPosition() { return position; }
		public float getNewSpeed() { return newSpeed; }
		public void setNewSpeed(float newSpeed) { this.newSpeed = newSpeed; }
	}
}
