// Stand-in for Minecraft's AbstractGlassBlock: only the members this mod calls.
package net.minecraft.world.level.block;

public class AbstractGlassBlock extends Block {
	public AbstractGlassBlock(Properties properties) { super(properties); }
}
