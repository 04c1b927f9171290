// Stand-in for Minecraft's Biome: only the members this mod calls (none: biomes are handed around by key and holder).
package net.minecraft.world.level.biome;

public class Biome {
}
