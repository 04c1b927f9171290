// Stand-in for Minecraft's BlockEntity (with Forge's additions): only the members this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockEntity implements ICapabilityProvider {
	private final BlockEntityType<?> type;
	protected Level f_58857_, level;
	protected final BlockPos f_58858_, worldPosition;
	protected boolean f_58859_;
	private BlockState blockState;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; f_58858_ = worldPosition = pos.m_7949_(); blockState = state; }

	public BlockEntityType<?> m_58903_() { return type; }
	public Level m_58904_() { return getLevel(); }
	public Level getLevel() { return f_58857_; }
	public void m_142339_(Level level) { f_58857_ = this.level = level; }
	public BlockPos m_58899_() { return getBlockPos(); }
	public BlockPos getBlockPos() { return f_58858_; }
	public BlockState m_58900_() { return getBlockState(); }
	public BlockState getBlockState() { return blockState; }
	public void m_155250_(BlockState state) { blockState = state; }
	public void m_6596_() { setChanged(); }
	/**
	 * This stub only marks the chunk unsaved, while Minecraft's setChanged also updates the
	 * comparator output of neighbouring blocks.
	 */
	public void setChanged() { if (f_58857_ != null) f_58857_.m_46745_(f_58858_).m_8092_(true); }
	public boolean m_58901_() { return f_58859_; }
	public void m_7651_() { setRemoved(); }
	public void setRemoved() { f_58859_ = true; invalidateCaps(); }
	public void m_6339_() { f_58859_ = false; }
	public boolean m_7531_(int id, int param) { return false; }

	public void m_142466_(CompoundTag tag) { load(tag); }
	public void load(CompoundTag tag) {}
	protected void m_183515_(CompoundTag tag) { saveAdditional(tag); }
	protected void saveAdditional(CompoundTag tag) {}
	public CompoundTag m_187482_() { return saveWithoutMetadata(); }
	public CompoundTag saveWithoutMetadata() { CompoundTag tag = new CompoundTag(); m_183515_(tag); return tag; }
	public CompoundTag m_187480_() {
		CompoundTag tag = m_187482_();
		ResourceLocation id = ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type);
		if (id != null) tag.m_128359_("id", id.toString());
		tag.m_128405_("x", f_58858_.m_123341_()); tag.m_128405_("y", f_58858_.m_123342_()); tag.m_128405_("z", f_58858_.m_123343_());
		return tag;
	}
	public CompoundTag m_5995_() { return getUpdateTag(); }
	public CompoundTag getUpdateTag() { return new CompoundTag(); }
	public Packet<ClientGamePacketListener> m_58483_() { return getUpdatePacket(); }
	public Packet<ClientGamePacketListener> getUpdatePacket() { return null; }

	// Forge's additions
	@Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }
	public void invalidateCaps() {}
	public void reviveCaps() {}
	public void onLoad() {}
	public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket packet) { if (packet.m_131708_() != null) m_142466_(packet.m_131708_()); }
	public ModelData getModelData() { return ModelData.EMPTY; }
	public void requestModelDataUpdate() {}
	public AABB getRenderBoundingBox() { return new AABB(f_58858_); }
}
