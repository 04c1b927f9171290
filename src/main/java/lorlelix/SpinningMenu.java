/*
 * Builds the container screen for a spinning wheel by looking up the wheel's block entity at the
 * given position. It mirrors the wheel's progress and duration through two synced data values and
 * lays out five input slots, one take-only output slot, and the player's 36 inventory slots.
 * Shift-click moves stacks between the wheel's six slots and the player's slots.
 */
package lorlelix;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SpinningMenu extends AbstractContainerMenu{
	public final SpinningWheel.Tile tile;
	public final ContainerData data;
	
	public SpinningMenu(int id, Inventory inv, BlockPos pos){
		super(Content.SPINNING_MENU.get(), id);
		// The cast also fails with an exception if a different block entity sits at this position.
		this.tile = (SpinningWheel.Tile)inv.f_35978_.m_9236_().m_7702_(pos);
		if(tile == null) throw new IllegalArgumentException("Missing spinning wheel");
		this.data = new ContainerData(){
			public int m_6413_(int index){
				// Any index other than 0 reads or writes the duration.
				return index == 0 ? tile.progress : tile.duration;
			}

			public void m_8050_(int index, int value){
				if(index == 0) tile.progress = value;
				else tile.duration = value;
			}

			public int m_6499_(){
				return 2;
			}
		};
		m_38884_(data);
		for(int a = 0; a < 5; a++) m_38897_(new Slot(tile, a, 16, 16 + a * 24));
		m_38897_(new Slot(tile, 5, 142, 64){
			// Nothing can be placed into the output by hand; items only come out.
			public boolean m_5857_(ItemStack stack){
				return false;
			}
		});
		for(int a = 0; a < 3; a++){
			for(int b = 0; b < 9; b++) m_38897_(new Slot(inv, 9 + a * 9 + b, 16 + b * 18, 151 + a * 18));
		}
		for(int a = 0; a < 9; a++) m_38897_(new Slot(inv, a, 16 + a * 18, 209));
	}
	
	public boolean m_6875_(Player player){
		return tile.m_6542_(player);
	}
	
	public ItemStack m_7648_(Player player, int index){
		if(index < 0 || index >= f_38839_.size()) return ItemStack.f_41583_;
		Slot slot = f_38839_.get(index);
		if(!slot.m_6657_()) return ItemStack.f_41583_;
		ItemStack stack = slot.m_7993_();
		ItemStack before = stack.m_41777_();
		// Wheel slots 0 to 5 move into player slots 6 to 41, while player slots move only into the
		// five inputs and never the output. An empty return on failure ends the shift-click.
		if(index < 6 ? !m_38903_(stack, 6, 42, true) : !m_38903_(stack, 0, 5, false)) return ItemStack.f_41583_;
		if(stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
		else slot.m_6654_();
		slot.m_142406_(player, stack);
		return before;
	}
}
