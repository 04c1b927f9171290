// Stand-in for ITag: only the members this mod calls.
package net.minecraftforge.registries.tags;

public class ITag<T> {
}
