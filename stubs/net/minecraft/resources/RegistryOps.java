// Stand-in for Minecraft's RegistryOps: only the members this mod calls.
package net.minecraft.resources;

import java.util.Map;

import com.mojang.serialization.DynamicOps;

import net.minecraft.core.HolderLookup;

public class RegistryOps<T> implements DynamicOps<T> {
	private final DynamicOps<T> delegate;
	public final HolderLookup.Provider lookup;

	private RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider lookup) { this.delegate = delegate; this.lookup = lookup; }
	public static <T> RegistryOps<T> create(DynamicOps<T> ops, HolderLookup.Provider lookup) { return new RegistryOps<>(ops, lookup); }
	public T empty() { return delegate.empty(); }
	public T createString(String value) { return delegate.createString(value); }
	public T createMap(Map<T, T> map) { return delegate.createMap(map); }
}
