// Stand-in for Minecraft's PlayerEnderChestContainer: only the members this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class PlayerEnderChestContainer extends SimpleContainer {
	public PlayerEnderChestContainer() { super(27); }
}
