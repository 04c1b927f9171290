// Stand-in for Minecraft's PoolElementStructurePiece: only the members this mod calls.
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
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;

public class PoolElementStructurePiece extends StructurePiece {
	protected final StructurePoolElement f_72598_;

	public PoolElementStructurePiece(StructurePieceType type, StructurePoolElement element, BoundingBox box) { super(type, 0, box); f_72598_ = element; }
	public StructurePoolElement getElement() { return f_72598_; }
	/**
	 * Saves nothing, where Minecraft stores position, element and rotation.
	 */
	@Override protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {}
	/**
	 * Places no blocks, unlike Minecraft.
	 */
	@Override public void m_213694_(WorldGenLevel level, StructureManager structures, ChunkGenerator generator, RandomSource random, BoundingBox clip, ChunkPos chunk, BlockPos pivot) {}
}
