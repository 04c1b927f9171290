// Stand-in for Thaumcraft's API VisNetHandler: vis drained from registered endpoints in range.
package thaumcraft.api.visnet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import thaumcraft.api.aspects.Aspect;

public final class VisNetHandler {
	private static final List<VisEndpoint> ENDPOINTS = new CopyOnWriteArrayList<>();

	public static void register(VisEndpoint endpoint) { ENDPOINTS.add(endpoint); }
	public static void unregister(VisEndpoint endpoint) { ENDPOINTS.remove(endpoint); }

	public static int drainVis(Level level, BlockPos pos, Aspect aspect, int amount) {
		int drained = 0;
		for (VisEndpoint e : ENDPOINTS) {
			if (drained >= amount) break;
			if (e.level() != level || !e.valid() || !e.source() || e.key().pos().m_123331_(pos) > (double) e.range() * e.range()) continue;
			drained += Math.max(0, e.drain(aspect.unwrap(), amount - drained));
		}
		return drained;
	}
}
