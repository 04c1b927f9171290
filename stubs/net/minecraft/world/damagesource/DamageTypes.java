// Stand-in for DamageTypes: only the members this mod calls.
package net.minecraft.world.damagesource;

public class DamageTypes {
}
