// Stand-in for WorldGenLevel: only the members this mod calls.
package net.minecraft.world.level;

public class WorldGenLevel {
}
