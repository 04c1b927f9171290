// Stand-in for Minecraft's HolderLookup: only the members this mod calls.
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {
	interface RegistryLookup<T> extends HolderLookup<T> {
	}

	interface Provider {
	}
}
