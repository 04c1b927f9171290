// Stand-in for LevelChunk: only the members this mod calls.
package net.minecraft.world.level.chunk;

public class LevelChunk {
}
