// Stand-in for Forge's ITag: only the members this mod calls.
package net.minecraftforge.registries.tags;

import java.util.stream.Stream;

public interface ITag<V> extends Iterable<V> {
	boolean isEmpty();
	boolean contains(V value);
	Stream<V> stream();
}
