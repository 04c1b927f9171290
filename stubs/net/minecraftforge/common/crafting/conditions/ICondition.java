// Stand-in for Forge's ICondition: only the members this mod calls.
package net.minecraftforge.common.crafting.conditions;

import java.util.Collection;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistry;

public interface ICondition {
	ResourceLocation getID();
	boolean test(IContext context);

	interface IContext {
		IContext EMPTY = new IContext() { public <T> Collection<Holder<T>> getTag(TagKey<T> key) { return List.of(); } };
		// The tags as the data on the class path defines them (what a server reload sees).
		IContext TAGS = new IContext() { public <T> Collection<Holder<T>> getTag(TagKey<T> key) { return ForgeRegistry.of(key.f_203867_()).getTagHolders(key); } };
		<T> Collection<Holder<T>> getTag(TagKey<T> key);
	}
}
