// Stand-in for MobEffectCategory: only the members this mod calls.
package net.minecraft.world.effect;

public class MobEffectCategory {
}
