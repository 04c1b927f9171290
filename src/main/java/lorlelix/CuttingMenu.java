/*
 * A container menu for a cutting-table block entity. Menu slot 0 is an input, slots 1–3 take only
 * items the tile accepts, and slot 4 is a take-only output whose removal calls tile.consume. These
 * are followed by 27 inventory slots and 9 hotbar slots at menu indices 5–40. A two-valued cut
 * mode is synced through a data slot and set through menu button ids 0 and 1. On the server,
 * tile.changed runs when the menu opens, before each click and after each change.
 */
package lorlelix;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class CuttingMenu extends AbstractContainerMenu
{
	public final CuttingTable.Tile tile;
	
	public CuttingMenu(int id, Inventory inv, BlockPos pos) {
		super(Content.CUTTING_MENU.get(), id);
		// The cast assumes the block entity at pos is a CuttingTable.Tile.
		tile = (CuttingTable.Tile)inv.player.level().getBlockEntity(pos);
		if (!inv.player.level().isClientSide)
			tile.changed();
		
		addSlot(new Slot(tile, 0, 42, 24));
		for (int i=0; i<3; i++)
			addSlot(new Slot(tile, 1+i, 60+i*20, 56) {
				@Override
				public boolean mayPlace(ItemStack stack) {
					return tile.accepts(stack);
				}
			});
		addSlot(new Slot(tile, 4, 118, 24) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return false;
			}
			@Override
			public void onTake(Player player, ItemStack stack) {
				tile.consume();
				super.onTake(player, stack);
			}
		});
		
		// Player inventory indices 9–35 become menu slots 5–31, and hotbar indices 0–8 become menu
		// slots 32–40.
		for(int y=0; y<3; ++y)
			for(int x=0; x<9; ++x)
				this.addSlot(new Slot(inv, 9+(y*9+x), 8+x*18, 84+y*18));
		for(int x=0; x<9; ++x)
			this.addSlot(new Slot(inv, x, 8+x*18, 142));
		
		addDataSlot(new DataSlot()
		{
			@Override
			public int get() {
				return tile.cut;
			}
			@Override
			public void set(int value) {
				// floorMod keeps synced values at 0 or 1; for example, 2 gives 0 and -1 gives 1.
				tile.cut = Math.floorMod(value, 2);
			}
		});
	}
	
	@Override
	public void clicked(int slot, int dragType, ClickType type, Player player)
	{
		if (!stillValid(player))
			return;
		if (!player.level().isClientSide)
			tile.changed();
		super.clicked(slot, dragType, type, player);
	}
	
	@Override
	public boolean stillValid(Player player) {
		return tile.m_6542_(player);
	}
	
	@Override
	public boolean clickMenuButton(Player player, int id) {
		// The button id is itself the new cut value, so any id other than 0 or 1 is rejected.
		if (!stillValid(player) || id != 0 && id != 1)
			return false;
		tile.cut = id;
		tile.changed();
		broadcastChanges();
		return true;
	}
	
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = slots.get(index);
		if (!slot.hasItem())
			return ItemStack.EMPTY;
		ItemStack current = slot.getItem();
		ItemStack original = current.copy();
		
		if (index == 4)
		{
			int made;
			// Each pass moves a full copy of the output into slots 5–40. It stops once the output
			// is empty or a copy does not fit entirely, and caps at 64 results; only a fully moved
			// copy calls consume.
			for (made=0; made<64; ++made)
			{
				if (tile.m_8020_(4).isEmpty())
					break;
				ItemStack result = tile.m_8020_(4).copy();
				if (!moveItemStackTo(result, 5, 41, true) || !result.isEmpty())
					break;
				else
					tile.consume();
			}
			return made>0 ? original : ItemStack.EMPTY;
		}
		else if (index < 4)
		{
			if (!moveItemStackTo(current, 5, 41, true))
				return ItemStack.EMPTY;
		}
		else if (!tile.accepts(current))
		{
			if (!moveItemStackTo(current, 0, 1, false))
				return ItemStack.EMPTY;
		}
		else if (!moveItemStackTo(current, 1, 4, false))
			return ItemStack.EMPTY;
		
		if (current.isEmpty())
			slot.set(ItemStack.EMPTY);
		else
			slot.setChanged();
		tile.changed();
		return original;
	}
}
