// Stand-in for DyeItem: only the members this mod calls.
package net.minecraft.world.item;

public class DyeItem {
}
