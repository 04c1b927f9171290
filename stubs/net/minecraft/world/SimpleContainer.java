// Stand-in for SimpleContainer: only the members this mod calls.
package net.minecraft.world;

public interface SimpleContainer {
}
