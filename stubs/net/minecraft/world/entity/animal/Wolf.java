// Stand-in for Wolf: only the members this mod calls.
package net.minecraft.world.entity.animal;

public class Wolf {
}
