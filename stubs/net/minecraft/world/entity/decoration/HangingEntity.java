// Stand-in for Minecraft's HangingEntity: only the members this mod calls.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class HangingEntity extends Entity {
	private BlockPos pos = BlockPos.f_121853_;
	private Direction direction = Direction.SOUTH;

	protected HangingEntity(EntityType<? extends HangingEntity> type, Level level) { super(type, level); }
	protected HangingEntity(EntityType<? extends HangingEntity> type, Level level, BlockPos pos, Direction direction) { this(type, level); hang(pos, direction); }

	/**
	 * The entity sits at the block's center here, unlike Minecraft, which moves it flush against
	 * the face it hangs on.
	 */
	protected void hang(BlockPos pos, Direction direction) {
		this.pos = pos;
		this.direction = direction;
		m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
	}
	public BlockPos m_31748_() { return pos; }
	@Override public Direction m_6350_() { return direction; }

	@Override protected void m_7380_(CompoundTag tag) {
		tag.m_128405_("TileX", pos.m_123341_());
		tag.m_128405_("TileY", pos.m_123342_());
		tag.m_128405_("TileZ", pos.m_123343_());
		tag.m_128344_("facing", (byte) direction.m_122416_());
	}
	@Override public void m_7378_(CompoundTag tag) {
		hang(new BlockPos(tag.m_128451_("TileX"), tag.m_128451_("TileY"), tag.m_128451_("TileZ")), Direction.m_122407_(tag.m_128451_("facing")));
	}
}
