// Stand-in for Forge's LazyOptional: a lazily resolved value that can be invalidated.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {
	private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
	private Supplier<? extends T> supplier;
	private T value;
	private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }
	public static <T> LazyOptional<T> of(Supplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }
	@SuppressWarnings("unchecked")
	public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }
	@SuppressWarnings("unchecked")
	public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
	private synchronized T get() {
		// A null from the supplier is not cached; Forge throws instead.
		if (value == null && supplier != null) value = supplier.get();
		return supplier == null ? null : value;
	}
	public boolean isPresent() { return get() != null; }
	public void ifPresent(Consumer<? super T> consumer) { T v = get(); if (v != null) consumer.accept(v); }
	public Optional<T> resolve() { return Optional.ofNullable(get()); }
	public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) { T v = get(); return v == null ? empty() : LazyOptional.of(() -> mapper.apply(v)); }
	public T orElse(T other) { T v = get(); return v != null ? v : other; }
	public <X extends Throwable> T orElseThrow(Supplier<? extends X> exception) throws X { T v = get(); if (v == null) throw exception.get(); return v; }
	/**
	 * Forge also runs its invalidation listeners here.
	 */
	public synchronized void invalidate() { supplier = null; value = null; }
}
