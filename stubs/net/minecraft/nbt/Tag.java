// Stand-in for Tag: only the members this mod calls.
package net.minecraft.nbt;

public class Tag {
}
