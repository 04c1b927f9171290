// Stand-in for Items: only the members this mod calls.
package net.minecraft.world.item;

public class Items {
}
