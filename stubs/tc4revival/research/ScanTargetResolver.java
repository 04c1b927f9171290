// Stand-in for the Thaumcraft revival's ScanTargetResolver: scan targets for items, blocks and entities.
package tc4revival.research;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.entity.EntityAspects;
import tc4revival.aspect.item.ItemAspects;

public final class ScanTargetResolver {
	public static Optional<ScanTarget> inventory(ItemStack stack) {
		if (stack.m_41619_()) return Optional.empty();
		return Optional.of(new ScanTarget(new ScanTarget.Phenomenon("item"), PlayerKnowledge.ScanKind.OBJECT,
			Optional.of("item:" + ForgeRegistries.ITEMS.getKey(stack.m_41720_())), ItemAspects.direct(stack).orElseGet(AspectAmounts::new)));
	}

	public static Optional<ScanTarget> block(Level level, BlockPos pos) {
		var block = level.m_8055_(pos).m_60734_();
		// a block is scanned as its item (Thaumcraft 4's object scans), so a photo of it resolves to the same identity
		return inventory(new ItemStack(block)).map(item -> new ScanTarget(new ScanTarget.Phenomenon("block"), PlayerKnowledge.ScanKind.OBJECT, item.identity(), item.aspects()));
	}

	public static Optional<ScanTarget> entity(Entity entity) {
		var resolved = EntityAspects.resolve(entity);
		return Optional.of(new ScanTarget(new ScanTarget.Entity(entity.m_20148_()), PlayerKnowledge.ScanKind.ENTITY,
			Optional.of(resolved.map(r -> Integer.toString(r.scanHash())).orElse("modern:entity:" + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()))),
			resolved.map(EntityAspects.Resolved::aspects).orElseGet(AspectAmounts::new)));
	}
}
