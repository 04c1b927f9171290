// Stand-in for the Thaumcraft revival's EssentiaTubeBlock: only the members this mod calls.
package tc4revival.content;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.AABB;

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

	public static int tracePart(EssentiaTubeBlockEntity tube, Player player) { return -1; }
}
