// Stand-in for Thaumcraft's API ResearchCategories: research enablement switches.
package thaumcraft.api.research;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

public final class ResearchCategories {
	private static final Map<String, BooleanSupplier> ENABLEMENT = new ConcurrentHashMap<>();

	public static void registerEnablement(String key, BooleanSupplier enabled) { ENABLEMENT.put(key, enabled); }
	public static boolean enabled(String key) { BooleanSupplier s = key == null ? null : ENABLEMENT.get(key); return s == null || s.getAsBoolean(); }
}
