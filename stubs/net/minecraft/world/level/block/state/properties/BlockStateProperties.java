// Stand-in for Minecraft's BlockStateProperties: only the members this mod calls.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
	/**
	 * Values follow Direction.values() order, down first; Minecraft lists north, east, south,
	 * west, up, down.
	 */
	public static final DirectionProperty f_61372_ = DirectionProperty.m_156949_("facing", Direction.values()), FACING = f_61372_;
	public static final DirectionProperty f_61374_ = DirectionProperty.m_156949_("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST), HORIZONTAL_FACING = f_61374_;
	public static final BooleanProperty f_61446_ = BooleanProperty.m_61465_("open");
	public static final EnumProperty<Direction.Axis> f_61365_ = EnumProperty.m_61587_("axis", Direction.Axis.class), AXIS = f_61365_;
	public static final EnumProperty<DoubleBlockHalf> f_61401_ = EnumProperty.m_61587_("half", DoubleBlockHalf.class), DOUBLE_BLOCK_HALF = f_61401_;
	public static final EnumProperty<Half> f_61402_ = EnumProperty.m_61587_("half", Half.class);
	public static final EnumProperty<SlabType> f_61397_ = EnumProperty.m_61587_("type", SlabType.class);
}
