// Stand-in for ContainerHelper: only the members this mod calls.
package net.minecraft.world;

public class ContainerHelper {
}
