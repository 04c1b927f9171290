// Stand-in for Slime: only the members this mod calls.
package net.minecraft.world.entity.monster;

public class Slime {
}
