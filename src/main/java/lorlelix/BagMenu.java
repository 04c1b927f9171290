/*
 * A container menu for a bag held in the main hand or offhand. It copies the bag's 18 stored
 * stacks into a SimpleContainer and lays them out as menu slots 0-17, followed by the player's
 * inventory as menu slots 18-53. Edits are written back to the bag stack through save, which
 * writes only while the bound inventory slot still holds the same stack object. For a "void" bag
 * the bag slots are ghost slots: clicks place one-item copies or clear them, and no real items
 * move.
 */
package lorlelix;

import net.minecraft.core.NonNullList;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class BagMenu extends AbstractContainerMenu
{
	private final Inventory inventory;
	
	private final ItemStack bag;
	private final int boundSlot;
	public final boolean filter;
	public final SimpleContainer contents;
	
	public BagMenu(int id, Inventory inventory, boolean offhand)
	{
		super(Content.BAG_MENU.get(), id);	
		this.inventory = inventory;
				
		// Index 40 stands for the offhand; the swap guard in m_150399_ checks the same value.
		boundSlot = offhand ? 40 : inventory.f_35977_;
		bag = inventory.m_8020_(boundSlot);
		if(bag.m_41720_() instanceof BagItem item)
		{
			filter = item.kind.equals("void");
		
			contents = new SimpleContainer(18)
			{
				// Every change to the container is written back to the bag stack, but only when
				// the player level's f_46443_ is false.
				public void m_6596_()
				{
					super.m_6596_();
					if(!inventory.f_35978_.m_9236_().f_46443_)
						save();
				}
			};
			
			NonNullList<ItemStack> stored = BagItem.contents(bag);
			for(int i = 0; i < 18; i++)
				contents.m_6836_(i, stored.get(i));
			
			// Filter bags use ghost slots that cannot be filled or emptied directly
			for(int i = 0; i < 18; i++)
				m_38897_(new Slot(contents, i, (filter ? 29 : 35) + i % 6 * (filter ? 20 : 18), (filter ? 7 : 9) + i / 6 * (filter ? 20 : 18))
				{
					// Slot i sits in column i % 6 and row i / 6; for example i = 7 is at (53, 27)
					// in a normal bag and at (49, 27) in a filter bag. The slot accepts nothing in
					// a filter bag.
					public boolean m_5857_(ItemStack s){return !filter && s.m_41720_().m_142095_();}
					public boolean m_8010_(Player p){return !filter;}
				});
			
			// Menu indices 18-44 map to inventory indices 9-35, and 45-53 map to hotbar indices
			// 0-8; m_7648_ relies on the range 18-54.
			for(int y = 0; y < 3; y++)
				for(int x = 0; x < 9; x++)
					playerSlot(9 + y * 9 + x, 8 + x * 18, 82 + y * 18);	
			
			for(int x = 0; x < 9; x++)
				playerSlot(x, 8 + x * 18, 140);	
		}
		else throw new IllegalArgumentException("Missing held bag");
	}
	
	// The slot holding the open bag is locked
	private void playerSlot(int slot, int x, int y)
	{
		m_38897_(new Slot(inventory, slot, x, y)
		{
			// Only inventory indices 0-35 are added, so an offhand bag (40) is never locked here.
			public boolean m_8010_(Player p){return slot != boundSlot;}
			public boolean m_5857_(ItemStack s){return slot != boundSlot;}
		});
	}
	
	private void save()
	{
		// The identity check keeps writes off any stack that has replaced the opened bag.
		if(contents != null && inventory.m_8020_(boundSlot) == bag)
		{
			NonNullList<ItemStack> stored = NonNullList.m_122780_(18, ItemStack.f_41583_);
			for(int i = 0; i < 18; i++)
				stored.set(i, contents.m_8020_(i));
			BagItem.store(bag, stored);
			inventory.m_6596_();
		}
	}
	
	public void refreshPickup(ItemStack changed)
	{
		// Reloads all 18 stacks from the bag's stored data, but only when the changed stack is the
		// opened bag and it is still in place.
		if(changed == bag && inventory.m_8020_(boundSlot) == bag)
		{
			NonNullList<ItemStack> saved = BagItem.contents(bag);
			for(int i = 0; i < 18; i++)
				contents.m_6836_(i, saved.get(i));
			m_38946_();
		}	
	}
	
	@Override
	public boolean m_6875_(Player p)
	{
		// Filter bags skip the BagItem.permitted check.
		return inventory.m_8020_(boundSlot) == bag && (filter || BagItem.permitted(bag, p));
	}
	
	@Override
	public void m_150399_(int slot, int button, ClickType type, Player p)
	{
		if(!m_6875_(p))
			return;
		// Ignores clicks on the player slot that holds the bag, and swaps that would move the bag
		// out.
		if(slot >= 18 && slot < this.f_38839_.size() && this.f_38839_.get(slot).getSlotIndex() == boundSlot)
			return;
		if(type == ClickType.SWAP && (button == boundSlot || (button == 40 && boundSlot == 40)))
			return;
		
		if(filter && slot >= 0 && slot < 18)
		{
			if(type == ClickType.PICKUP)
			{
				// Right click clears the slot; any other button stores a copy of the carried stack
				// cut to one item, so carrying 64 leaves 64 carried and puts 1 in the slot.
				ItemStack stack = button == 1 ? ItemStack.f_41583_ : m_142621_().m_41777_();
				if(!stack.m_41619_())
					stack.m_41764_(1);
				contents.m_6836_(slot, stack);
				m_38946_();
			}
			else if(type == ClickType.QUICK_MOVE)
			{
				contents.m_6836_(slot, ItemStack.f_41583_);
				m_38946_();
			}
		}
		else
		{
			// Normal clicks use the default handling, and the result is saved at once.
			super.m_150399_(slot, button, type, p);
			save();
		}
	}
	
	@Override
	public ItemStack m_7648_(Player p, int i)
	{
		if(i < 0 || i >= f_38839_.size() || !m_6875_(p))
			return ItemStack.f_41583_;
		Slot slot = f_38839_.get(i);
		if(!slot.m_8010_(p) || !slot.m_6657_())
			return ItemStack.f_41583_;
		ItemStack stack = slot.m_7993_();
		
		if(filter)
		{
			// Shift-clicking a player item copies a single one into the first free filter slot
			if(i >= 18) for(int f = 0; f < 18; f++)
			{
				if(contents.m_8020_(f).m_41619_())
				{
					ItemStack copy = stack.m_41777_();
					copy.m_41764_(1);
					contents.m_6836_(f, copy);
					break;
				}
			}
			return ItemStack.f_41583_;
		}
		
		ItemStack original = stack.m_41777_();
		// Bag slots move into the player range 18-54 and player slots into 0-18; if m_38903_
		// reports failure, nothing is saved.
		if(i < 18 ? !this.m_38903_(stack, 18, 54, true) : !this.m_38903_(stack, 0, 18, false))
			return ItemStack.f_41583_;
		else if(stack.m_41619_())
			slot.m_5852_(ItemStack.f_41583_);
		else
			slot.m_6654_();
		
		save();
		return original;
	}
	
	@Override
	public void m_6877_(Player p)
	{
		// Contents are saved before the default close runs.
		save();
		super.m_6877_(p);
	}
	
}
