// Stand-in for the Thaumcraft revival's ScanTarget: something a player can scan, with its aspects.
package tc4revival.research;

import java.util.Optional;
import java.util.UUID;
import java.util.function.IntUnaryOperator;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectCatalog;

public record ScanTarget(Continuity continuity, PlayerKnowledge.ScanKind kind, Optional<String> identity, AspectAmounts aspects) {
	public interface Continuity {}
	public record Entity(UUID uuid) implements Continuity {}
	public record Phenomenon(String id) implements Continuity {}
	public record Result(boolean succeeded, AspectAmounts gained) {}
	public record Completion(Result scan, Optional<String> clue) {}

	public boolean canTrack(PlayerKnowledge knowledge, PlayerKnowledge.ScanMode mode) { return identity.isPresent() && !knowledge.scanned(kind, identity.get()); }

	public Completion completeWithClue(PlayerKnowledge knowledge, AspectCatalog catalog, PlayerKnowledge.ScanMode mode, int softCap, ResearchCatalogs.Rules rules, IntUnaryOperator random) {
		AspectAmounts gained = new AspectAmounts();
		if (!canTrack(knowledge, mode)) return new Completion(new Result(false, gained), Optional.empty());
		knowledge.markScanned(kind, identity.get());
		aspects.view().forEach((aspect, amount) -> {
			knowledge.discover(aspect);
			int add = Math.max(0, Math.min(amount, softCap - knowledge.knownAspects().get(aspect)));
			knowledge.changePool(aspect, (short) add);
			gained.add(aspect, add);
		});
		// This stub never returns a clue, while the revival's can hint at research.
		return new Completion(new Result(true, gained), Optional.empty());
	}
}
