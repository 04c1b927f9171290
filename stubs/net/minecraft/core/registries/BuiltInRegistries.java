// Stand-in for Minecraft's BuiltInRegistries: only the members this mod calls.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
	private static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>();
	public static final Registry<Block> BLOCK = registry(Registries.f_256747_);

	/**
	 * Makes an empty registry for any unseen key; Minecraft's set is fixed.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static synchronized <E> Registry<E> registry(ResourceKey<? extends Registry<? extends E>> key) { return (Registry<E>) ALL.computeIfAbsent(key, k -> new MappedRegistry((ResourceKey) k)); }
}
