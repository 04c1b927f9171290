// Stand-in for the Thaumcraft revival's EssentiaMirrorBlock: only the members this mod calls.
package tc4revival.content;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class EssentiaMirrorBlock extends TCArcane.DeviceBlock {
	public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

	public EssentiaMirrorBlock(BlockBehaviour.Properties properties) { super(properties, EssentiaMirrorBlockEntity::new); m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.UP)); }
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(FACING); }
}
