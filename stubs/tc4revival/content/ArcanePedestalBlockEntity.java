// Stand-in for the Thaumcraft revival's ArcanePedestalBlockEntity: a one-item pedestal.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ArcanePedestalBlockEntity extends BlockEntity {
	private ItemStack item = ItemStack.f_41583_;

	public ArcanePedestalBlockEntity(BlockPos pos, BlockState state) { super(TCArcane.ARCANE_PEDESTAL_TILE.get(), pos, state); }

	public ItemStack m_8020_(int slot) { return slot == 0 ? item : ItemStack.f_41583_; }
	public void m_6836_(int slot, ItemStack stack) { if (slot == 0) { item = stack; m_6596_(); } }

	public void m_142466_(CompoundTag tag) { super.m_142466_(tag); item = ItemStack.m_41712_(tag.m_128469_("Item")); }
	protected void m_183515_(CompoundTag tag) { super.m_183515_(tag); tag.m_128365_("Item", item.m_41739_(new CompoundTag())); }
}
