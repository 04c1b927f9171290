// Stand-in for DamageType: only the members this mod calls.
package net.minecraft.world.damagesource;

public class DamageType {
}
