// Stand-in for ParticleTypes: only the members this mod calls.
package net.minecraft.core.particles;

public class ParticleTypes {
}
