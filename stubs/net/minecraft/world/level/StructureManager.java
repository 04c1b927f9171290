// Stand-in for StructureManager: only the members this mod calls.
package net.minecraft.world.level;

public class StructureManager {
}
