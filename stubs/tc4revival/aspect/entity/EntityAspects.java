// Stand-in for the Thaumcraft revival's EntityAspects: only the members this mod calls.
package tc4revival.aspect.entity;

import java.util.Optional;
import net.minecraft.world.entity.Entity;
import tc4revival.aspect.AspectAmounts;

public final class EntityAspects {
	public record Resolved(AspectAmounts aspects, int scanHash) {}

	public static Optional<Resolved> resolve(Entity entity) { return Optional.empty(); }
}
