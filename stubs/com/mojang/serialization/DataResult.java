// Stand-in for DataFixerUpper's DataResult: only the members this mod calls.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Supplier;

public class DataResult<R> {
	private final Optional<R> result;

	private DataResult(Optional<R> result) { this.result = result; }
	public static <R> DataResult<R> success(R result) { return new DataResult<>(Optional.of(result)); }
	/**
	 * This stub drops the message. DataFixerUpper keeps it for error reporting.
	 */
	public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(Optional.empty()); }
	public Optional<R> result() { return result; }
}
