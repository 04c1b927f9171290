// Stand-in for Minecraft's DispenserBlock: only the members this mod calls.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class DispenserBlock extends BaseEntityBlock {
	public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
	public static final Map<Item, DefaultDispenseItemBehavior> f_52661_ = new HashMap<>();

	public DispenserBlock(Properties properties) { super(properties); m_49959_(m_49966_().m_61124_(FACING, Direction.NORTH)); }
	/**
	 * This stub adds only facing, while Minecraft's dispenser also has a triggered property.
	 */
	@Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(FACING); }
	@Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new DispenserBlockEntity(pos, state); }
	public static void registerBehavior(ItemLike item, DefaultDispenseItemBehavior behavior) { f_52661_.put(item.m_5456_(), behavior); }
}
