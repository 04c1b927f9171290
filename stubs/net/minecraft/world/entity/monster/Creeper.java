// Stand-in for Creeper: only the members this mod calls.
package net.minecraft.world.entity.monster;

public class Creeper {
}
