/*
 * An INVISIBLE block whose properties give 15 to m_60953_ for every state. Its block entity counts
 * down from 400 and removes the block once the count is used up. The count is saved and loaded
 * under "Remaining", so a reload resumes the countdown.
 */
package lorlelix;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class TemporaryLight extends BaseEntityBlock
	{
	public TemporaryLight()
		{
		super(Properties.m_60926_(Blocks.f_50016_)
			.m_60910_()
			.m_60955_()
			.m_222994_()
			.m_60953_(state -> 15)
			);
		}

	@Override
	public RenderShape m_7514_(BlockState state)
		{
		return RenderShape.INVISIBLE;
		}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state)
		{
		return new Tile(pos, state);
		}
	
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type)
		{
		return level.f_46443_ ? null : m_152132_(type, Content.LIGHT_TILE.get(), (tickLevel, tickPos, tickState, tickEntity) ->
			{
			Tile tile = tickEntity;
			// The decrement happens after the test, so a tile starting at 400 lives through 400
			// ticks and calls m_7471_ on the 401st, which is the one that sees 0; each surviving
			// tick calls m_6596_ after the count changes.
			if(tile.remaining--<=0)
				tickLevel.m_7471_(tickPos, false);
			else
				tile.m_6596_();
			});
		}

	public static class Tile extends BlockEntity
		{
		public int remaining = 400;
		public Tile(BlockPos pos, BlockState state)
			{
			super(Content.LIGHT_TILE.get(), pos, state);
			}

		@Override
		public void m_142466_(CompoundTag nbt)
			{
			super.m_142466_(nbt);
			// A missing key reads as 0, so such a tile is removed on its next tick.
			this.remaining = nbt.m_128451_("Remaining");
			}

		@Override
		protected void m_183515_(CompoundTag nbt)
			{
			super.m_183515_(nbt);
			nbt.m_128405_("Remaining", this.remaining);
			}
		}
	}
