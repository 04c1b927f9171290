// Stand-in for Zombie: only the members this mod calls.
package net.minecraft.world.entity.monster;

public class Zombie {
}
