// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: only the members this mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
	private final BlockPos pos;
	private final CompoundTag tag;

	/**
	 * Unlike Minecraft's packet, no block entity type is stored here.
	 */
	private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) { this.pos = pos; this.tag = tag.m_128431_().isEmpty() ? null : tag; }
	public static ClientboundBlockEntityDataPacket create(BlockEntity be) { return new ClientboundBlockEntityDataPacket(be.m_58899_(), be.m_5995_()); }
	public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) { return create(be); }
	public CompoundTag m_131708_() { return tag; }
}
