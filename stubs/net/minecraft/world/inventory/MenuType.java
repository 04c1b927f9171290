// Stand-in for Minecraft's MenuType: only the members this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
	private final MenuSupplier<T> supplier;

	public MenuType(MenuSupplier<T> supplier) { this.supplier = supplier; }

	// Forge's IForgeMenuType.create: the client's menu, built from the extra data the server sent with the open packet
	public T create(int windowId, Inventory inventory, FriendlyByteBuf extraData) { return supplier instanceof IContainerFactory<T> factory ? factory.create(windowId, inventory, extraData) : supplier.m_39994_(windowId, inventory); }

	public interface MenuSupplier<T extends AbstractContainerMenu> {
		T m_39994_(int id, Inventory inventory);
	}
}
