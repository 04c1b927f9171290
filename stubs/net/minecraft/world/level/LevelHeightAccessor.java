// Stand-in for Minecraft's LevelHeightAccessor: only the members this mod calls. Overworld heights.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
	default int m_141937_() { return -64; }
	default int m_151558_() { return getMaxBuildHeight(); }
	default int getMaxBuildHeight() { return 320; }
}
