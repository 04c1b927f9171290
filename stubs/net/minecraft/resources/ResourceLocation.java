// Stand-in for ResourceLocation: only the members this mod calls.
package net.minecraft.resources;

public class ResourceLocation {
}
