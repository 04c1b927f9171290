// Stand-in for Minecraft's StructurePieceSerializationContext: only the members this mod calls (none: it is handed through).
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePieceSerializationContext {
}
