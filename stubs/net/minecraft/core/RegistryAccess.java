// Stand-in for Minecraft's RegistryAccess: only the members this mod calls.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
	/**
	 * An unknown registry key gets a new empty registry in this stub, where Minecraft throws.
	 */
	default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) { return BuiltInRegistries.registry(key); }
}
