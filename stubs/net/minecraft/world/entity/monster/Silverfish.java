// Stand-in for Silverfish: only the members this mod calls.
package net.minecraft.world.entity.monster;

public class Silverfish {
}
