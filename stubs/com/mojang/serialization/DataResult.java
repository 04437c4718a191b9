// Stand-in for DataFixerUpper's DataResult: a value, or an error that getOrThrow throws.
package com.mojang.serialization;

public interface DataResult<R> {
	R getOrThrow();

	static <R> DataResult<R> success(R result) {
		return () -> result;
	}

	static <R> DataResult<R> error(String message) {
		return () -> {
			throw new IllegalStateException(message);
		};
	}
}
