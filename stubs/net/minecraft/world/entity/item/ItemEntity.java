// Stand-in for ItemEntity: only the members this mod calls.
package net.minecraft.world.entity.item;

public class ItemEntity {
}
