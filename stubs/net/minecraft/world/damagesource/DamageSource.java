// Stand-in for DamageSource: only the members this mod calls.
package net.minecraft.world.damagesource;

public class DamageSource {
}
