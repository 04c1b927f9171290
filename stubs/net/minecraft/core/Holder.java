// Stand-in for Minecraft's Holder: only the members this mod calls.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistry;

public interface Holder<T> {
	T m_203334_();
	Optional<ResourceKey<T>> m_203543_();
	default boolean m_203656_(TagKey<T> tag) { return ForgeRegistry.of(tag.f_203867_()).getTagHolders(tag).contains(this); }
	default boolean m_203565_(ResourceKey<T> key) { return m_203543_().filter(key::equals).isPresent(); }

	/**
	 * A record, so equal by key and value; Minecraft's references compare by identity.
	 */
	record Reference<T>(ResourceKey<T> key, T m_203334_) implements Holder<T> {
		public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }
	}
}
