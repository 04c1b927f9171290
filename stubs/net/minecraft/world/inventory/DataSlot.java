// Stand-in for Minecraft's DataSlot: only the members this mod calls.
package net.minecraft.world.inventory;

public abstract class DataSlot {
	public abstract int get();
	public abstract void set(int value);
}
