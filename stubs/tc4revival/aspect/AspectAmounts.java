// Stand-in for the Thaumcraft revival's AspectAmounts: an ordered aspect -> amount map.
package tc4revival.aspect;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AspectAmounts {
	private final LinkedHashMap<Aspect, Integer> amounts = new LinkedHashMap<>();

	public AspectAmounts add(Aspect aspect, int amount) { amounts.merge(aspect, amount, Integer::sum); return this; }
	public AspectAmounts remove(Aspect aspect, int amount) {
		int left = amount(aspect) - amount;
		if (left > 0) amounts.put(aspect, left); else amounts.remove(aspect);
		return this;
	}
	public AspectAmounts merge(AspectAmounts other) { other.amounts.forEach((a, n) -> amounts.merge(a, n, Math::max)); return this; }
	public int amount(Aspect aspect) { return amounts.getOrDefault(aspect, 0); }
	public boolean contains(Aspect aspect) { return amounts.containsKey(aspect); }
	public boolean isEmpty() { return amounts.isEmpty(); }
	public int total() { return amounts.values().stream().mapToInt(Integer::intValue).sum(); }
	public List<Aspect> aspects() { return List.copyOf(amounts.keySet()); }
	public List<Aspect> alphabetical() { return amounts.keySet().stream().sorted(Comparator.comparing(Aspect::tag)).toList(); }
	public Map<Aspect, Integer> view() { return Collections.unmodifiableMap(amounts); }
	public AspectAmounts copy() { AspectAmounts out = new AspectAmounts(); out.amounts.putAll(amounts); return out; }
	public boolean equals(Object o) { return o instanceof AspectAmounts other && amounts.equals(other.amounts); }
	public int hashCode() { return amounts.hashCode(); }
	public String toString() { return amounts.toString(); }
}
