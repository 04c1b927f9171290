// Stand-in for Minecraft's DoorBlock: only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class DoorBlock extends Block {
	public static final DirectionProperty f_52726_ = BlockStateProperties.f_61374_;
	public static final EnumProperty<DoubleBlockHalf> f_52730_ = BlockStateProperties.f_61401_;

	public DoorBlock(Properties properties) { super(properties); m_49959_(m_49966_().m_61124_(f_52726_, Direction.NORTH).m_61124_(f_52730_, DoubleBlockHalf.LOWER)); }
	/**
	 * This stub adds only facing and half, while Minecraft's door also has open, hinge and powered
	 * properties.
	 */
	@Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_52726_, f_52730_); }
}
