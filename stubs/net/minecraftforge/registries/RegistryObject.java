// Stand-in for Forge's RegistryObject: looks its entry up by id in its registry.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * Looks up its entry on every call, while Forge's caches it after registration.
 */
public final class RegistryObject<T> implements Supplier<T> {
	private final ResourceLocation id;
	private final IForgeRegistry<? super T> registry;
	private RegistryObject(ResourceLocation id, IForgeRegistry<? super T> registry) { this.id = id; this.registry = registry; }
	public static <T, U extends T> RegistryObject<U> create(ResourceLocation id, IForgeRegistry<T> registry) { return new RegistryObject<>(id, registry); }
	public ResourceLocation getId() { return id; }
	public boolean isPresent() { return registry.containsKey(id); }
	@SuppressWarnings("unchecked")
	@Override public T get() {
		if (!isPresent()) throw new NullPointerException("Registry Object not present: " + id);
		return (T) registry.getValue(id);
	}
}
