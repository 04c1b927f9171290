// Stand-in for DispenserBlock: only the members this mod calls.
package net.minecraft.world.level.block;

public class DispenserBlock {
}
