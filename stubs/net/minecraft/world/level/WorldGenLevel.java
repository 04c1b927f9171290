// Stand-in for Minecraft's WorldGenLevel: only the members this mod calls.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface WorldGenLevel extends LevelAccessor {
	/**
	 * Casts itself; Minecraft's world-gen regions return the server level they wrap.
	 */
	default ServerLevel m_6018_() { return (ServerLevel) this; }
}
