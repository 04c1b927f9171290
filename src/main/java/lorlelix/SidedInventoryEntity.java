/*
 * Base block entity that exposes its container through Forge's item-handler capability. A null
 * side gets a wrapper over every slot, while each of the six sides gets a SidedInvWrapper. All of
 * them are created lazily and cached per entity. getCapability picks among them, invalidateCaps
 * invalidates them together, and onDataPacket loads the packet's tag.
 */
package lorlelix;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

// Block entity holding a sided inventory: each face sees the slots that m_7071_ gives it, no face sees all of them.
public abstract class SidedInventoryEntity extends BlockEntity implements WorldlyContainer {
	private final LazyOptional<IItemHandler> all = LazyOptional.of(() -> new InvWrapper(this));
	/**
	 * Indexed by Direction ordinal and filled for all six sides in the constructor.
	 */
	private final LazyOptional<?>[] sides = new LazyOptional<?>[6];

	public SidedInventoryEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
		for (Direction side : Direction.values()) sides[side.ordinal()] = LazyOptional.of(() -> new SidedInvWrapper(this, side));
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		// f_58859_ is the removed flag: once the entity is removed, or for any other capability,
		// the request goes to the superclass.
		if (cap != ForgeCapabilities.ITEM_HANDLER || f_58859_) return super.getCapability(cap, side);
		return (side == null ? all : sides[side.ordinal()]).cast();
	}

	@Override
	public void invalidateCaps() {
		super.invalidateCaps();
		all.invalidate();
		// All seven handlers are invalidated together, so holders of the old optionals see them
		// become empty.
		for (LazyOptional<?> handler : sides) handler.invalidate();
	}

	// the client takes the update tag that the subclasses write in m_5995_
	@Override
	public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket packet) {
		// A packet without a tag leaves the entity unchanged.
		if (packet.m_131708_() != null) m_142466_(packet.m_131708_());
	}
}
