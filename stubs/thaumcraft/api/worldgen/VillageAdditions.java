// Stand-in for Thaumcraft's API VillageAdditions: only the members this mod calls.
package thaumcraft.api.worldgen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public final class VillageAdditions {
	public static final List<BiConsumer<Structure.GenerationContext, StructurePiecesBuilder>> ADDITIONS = new CopyOnWriteArrayList<>();

	public static void register(BiConsumer<Structure.GenerationContext, StructurePiecesBuilder> addition) { ADDITIONS.add(addition); }
}
