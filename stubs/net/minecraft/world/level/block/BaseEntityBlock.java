// Stand-in for BaseEntityBlock: only the members this mod calls.
package net.minecraft.world.level.block;

public class BaseEntityBlock {
}
