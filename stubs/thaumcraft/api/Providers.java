// Stand-in helper for Thaumcraft's API provider registries: entries by id, ordered by priority.
package thaumcraft.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class Providers<T> {
	private record Entry<T>(String id, int priority, T value) {}
	private final List<Entry<T>> entries = new ArrayList<>();

	public synchronized void add(String id, int priority, T value) {
		entries.removeIf(e -> e.id().equals(id));
		entries.add(new Entry<>(id, priority, value));
		entries.sort(Comparator.comparingInt((Entry<T> e) -> -e.priority()));
	}
	public synchronized List<T> values() { return entries.stream().map(Entry::value).toList(); }
}
