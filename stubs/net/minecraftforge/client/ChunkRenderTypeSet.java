// Stand-in for ChunkRenderTypeSet: only the members this mod calls.
package net.minecraftforge.client;

public class ChunkRenderTypeSet {
}
