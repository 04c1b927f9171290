// Stand-in for LivingEntity: only the members this mod calls.
package net.minecraft.world.entity;

public class LivingEntity {
}
