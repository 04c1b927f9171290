// Stand-in for Containers: only the members this mod calls.
package net.minecraft.world;

public class Containers {
}
