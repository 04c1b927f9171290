// Stand-in for MobEffectInstance: only the members this mod calls.
package net.minecraft.world.effect;

public class MobEffectInstance {
}
