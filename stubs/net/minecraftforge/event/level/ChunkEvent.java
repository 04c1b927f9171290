// Stand-in for Forge's ChunkEvent: only the members this mod calls.
package net.minecraftforge.event.level;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.eventbus.api.Event;

/**
 * Extends Event, not Forge's LevelEvent, so keeps no level.
 */
public class ChunkEvent extends Event {
	private final ChunkAccess chunk;
	public ChunkEvent(ChunkAccess chunk) { this.chunk = chunk; }
	public ChunkAccess getChunk() { return chunk; }

	public static class Load extends ChunkEvent { public Load(ChunkAccess chunk) { super(chunk); } }
	public static class Unload extends ChunkEvent { public Unload(ChunkAccess chunk) { super(chunk); } }
}
