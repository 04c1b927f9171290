// Stand-in for Minecraft's InventoryMenu: only the members this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends AbstractContainerMenu {
	public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png");

	public InventoryMenu(Inventory inventory, boolean active, Player owner) {
		super(null, 0);
		// Only the 36 storage slots are added here, unlike Minecraft, which also adds crafting,
		// armor and offhand slots.
		for (int i = 0; i < 36; i++) m_38897_(new Slot(inventory, i, 0, 0));
	}
}
