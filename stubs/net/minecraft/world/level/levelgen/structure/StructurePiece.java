// Stand-in for Minecraft's StructurePiece: only the members this mod calls.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
	protected final StructurePieceType f_73376_;
	protected int f_73384_;
	protected BoundingBox f_73383_;

	protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox box) { f_73376_ = type; f_73384_ = genDepth; f_73383_ = box; }
	protected StructurePiece(StructurePieceType type, CompoundTag tag) {
		this(type, tag.m_128451_("GD"), box(tag.m_128465_("BB")));
	}
	/**
	 * An array that is not six long gives a box at the origin here, whereas Minecraft throws on an
	 * invalid bounding box.
	 */
	private static BoundingBox box(int[] b) { return b.length == 6 ? new BoundingBox(b[0], b[1], b[2], b[3], b[4], b[5]) : new BoundingBox(0, 0, 0, 0, 0, 0); }

	protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);
	public abstract void m_213694_(WorldGenLevel level, StructureManager structures, ChunkGenerator generator, RandomSource random, BoundingBox clip, ChunkPos chunk, BlockPos pivot);
	public BoundingBox m_73547_() { return getBoundingBox(); }
	public BoundingBox getBoundingBox() { return f_73383_; }
	public void m_6324_(int x, int y, int z) { f_73383_.m_162367_(x, y, z); }
}
