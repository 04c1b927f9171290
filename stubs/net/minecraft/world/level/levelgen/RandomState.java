// Stand-in for Minecraft's RandomState: only the members this mod calls (none: it is handed through).
package net.minecraft.world.level.levelgen;

public class RandomState {
}
