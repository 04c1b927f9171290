// Stand-in for ChestBlockEntity: only the members this mod calls.
package net.minecraft.world.level.block.entity;

public class ChestBlockEntity {
}
