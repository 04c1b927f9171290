// Stand-in for the Thaumcraft revival's EssentiaMirrorBlockEntity: only the members this mod calls.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import tc4revival.aspect.Aspect;

public class EssentiaMirrorBlockEntity extends BlockEntity {
	private GlobalPos link;

	public EssentiaMirrorBlockEntity(BlockPos pos, BlockState state) { super(TCArcane.ESSENTIA_MIRROR_TILE.get(), pos, state); }

	public Direction facing() { return m_58900_().m_61143_(EssentiaMirrorBlock.FACING); }
	public void remember(GlobalPos target) { link = target; m_6596_(); }
	public boolean restoreLink() { return link != null; }
	public boolean takeFromContainer(Aspect aspect, int amount) { return false; }
}
