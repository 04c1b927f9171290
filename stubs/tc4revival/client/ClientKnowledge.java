// Stand-in for the Thaumcraft revival's ClientKnowledge: the client's copy of its player's knowledge.
package tc4revival.client;

import java.util.Optional;
import tc4revival.research.PlayerKnowledge;

public final class ClientKnowledge {
	private static volatile PlayerKnowledge current;

	public static Optional<PlayerKnowledge> snapshot() { PlayerKnowledge k = current; return k == null ? Optional.empty() : Optional.of(k.copy()); }
	public static void accept(PlayerKnowledge knowledge) { current = knowledge; }
}
