// Stand-in for the Thaumcraft revival's AspectCatalog: only the members this mod calls.
package tc4revival.aspect;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class AspectCatalog {
	private final Map<String, Aspect> byTag = new LinkedHashMap<>();
	private final List<Aspect> all;
	private final List<Aspect> primals;

	public AspectCatalog(List<Aspect> aspects) {
		aspects.forEach(a -> byTag.put(a.tag(), a));
		all = List.copyOf(aspects);
		primals = all.stream().filter(a -> a.components().isEmpty()).toList();
	}

	public Optional<Aspect> find(String tag) { return Optional.ofNullable(tag == null ? null : byTag.get(tag)); }
	public Aspect require(String tag) { return find(tag).orElseThrow(() -> new IllegalArgumentException("Unknown aspect " + tag)); }
	public List<Aspect> all() { return all; }
	public List<Aspect> primals() { return primals; }
}
