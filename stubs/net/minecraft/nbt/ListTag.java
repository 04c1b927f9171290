// Stand-in for ListTag: only the members this mod calls.
package net.minecraft.nbt;

public class ListTag {
}
