// Stand-in for DiggerItem: only the members this mod calls.
package net.minecraft.world.item;

public class DiggerItem {
}
