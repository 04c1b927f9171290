// Stand-in for Painting: only the members this mod calls.
package net.minecraft.world.entity.decoration;

public class Painting {
}
