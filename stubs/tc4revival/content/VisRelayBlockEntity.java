// Stand-in for the Thaumcraft revival's VisRelayBlockEntity: only the members this mod calls.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class VisRelayBlockEntity extends BlockEntity {
	public VisRelayBlockEntity(BlockPos pos, BlockState state) { super(TCArcane.VIS_RELAY_TILE.get(), pos, state); }
	public Vec3 beamPoint() { return Vec3.m_82512_(f_58858_); }
}
