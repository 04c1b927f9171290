// Stand-in for Minecraft's FriendlyByteBuf: only the members this mod calls.
package net.minecraft.network;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.DuplicatedByteBuf;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
	public FriendlyByteBuf(ByteBuf source) { super(source); }
	public FriendlyByteBuf m_130130_(int v) { for (; (v & -128) != 0; v >>>= 7) writeByte(v & 127 | 128); writeByte(v); return this; }
	/**
	 * No five-byte cap here; Minecraft throws on a longer VarInt.
	 */
	public int m_130242_() { int v = 0, shift = 0; byte b; do { b = readByte(); v |= (b & 127) << shift; shift += 7; } while (b < 0); return v; }
	/**
	 * max is ignored here and when reading; Minecraft throws when a string exceeds it.
	 */
	public FriendlyByteBuf m_130072_(String s, int max) { byte[] b = s.getBytes(StandardCharsets.UTF_8); m_130130_(b.length); writeBytes(b); return this; }
	public FriendlyByteBuf m_130070_(String s) { return m_130072_(s, 32767); }
	public String m_130136_(int max) { int n = m_130242_(); String s = toString(readerIndex(), n, StandardCharsets.UTF_8); skipBytes(n); return s; }
	public String m_130277_() { return m_130136_(32767); }
	public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }
	public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }
	public FriendlyByteBuf writeBlockPos(BlockPos pos) { writeLong(pos.m_121878_()); return this; }
	public FriendlyByteBuf m_130064_(BlockPos pos) { return writeBlockPos(pos); }
	public BlockPos readBlockPos() { return BlockPos.m_122022_(readLong()); }
	public BlockPos m_130135_() { return readBlockPos(); }
	public FriendlyByteBuf m_130079_(CompoundTag tag) { return writeNbt(tag); }
	public FriendlyByteBuf writeNbt(CompoundTag tag) {
		if (tag == null) writeByte(0);
		else try { NbtIo.m_128941_(tag, new ByteBufOutputStream(this)); } catch (IOException e) { throw new UncheckedIOException(e); }
		return this;
	}
	/**
	 * No size limit, unlike Minecraft's read, which caps the tag size.
	 */
	public CompoundTag m_130261_() { return readAnySizeNbt(); }
	public CompoundTag readAnySizeNbt() {
		if (getByte(readerIndex()) == 0) { readByte(); return null; }
		try { return NbtIo.m_128928_(new ByteBufInputStream(this)); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
	public FriendlyByteBuf m_130055_(ItemStack stack) {
		writeBoolean(!stack.m_41619_());
		// Writes the item's registry name as text, where Minecraft sends a numeric id, and the
		// full tag rather than Forge's share tag.
		if (!stack.m_41619_()) { m_130085_(ForgeRegistries.ITEMS.getKey(stack.m_41720_())); writeByte(stack.m_41613_()); m_130079_(stack.m_41783_()); }
		return this;
	}
	public ItemStack m_130267_() {
		if (!readBoolean()) return ItemStack.f_41583_;
		ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(m_130281_()), readByte());
		stack.m_41751_(m_130261_());
		return stack;
	}
}
