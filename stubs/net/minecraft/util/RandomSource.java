// Stand-in for RandomSource: only the members this mod calls.
package net.minecraft.util;

public class RandomSource {
}
