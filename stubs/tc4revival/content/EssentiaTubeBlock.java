// Stand-in for the Thaumcraft revival's EssentiaTubeBlock: only the members this mod calls.
package tc4revival.content;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EssentiaTubeBlock extends TCArcane.DeviceBlock {
	private final EssentiaTubeFlow.Kind kind;

	public EssentiaTubeBlock(EssentiaTubeFlow.Kind kind, BlockBehaviour.Properties properties) { super(properties, EssentiaTubeBlockEntity::new); this.kind = kind; }
	public EssentiaTubeFlow.Kind kind() { return kind; }

	public static Map<Integer, AABB> parts(EssentiaTubeBlockEntity tube) {
		Map<Integer, AABB> parts = new LinkedHashMap<>();
		for (Direction d : Direction.values())
			if (tube.connectable(d) && tube.neighbor(d) != null)
				parts.put(d.m_122411_(), new AABB(0.4375, 0.4375, 0.4375, 0.5625, 0.5625, 0.5625).m_82363_(d.m_122429_() * 0.4375, d.m_122430_() * 0.4375, d.m_122431_() * 0.4375));
		parts.put(6, new AABB(0.375, 0.375, 0.375, 0.625, 0.625, 0.625));
		return parts;
	}

	// The key of the part whose box the player's look ray, within reach, meets first; -1 when it meets none.
	public static int tracePart(EssentiaTubeBlockEntity tube, Player player) {
		Vec3 eye = player.m_146892_(), end = eye.m_82549_(player.m_20154_().m_82490_(player.getBlockReach()));
		BlockPos pos = tube.m_58899_();
		int part = -1;
		double best = 2;
		for (Map.Entry<Integer, AABB> box : parts(tube).entrySet()) {
			double[] e = box.getValue().m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).enter(eye, end);
			if (e != null && e[0] < best) { best = e[0]; part = box.getKey(); }
		}
		return part;
	}
}
