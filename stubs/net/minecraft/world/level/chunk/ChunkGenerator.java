// Stand-in for ChunkGenerator: only the members this mod calls.
package net.minecraft.world.level.chunk;

public class ChunkGenerator {
}
