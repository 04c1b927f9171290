// Stand-in for Cow: only the members this mod calls.
package net.minecraft.world.entity.animal;

public class Cow {
}
