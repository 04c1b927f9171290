// Stand-in for Projectile: only the members this mod calls.
package net.minecraft.world.entity.projectile;

public class Projectile {
}
