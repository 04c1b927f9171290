// Stand-in for Minecraft's Containers: only the members this mod calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
	public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
		// One entity, no scatter; Minecraft splits stacks into randomly flung pieces.
		if (!stack.m_41619_()) level.m_7967_(new ItemEntity(level, x, y, z, stack.m_41620_(stack.m_41613_())));
	}

	public static void m_19002_(Level level, BlockPos pos, Container container) {
		for (int i = 0; i < container.m_6643_(); i++) m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container.m_8020_(i));
	}
}
