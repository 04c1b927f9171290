// Stand-in for ItemStack: only the members this mod calls.
package net.minecraft.world.item;

public class ItemStack {
}
