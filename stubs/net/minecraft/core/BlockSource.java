// Stand-in for BlockSource: only the members this mod calls.
package net.minecraft.core;

public class BlockSource {
}
