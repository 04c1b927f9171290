// Stand-in for FluidTags: only the members this mod calls.
package net.minecraft.tags;

public class FluidTags {
}
