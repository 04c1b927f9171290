// Stand-in for ItemDisplayContext: only the members this mod calls.
package net.minecraft.world.item;

public class ItemDisplayContext {
}
