// Stand-in for BlockEntityTicker: only the members this mod calls.
package net.minecraft.world.level.block.entity;

public class BlockEntityTicker<T> {
}
