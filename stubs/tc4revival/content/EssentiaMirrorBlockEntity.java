// Stand-in for the Thaumcraft revival's EssentiaMirrorBlockEntity: only the members this mod calls.
package tc4revival.content;

import java.util.Comparator;
import java.util.stream.StreamSupport;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import tc4revival.aspect.Aspect;

public class EssentiaMirrorBlockEntity extends BlockEntity {
	private static final int RANGE = 8;
	private GlobalPos link;

	public EssentiaMirrorBlockEntity(BlockPos pos, BlockState state) { super(TCArcane.ESSENTIA_MIRROR_TILE.get(), pos, state); }

	public Direction facing() { return m_58900_().m_61143_(EssentiaMirrorBlock.FACING); }
	public void remember(GlobalPos target) { link = target; m_6596_(); }
	// The remembered mirror, if it stands in this level, is linked back to this one.
	public boolean restoreLink() {
		EssentiaMirrorBlockEntity target = linked();
		if (target == null) return false;
		target.remember(GlobalPos.m_122643_(f_58857_.m_46472_(), f_58858_));
		return true;
	}
	private EssentiaMirrorBlockEntity linked() {
		return link != null && f_58857_ != null && link.m_122640_().equals(f_58857_.m_46472_()) && f_58857_.m_7702_(link.m_122646_()) instanceof EssentiaMirrorBlockEntity target && target != this ? target : null;
	}
	// One unit at a time, through a reciprocal link, from the nearest jar holding it in the 8-block box in front of the linked mirror.
	public boolean takeFromContainer(Aspect aspect, int amount) {
		EssentiaMirrorBlockEntity target = linked();
		if (target == null || amount != 1 || target.linked() != this) return false;
		Direction f = target.facing();
		BlockPos at = target.m_58899_();
		BlockPos from = at.m_7918_(f.m_122429_() == 0 ? -RANGE : 0, f.m_122430_() == 0 ? -RANGE : 0, f.m_122431_() == 0 ? -RANGE : 0);
		BlockPos to = at.m_7918_(f.m_122429_() == 0 ? RANGE : f.m_122429_() * (RANGE - 1), f.m_122430_() == 0 ? RANGE : f.m_122430_() * (RANGE - 1), f.m_122431_() == 0 ? RANGE : f.m_122431_() * (RANGE - 1));
		return StreamSupport.stream(BlockPos.m_121940_(from, to).spliterator(), false).sorted(Comparator.comparingDouble(at::m_123331_))
			.map(f_58857_::m_7702_).anyMatch(be -> be instanceof EssentiaJarBlockEntity jar && jar.takeFromContainer(aspect, 1));
	}
}
