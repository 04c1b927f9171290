// Stand-in for ClickType: only the members this mod calls.
package net.minecraft.world.inventory;

public class ClickType {
}
