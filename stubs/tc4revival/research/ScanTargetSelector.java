// Stand-in for the Thaumcraft revival's ScanTargetSelector: what a player looks at, as a scan target.
package tc4revival.research;

import java.util.Comparator;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ScanTargetSelector {
	static final int RUNE_LIFETIME = 15;

	public record Selection(ScanTarget target, Component name, Vec3 runeOrigin, int runeLifetime, Optional<BlockPos> node) {
		public Selection(ScanTarget target, Component name, Vec3 runeOrigin, int runeLifetime) { this(target, name, runeOrigin, runeLifetime, Optional.empty()); }
	}

	// What the player's look ray meets first within reach: an entity nearer than the block hit (its rune at its middle), else that block (its rune at the block's centre), else nothing.
	public static Optional<Selection> select(ServerPlayer player) {
		Vec3 eye = player.m_146892_(), end = eye.m_82549_(player.m_20154_().m_82490_(player.getBlockReach()));
		BlockHitResult hit = player.m_9236_().m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
		Vec3 reach = hit.m_6662_() == HitResult.Type.BLOCK ? hit.m_82450_() : end;
		return player.m_9236_().m_6443_(Entity.class, new AABB(eye, reach).m_82400_(1), entity -> entity != player && entity.m_20191_().m_82371_(eye, reach).isPresent()).stream()
			.min(Comparator.comparingDouble(entity -> entity.m_20191_().m_82371_(eye, reach).get().m_82557_(eye)))
			.flatMap(entity -> ScanTargetResolver.entity(entity).map(target -> new Selection(target, entity.m_7755_(), entity.m_20182_().m_82520_(0, entity.m_20206_() / 2, 0), RUNE_LIFETIME)))
			.or(() -> hit.m_6662_() != HitResult.Type.BLOCK ? Optional.empty()
				: ScanTargetResolver.block(player.m_9236_(), hit.m_82425_()).map(target -> new Selection(target, player.m_9236_().m_8055_(hit.m_82425_()).m_60734_().m_49954_(), Vec3.m_82512_(hit.m_82425_()), RUNE_LIFETIME)));
	}
}
