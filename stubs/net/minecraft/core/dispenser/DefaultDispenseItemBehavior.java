// Stand-in for Minecraft's DefaultDispenseItemBehavior: only the members this mod calls.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;

public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
	public final ItemStack dispense(BlockSource source, ItemStack stack) { return execute(source, stack); }

	/**
	 * Unlike Minecraft, no sound, particles or throw velocity; the item sits still 0.7 blocks out
	 * from the centre.
	 */
	protected ItemStack execute(BlockSource source, ItemStack stack) {
		Direction side = source.getBlockState().m_61143_(DispenserBlock.FACING);
		BlockPos pos = source.getPos();
		source.getLevel().m_7967_(new ItemEntity(source.getLevel(), pos.m_123341_() + .5 + .7 * side.m_122429_(), pos.m_123342_() + .5 + .7 * side.m_122430_(), pos.m_123343_() + .5 + .7 * side.m_122431_(), stack.m_41620_(1)));
		return stack;
	}
}
