// Stand-in for AgeableMob: only the members this mod calls.
package net.minecraft.world.entity;

public class AgeableMob {
}
