// Stand-in for ChestMenu: only the members this mod calls.
package net.minecraft.world.inventory;

public class ChestMenu {
}
