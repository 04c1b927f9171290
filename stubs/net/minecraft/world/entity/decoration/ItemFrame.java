// Stand-in for Minecraft's ItemFrame: only the members this mod calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemFrame extends HangingEntity {
	private ItemStack item = ItemStack.f_41583_;

	public ItemFrame(EntityType<? extends ItemFrame> type, Level level) { super(type, level); }
	public ItemFrame(Level level, BlockPos pos, Direction direction) { super(EntityType.f_20462_, level, pos, direction); }

	public ItemStack m_31822_() { return item; }
	/**
	 * The full stack is copied and the flag is ignored here, unlike Minecraft, which keeps one
	 * item and uses the flag to update neighbours.
	 */
	public void m_31789_(ItemStack stack, boolean update) { item = stack.m_41777_(); }

	@Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag())); }
	@Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); item = tag.m_128441_("Item") ? ItemStack.m_41712_(tag.m_128469_("Item")) : ItemStack.f_41583_; }
}
