// Stand-in for ShearsItem: only the members this mod calls.
package net.minecraft.world.item;

public class ShearsItem {
}
