// Stand-in for Forge's RegisterColorHandlersEvent: the colour handlers go to the client's BlockColors and ItemColors.
package net.minecraftforge.client.event;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class RegisterColorHandlersEvent extends Event {
	public static class Block extends RegisterColorHandlersEvent {
		private final BlockColors colors;
		public Block(BlockColors colors) { this.colors = colors; }
		public void register(BlockColor color, net.minecraft.world.level.block.Block... blocks) { colors.m_92589_(color, blocks); }
	}
	public static class Item extends RegisterColorHandlersEvent {
		private final ItemColors colors;
		public Item(ItemColors colors) { this.colors = colors; }
		public void register(ItemColor color, ItemLike... items) { colors.m_92689_(color, items); }
	}
}
