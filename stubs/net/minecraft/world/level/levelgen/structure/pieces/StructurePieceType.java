// Stand-in for Minecraft's StructurePieceType: only the members this mod calls.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

@FunctionalInterface
public interface StructurePieceType {
	StructurePiece m_210000_(StructurePieceSerializationContext context, CompoundTag tag);
}
