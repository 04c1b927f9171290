/*
 * Defines a food item whose nutrition and saturation come from the constructor. The kind string
 * selects its description key and any extra effect. When a server-side player finishes eating the
 * "brainjerky" kind, random primal points are added to that player's stored knowledge pool. Every
 * kind then runs the normal food behaviour.
 */
package lorlelix;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.research.KnowledgeSavedData;

/** Magic food item; brain jerky adds random primal points to the eater's research pool. */
public class MagicFood extends Item {
	public final String kind;

	public MagicFood(String kind, int nutrition, float saturation) {
		super(new Properties().m_41489_(new FoodProperties.Builder().m_38760_(nutrition)
				.m_38758_(saturation).m_38767_()));
		this.kind = kind;
	}

	@Override
	public String m_5524_() {
		// For example, the kind "brainjerky" yields "item.WG_MagicFood.brainjerky".
		return "item.WG_MagicFood." + kind;
	}

	@Override
	public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity eater) {
		// The bonus is applied only on the server, and only for players.
		if (kind.equals("brainjerky") && eater instanceof ServerPlayer player) {
			KnowledgeSavedData store = KnowledgeSavedData.get(player.m_20194_());
			store.update(player.m_20148_(), player.m_217043_()::m_188503_, knowledge -> {
				// The roll count is 1 plus m_188503_(3). Each roll adds 1 plus m_188503_(2) points
				// to a primal chosen by a random index, so the same primal can be picked more than
				// once.
				int rolls = 1 + player.m_217043_().m_188503_(3);
				List<Aspect> primals = TCAspects.catalog().primals();
				for (int i = 0; i < rolls; i++) {
					knowledge.changePool(primals.get(player.m_217043_().m_188503_(primals.size())),
							(short) (1 + player.m_217043_().m_188503_(2)));
				}
				return true;
			});
		}
		return super.m_5922_(stack, level, eater);
	}
}
