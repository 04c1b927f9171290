// Stand-in for Forge's ChunkRenderTypeSet: only the members this mod calls.
package net.minecraftforge.client;

public final class ChunkRenderTypeSet {
	private static final ChunkRenderTypeSet NONE = new ChunkRenderTypeSet();
	private ChunkRenderTypeSet() {}
	public static ChunkRenderTypeSet none() { return NONE; }
}
