// Stand-in for AxeItem: only the members this mod calls.
package net.minecraft.world.item;

public class AxeItem {
}
