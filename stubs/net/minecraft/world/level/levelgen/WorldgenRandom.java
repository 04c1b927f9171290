// Stand-in for Minecraft's WorldgenRandom: only the members this mod calls (nextBoolean, nextInt).
package net.minecraft.world.level.levelgen;

import java.util.Random;

public class WorldgenRandom extends Random {
	public WorldgenRandom(long seed) { super(seed); }
}
