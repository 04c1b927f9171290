// Stand-in for Minecraft's DispenserBlock: only the members this mod calls.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class DispenserBlock extends BaseEntityBlock {
	public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
	public static final Map<Item, DefaultDispenseItemBehavior> f_52661_ = new HashMap<>();

	public DispenserBlock(Properties properties) { super(properties); }
	public static void registerBehavior(ItemLike item, DefaultDispenseItemBehavior behavior) { f_52661_.put(item.m_5456_(), behavior); }
}
