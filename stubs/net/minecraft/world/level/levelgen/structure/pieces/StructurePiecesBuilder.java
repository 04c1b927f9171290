// Stand-in for Minecraft's StructurePiecesBuilder: only the members this mod calls.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class StructurePiecesBuilder {
	private final List<StructurePiece> pieces = new ArrayList<>();

	public void addPiece(StructurePiece piece) { pieces.add(piece); }
	public StructurePiece findCollisionPiece(BoundingBox box) { return pieces.stream().filter(p -> p.getBoundingBox().m_71049_(box)).findFirst().orElse(null); }
	public PiecesContainer build() { return new PiecesContainer(List.copyOf(pieces)); }
}
