// Stand-in for Minecraft's DyeItem: only the members this mod calls.
package net.minecraft.world.item;

public class DyeItem extends Item {
	final DyeColor color;

	public DyeItem(DyeColor color, Properties properties) { super(properties); this.color = color; }
}
