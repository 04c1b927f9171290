// Stand-in for StructurePiecesBuilder: only the members this mod calls.
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePiecesBuilder {
}
