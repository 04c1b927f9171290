// Stand-in for DyeColor: only the members this mod calls.
package net.minecraft.world.item;

public class DyeColor {
}
