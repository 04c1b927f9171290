// Stand-in for the Thaumcraft revival's PlayerKnowledge: one player's aspect pool, scans and research.
package tc4revival.research;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectCatalog;

public class PlayerKnowledge {
	public enum ScanKind { OBJECT, ENTITY, PHENOMENON }
	public enum ScanMode { THAUMOMETER }

	private final AspectCatalog catalog;
	private final Map<Aspect, Integer> pool = new LinkedHashMap<>();
	private final Set<String> scans = new LinkedHashSet<>();
	private final Set<String> research = new LinkedHashSet<>();

	public PlayerKnowledge(AspectCatalog catalog) { this.catalog = catalog; }

	public boolean knows(Aspect aspect) { return pool.containsKey(aspect); }
	public void discover(Aspect aspect) { pool.putIfAbsent(aspect, 0); }
	public void changePool(Aspect aspect, short amount) { pool.merge(aspect, (int) amount, (a, b) -> Math.max(0, a + b)); }
	public Map<Aspect, Integer> knownAspects() { return Collections.unmodifiableMap(pool); }
	public boolean scanned(ScanKind kind, String identity) { return scans.contains(kind + ":" + identity); }
	public void markScanned(ScanKind kind, String identity) { scans.add(kind + ":" + identity); }
	public void clearScans() { scans.clear(); }
	public void rememberResearch(String key) { research.add(key); }
	public Set<String> researchMarkers() { return Collections.unmodifiableSet(research); }

	public PlayerKnowledge copy() {
		PlayerKnowledge out = new PlayerKnowledge(catalog);
		out.pool.putAll(pool);
		out.scans.addAll(scans);
		out.research.addAll(research);
		return out;
	}
}
