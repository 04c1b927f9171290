// Stand-in for Minecraft's StructureManager: only the members this mod calls (none: it is handed through).
package net.minecraft.world.level;

public class StructureManager {
}
