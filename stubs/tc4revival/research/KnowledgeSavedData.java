// Stand-in for the Thaumcraft revival's KnowledgeSavedData: per-player knowledge of one server.
package tc4revival.research;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;
import net.minecraft.server.MinecraftServer;
import tc4revival.aspect.TCAspects;

public final class KnowledgeSavedData {
	private static final Map<MinecraftServer, KnowledgeSavedData> BY_SERVER = new WeakHashMap<>();
	private final Map<UUID, PlayerKnowledge> players = new ConcurrentHashMap<>();

	public static synchronized KnowledgeSavedData get(MinecraftServer server) { return BY_SERVER.computeIfAbsent(server, s -> new KnowledgeSavedData()); }

	public PlayerKnowledge ensure(UUID player, IntUnaryOperator random) {
		return players.computeIfAbsent(player, id -> {
			PlayerKnowledge knowledge = new PlayerKnowledge(TCAspects.catalog());
			TCAspects.catalog().primals().forEach(knowledge::discover);
			return knowledge;
		});
	}

	public Optional<PlayerKnowledge> snapshot(UUID player) { return Optional.ofNullable(players.get(player)).map(PlayerKnowledge::copy); }
	public synchronized <T> T update(UUID player, IntUnaryOperator random, Function<PlayerKnowledge, T> change) { return change.apply(ensure(player, random)); }
}
