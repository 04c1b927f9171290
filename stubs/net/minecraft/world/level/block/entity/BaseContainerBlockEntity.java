// Stand-in for Minecraft's BaseContainerBlockEntity: only the members this mod calls. A block entity holding items,
// offered to item handlers on every side.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.wrapper.InvWrapper;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
	protected NonNullList<ItemStack> items;
	private LazyOptional<?> handler = LazyOptional.of(() -> new InvWrapper(this));

	protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int size) { super(type, pos, state); items = NonNullList.m_122780_(size, ItemStack.f_41583_); }

	@Override public int m_6643_() { return items.size(); }
	@Override public boolean m_7983_() { return items.stream().allMatch(ItemStack::m_41619_); }
	@Override public ItemStack m_8020_(int slot) { return items.get(slot); }
	@Override public ItemStack m_7407_(int slot, int amount) { ItemStack out = ContainerHelper.m_18969_(items, slot, amount); if (!out.m_41619_()) m_6596_(); return out; }
	@Override public ItemStack m_8016_(int slot) { return ContainerHelper.m_18966_(items, slot); }
	@Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); m_6596_(); }
	/**
	 * This stub always returns true, unlike Minecraft, which checks that the block entity is still
	 * in place and the player is within reach.
	 */
	@Override public boolean m_6542_(Player player) { return true; }
	public int m_18947_(Item item) { return items.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum(); }
	@Override public void m_6211_() { items.clear(); }
	@Override public void load(CompoundTag tag) { items = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_); ContainerHelper.m_18980_(tag, items); }
	@Override protected void saveAdditional(CompoundTag tag) { ContainerHelper.m_18973_(tag, items); }
	@Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return cap == ForgeCapabilities.ITEM_HANDLER && !f_58859_ ? handler.cast() : super.getCapability(cap, side); }
	@Override public void invalidateCaps() { handler.invalidate(); }
	@Override public void reviveCaps() { handler = LazyOptional.of(() -> new InvWrapper(this)); }
}
