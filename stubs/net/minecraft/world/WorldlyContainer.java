// Stand-in for WorldlyContainer: only the members this mod calls.
package net.minecraft.world;

public class WorldlyContainer {
}
