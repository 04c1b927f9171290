// Stand-in for Forge's RegisterColorHandlersEvent: the colour handlers are kept for the client host to read.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class RegisterColorHandlersEvent extends Event {
	public static class Block extends RegisterColorHandlersEvent {
		public final Map<net.minecraft.world.level.block.Block, BlockColor> colors = new LinkedHashMap<>();
		public void register(BlockColor color, net.minecraft.world.level.block.Block... blocks) { for (var block : blocks) colors.put(block, color); }
	}
	public static class Item extends RegisterColorHandlersEvent {
		public final Map<net.minecraft.world.item.Item, ItemColor> colors = new LinkedHashMap<>();
		public void register(ItemColor color, ItemLike... items) { for (ItemLike item : items) colors.put(item.m_5456_(), color); }
	}
}
