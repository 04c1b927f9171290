// Stand-in for StructurePoolElement: only the members this mod calls.
package net.minecraft.world.level.levelgen.structure.pools;

public class StructurePoolElement {
}
