// Stand-in for Thaumcraft's API ScanEvent: posted after a player completes a scan.
package thaumcraft.api.research;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;
import tc4revival.research.ScanTarget;

public class ScanEvent extends Event {
	private final ServerPlayer player;
	private final ScanTarget target;
	private final ScanTarget.Result result;

	public ScanEvent(ServerPlayer player, ScanTarget target, ScanTarget.Result result) { this.player = player; this.target = target; this.result = result; }
	public ServerPlayer player() { return player; }
	public ScanTarget target() { return target; }
	public ScanTarget.Result result() { return result; }
}
