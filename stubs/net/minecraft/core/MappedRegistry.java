// Stand-in for Minecraft's MappedRegistry: only the members this mod calls.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
	public Holder.Reference<T> register(ResourceKey<T> id, T value) {
		Holder.Reference<T> holder = new Holder.Reference<>(id, value);
		byId.put(id.m_135782_(), holder);
		byValue.put(value, holder);
		return holder;
	}
	public ResourceKey<? extends Registry<T>> m_123023_() { return key; }
	public T m_7745_(ResourceLocation id) { Holder.Reference<T> h = byId.get(id); return h == null ? null : h.m_203334_(); }
	public ResourceLocation m_7981_(T value) { Holder.Reference<T> h = byValue.get(value); return h == null ? null : h.key().m_135782_(); }
	public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> id) { return Optional.ofNullable(byId.get(id.m_135782_())); }
	/**
	 * Iteration order is that of an identity map, so not registration order as in Minecraft.
	 */
	public Iterator<T> iterator() { return byValue.keySet().iterator(); }
}
