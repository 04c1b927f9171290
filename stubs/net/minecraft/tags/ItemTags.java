// Stand-in for ItemTags: only the members this mod calls.
package net.minecraft.tags;

public class ItemTags {
}
