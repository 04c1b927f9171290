// Stand-in for Minecraft's DyeableLeatherItem: only the members this mod calls.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

public interface DyeableLeatherItem {
	default boolean m_41113_(ItemStack stack) { return stack.m_41782_() && stack.m_41783_().m_128469_("display").m_128441_("color"); }
	default int m_41121_(ItemStack stack) { return m_41113_(stack) ? stack.m_41783_().m_128469_("display").m_128451_("color") : 0xA06540; }

	default void m_41115_(ItemStack stack, int color) {
		CompoundTag display = stack.m_41784_().m_128469_("display");
		display.m_128405_("color", color);
		stack.m_41783_().m_128365_("display", display);
	}

	// mixes the dyes and the item's current colour (if it has one) channel by channel
	static ItemStack m_41118_(ItemStack stack, List<DyeItem> dyes) {
		if (!(stack.m_41720_() instanceof DyeableLeatherItem dyeable)) return ItemStack.f_41583_;
		ItemStack result = stack.m_255036_(1);
		int red = 0, green = 0, blue = 0, parts = 0;
		if (dyeable.m_41113_(stack)) { int c = dyeable.m_41121_(stack); red += c >> 16 & 255; green += c >> 8 & 255; blue += c & 255; parts++; }
		for (DyeItem dye : dyes) { int c = dye.color.color; red += c >> 16 & 255; green += c >> 8 & 255; blue += c & 255; parts++; }
		if (parts == 0) return result;
		// Plain channel averages; Minecraft's dyeArmor also rescales brightness to the average of
		// each colour's strongest channel.
		dyeable.m_41115_(result, (red / parts) << 16 | (green / parts) << 8 | blue / parts);
		return result;
	}
}
