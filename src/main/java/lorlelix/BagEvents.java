/*
 * Handles item pickups by searching the player's inventory, in slot order, for bag items, after
 * returning early when a guard check on the entity or the drop fails. A void bag that already
 * holds a matching stack destroys the drop and cancels the pickup. Its aspects are reduced to
 * primals, and one primal is charged into the first hotbar wand with room for it. A hungry bag the
 * player may use absorbs as much of the drop as its slots allow. The pickup is cancelled only when
 * nothing is left.
 */
package lorlelix;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import tc4revival.content.CastingWandItem;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

public class BagEvents {
    /* Breaks an aspect down to its primals, adding the full amount to each component. */
    private static void primal(Aspect a, int amount,
            Map<Aspect, Integer> out) {
        Aspect[] parts = a.getComponents();
	// Aspects without components end the recursion. A primal reached through several aspects sums
	// through merge, and addExact throws instead of wrapping on int overflow.
	if (parts.length == 0) out.merge(a, amount, Math::addExact);
	else for (Aspect part : parts) primal(part, amount, out);
    }
    @SubscribeEvent
    public static void pickup(EntityItemPickupEvent e) {
	if (e.getEntity().m_9236_().f_46443_ || e.getItem().m_213877_()) return;
	Player p = e.getEntity();
	ItemStack stack = e.getItem().m_32055_();
	for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
	    ItemStack candidate = p.m_150109_().m_8020_(i);
	    if (!(candidate.m_41720_() instanceof BagItem bag)) continue;
	    NonNullList<ItemStack> slots = BagItem.contents(candidate);
	    if (bag.kind.equals("void")) {
		boolean match = slots.stream().anyMatch(s ->
				!s.m_41619_() && ItemStack.m_150942_(s, stack));
		// A void bag without a match is skipped so later bags still get a chance.
		if (!match) continue;
		AspectList al = new AspectList(stack);
		LinkedHashMap<Aspect, Integer> primals = new LinkedHashMap<>();
		for (Aspect a : al.getAspects())
		    primal(a, al.getAmount(a), primals);
                if (!primals.isEmpty()) {
		    java.util.ArrayList<Map.Entry<Aspect, Integer>> options =
			    new java.util.ArrayList<>(primals.entrySet());
                    // One primal is picked uniformly; if two aspects each break down to 3 and 2 of
                    // it, its amount is 5.
                    var choice = options.get(p.m_217043_().m_188503_(options.size()));
		    // Only the first nine slots are scanned, and the break charges at most one wand.
		    for (int hot = 0; hot < 9; hot++) {
			ItemStack w = p.m_150109_().m_8020_(hot);
			if (!(w.m_41720_() instanceof CastingWandItem wand)) continue;
                        if (wand.vis(w, choice.getKey().unwrap())
                                < wand.capacity(w)) {
                            /* Recharge the first hotbar wand that still has room for the chosen primal. */
                            wand.addVis(w, choice.getKey().unwrap(), choice.getValue(), true, true);
			    break;
			}
		    }
		}
		// The drop is consumed even if no aspects were found or no wand was charged.
		e.getItem().m_146870_();
		e.setCanceled(true);
		p.m_150109_().m_6596_();
		return;
	    } else if (bag.kind.equals("hungry")) {
                /* Fill the bag with as much of the drop as fits; an open bag menu is refreshed
                   so it does not overwrite the stored contents. */
                if (!BagItem.permitted(candidate, p) ||
                        !stack.m_41720_().m_142095_()) continue;
                for (int slot = 0; slot < 18 && !stack.m_41619_(); slot++) {
                    ItemStack existing = slots.get(slot);
                    if (existing.m_41619_()) {
                        // An empty slot takes at most one full stack, so 70 items with a limit of
                        // 64 leave 6 for later slots.
                        int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                        slots.set(slot, stack.m_41620_(moved));
                    } else if (ItemStack.m_150942_(existing, stack)) {
                        // A partial stack holding 60 of 64 takes only 4 more.
                        int space = existing.m_41741_() - existing.m_41613_();
                        int moved = Math.min(stack.m_41613_(), space);
                        existing.m_41769_(moved); stack.m_41774_(moved);
                    }
                }
                BagItem.store(candidate, slots);
                if (p.f_36096_ instanceof BagMenu menu) menu.refreshPickup(candidate);
                p.m_150109_().m_6596_();
                // Leftover items move on to the next bag, or the normal pickup keeps them.
                if (!stack.m_41619_()) continue;
                e.getItem().m_146870_(); e.setCanceled(true); return;
	    }
	}
    }
}
