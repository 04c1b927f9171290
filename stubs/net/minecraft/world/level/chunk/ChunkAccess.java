// Stand-in for Minecraft's ChunkAccess: only the members this mod calls.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public abstract class ChunkAccess {
	protected final ChunkPos f_187604_;
	private boolean unsaved;

	protected ChunkAccess(ChunkPos pos) { f_187604_ = pos; }
	public boolean m_6344_() { return unsaved; }
	public void m_8092_(boolean unsaved) { this.unsaved = unsaved; }
}
