// Stand-in for the Thaumcraft revival's ScanTargetSelector: only the members this mod calls.
package tc4revival.research;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public final class ScanTargetSelector {
	public record Selection(ScanTarget target, Component name, Vec3 runeOrigin, int runeLifetime, Optional<BlockPos> node) {
		public Selection(ScanTarget target, Component name, Vec3 runeOrigin, int runeLifetime) { this(target, name, runeOrigin, runeLifetime, Optional.empty()); }
	}

	public static Optional<Selection> select(ServerPlayer player) { return Optional.empty(); }
}
