// Stand-in for Minecraft's ShearsItem: only the members this mod calls.
package net.minecraft.world.item;

public class ShearsItem extends Item {
	public ShearsItem(Properties properties) { super(properties); }
}
