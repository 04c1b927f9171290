// Stand-in for Minecraft's Holder: only the members this mod calls.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
	T m_203334_();
	Optional<ResourceKey<T>> m_203543_();

	record Reference<T>(ResourceKey<T> key, T m_203334_) implements Holder<T> {
		public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }
	}
}
