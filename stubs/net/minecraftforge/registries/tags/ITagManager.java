// Stand-in for Forge's ITagManager: only the members this mod calls.
package net.minecraftforge.registries.tags;

import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public interface ITagManager<V> {
	ITag<V> getTag(TagKey<V> key);
	Stream<TagKey<V>> getTagNames();
}
