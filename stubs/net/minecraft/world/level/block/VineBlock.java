// Stand-in for Minecraft's VineBlock: only the members this mod calls.
package net.minecraft.world.level.block;

public class VineBlock extends Block {
	public VineBlock(Properties properties) { super(properties); }
}
