// Stand-in for MobEffect: only the members this mod calls.
package net.minecraft.world.effect;

public class MobEffect {
}
