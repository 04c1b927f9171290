// Stand-in for Minecraft's BushBlock: only the members this mod calls.
package net.minecraft.world.level.block;

public class BushBlock extends Block {
	public BushBlock(Properties properties) { super(properties); }
}
