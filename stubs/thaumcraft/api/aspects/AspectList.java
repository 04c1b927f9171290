// Stand-in for Thaumcraft's API AspectList: only the members this mod calls.
package thaumcraft.api.aspects;

import java.util.LinkedHashMap;
import net.minecraft.world.item.ItemStack;
import tc4revival.aspect.item.ItemAspects;

public class AspectList {
	private final LinkedHashMap<Aspect, Integer> aspects = new LinkedHashMap<>();

	public AspectList(ItemStack stack) { ItemAspects.direct(stack).ifPresent(a -> a.view().forEach((k, n) -> aspects.put(Aspect.of(k), n))); }
	public Aspect[] getAspects() { return aspects.keySet().toArray(new Aspect[0]); }
	public int getAmount(Aspect aspect) { return aspects.getOrDefault(aspect, 0); }
}
