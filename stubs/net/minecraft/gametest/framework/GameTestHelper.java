// Stand-in for Minecraft's GameTestHelper: only the members this mod calls.
package net.minecraft.gametest.framework;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class GameTestHelper {
	private final ServerLevel level;
	private final BlockPos origin;
	private final List<Map.Entry<Long, Runnable>> delayed = new ArrayList<>();
	private long tick;
	private boolean succeeded;

	public GameTestHelper(ServerLevel level, BlockPos origin) { this.level = level; this.origin = origin; }

	public ServerLevel m_177100_() { return level; }
	/**
	 * Adds the offset with no structure rotation, which Minecraft's helper applies.
	 */
	public BlockPos m_177449_(BlockPos relative) { return origin.m_121955_(relative); }
	public void m_246336_(boolean condition, String message) { if (!condition) throw new GameTestAssertException(message); }
	public void m_177412_() { succeeded = true; }
	public void m_177306_(long delay, Runnable task) { delayed.add(Map.entry(tick + delay, task)); }

	public boolean succeeded() { return succeeded; }
	public void tick() {
		tick++;
		for (Map.Entry<Long, Runnable> task : List.copyOf(delayed)) if (task.getKey() <= tick) { delayed.remove(task); task.getValue().run(); }
	}
}
