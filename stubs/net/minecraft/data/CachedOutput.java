// Stand-in for CachedOutput: only the members this mod calls.
package net.minecraft.data;

public class CachedOutput {
}
