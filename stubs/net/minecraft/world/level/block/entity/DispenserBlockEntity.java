// Stand-in for Minecraft's DispenserBlockEntity: only the members this mod calls. Nine slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class DispenserBlockEntity extends BaseContainerBlockEntity {
	public DispenserBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.f_58922_, pos, state, 9); }
	// puts the stack in the first empty slot and returns that slot, or -1
	public int addItem(ItemStack stack) {
		for (int i = 0; i < items.size(); i++) if (items.get(i).m_41619_()) { m_6836_(i, stack); return i; }
		return -1;
	}
}
