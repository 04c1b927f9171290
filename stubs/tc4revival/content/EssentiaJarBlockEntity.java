// Stand-in for the Thaumcraft revival's EssentiaJarBlockEntity: a warded jar holding up to 64 of one aspect.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;

public class EssentiaJarBlockEntity extends BlockEntity implements EssentiaTransport, TCArcane.Ticking {
	private static final int CAPACITY = 64;
	private Aspect aspect, filter;
	private int amount;

	public EssentiaJarBlockEntity(BlockPos pos, BlockState state) { super(TCArcane.ESSENTIA_JAR_TILE.get(), pos, state); }

	public int amount() { return amount; }
	public Aspect aspect() { return aspect; }
	public boolean contains(Aspect type, int count) { return type != null && type == aspect && amount >= count; }

	public int addToContainer(Aspect type, int count) {
		if (type == null || count <= 0 || filter != null && type != filter || aspect != null && type != aspect) return count;
		int added = Math.min(count, CAPACITY - amount);
		if (added > 0) { aspect = type; amount += added; m_6596_(); }
		return count - added;
	}

	public boolean takeFromContainer(Aspect type, int count) {
		if (!contains(type, count) || count <= 0) return false;
		amount -= count;
		if (amount == 0) aspect = null;
		m_6596_();
		return true;
	}

	public void readItem(ItemStack stack) { if (stack.m_41782_()) read(stack.m_41783_()); m_6596_(); }

	public void tick() {
		EssentiaTransport above = f_58857_ == null ? null : f_58857_.m_7702_(f_58858_.m_7494_()) instanceof EssentiaTransport t ? t : null;
		if (above == null || !above.connectable(Direction.DOWN) || !above.canOutput(Direction.DOWN) || above.suction(Direction.DOWN) >= suction(Direction.UP)) return;
		Aspect type = above.essentiaType(Direction.DOWN);
		if (type != null && addToContainer(type, 1) == 0 && above.takeEssentia(type, 1, Direction.DOWN) != 1) takeFromContainer(type, 1);
	}

	public boolean connectable(Direction side) { return side == Direction.UP; }
	public boolean canInput(Direction side) { return side == Direction.UP; }
	public boolean canOutput(Direction side) { return side == Direction.UP; }
	public Aspect suctionType(Direction side) { return filter != null ? filter : aspect; }
	public int suction(Direction side) { return amount >= CAPACITY ? 0 : filter != null ? 64 : 32; }
	public int minimumSuction() { return filter != null ? 64 : 32; }
	public Aspect essentiaType(Direction side) { return aspect; }
	public int essentiaAmount(Direction side) { return amount; }
	public int takeEssentia(Aspect type, int count, Direction side) { return canOutput(side) && takeFromContainer(type, count) ? count : 0; }
	public int addEssentia(Aspect type, int count, Direction side) { return canInput(side) ? count - addToContainer(type, count) : 0; }

	private void read(CompoundTag tag) {
		aspect = TCAspects.catalog().find(tag.m_128461_("Aspect")).orElse(null);
		amount = aspect == null ? 0 : Math.max(0, Math.min(CAPACITY, tag.m_128451_("Amount")));
		filter = TCAspects.catalog().find(tag.m_128461_("AspectFilter")).orElse(null);
	}

	public void m_142466_(CompoundTag tag) { super.m_142466_(tag); read(tag); }
	protected void m_183515_(CompoundTag tag) {
		super.m_183515_(tag);
		if (aspect != null) { tag.m_128359_("Aspect", aspect.tag()); tag.m_128405_("Amount", amount); }
		if (filter != null) tag.m_128359_("AspectFilter", filter.tag());
	}
}
