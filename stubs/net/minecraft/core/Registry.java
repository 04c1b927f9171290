// Stand-in for Minecraft's Registry: only the members this mod calls.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
	ResourceKey<? extends Registry<T>> m_123023_();
	T m_7745_(ResourceLocation id);
	ResourceLocation m_7981_(T value);
	Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);
	default Holder.Reference<T> m_246971_(ResourceKey<T> key) { return m_203636_(key).orElseThrow(() -> new IllegalStateException("Missing key in " + m_123023_() + ": " + key)); }
	/**
	 * Only answers lookups by key; Minecraft's lookup also lists elements and tags.
	 */
	default HolderLookup.RegistryLookup<T> asLookup() { return this::m_203636_; }
	static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) { ((MappedRegistry<V>) registry).register(ResourceKey.m_135785_(registry.m_123023_(), id), value); return value; }
}
