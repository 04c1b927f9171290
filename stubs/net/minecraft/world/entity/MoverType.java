// Stand-in for MoverType: only the members this mod calls.
package net.minecraft.world.entity;

public class MoverType {
}
