// Stand-in for the Thaumcraft revival's FortressProtection: armor absorption through registered providers.
package tc4revival.content;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import thaumcraft.api.equipment.ArmorProtectionProviders;

public final class FortressProtection {
	public static boolean applies(LivingEntity wearer) {
		for (ItemStack stack : wearer.m_6168_())
			if (stack.m_41720_() instanceof FortressArmorItem || ArmorProtectionProviders.PROVIDERS.values().stream().anyMatch(p -> p.applies().test(stack))) return true;
		return false;
	}

	public static float absorb(LivingEntity wearer, DamageSource source, float amount) {
		double ratio = 0;
		for (ItemStack stack : wearer.m_6168_())
			for (var provider : ArmorProtectionProviders.PROVIDERS.values())
				if (provider.applies().test(stack)) { ratio += provider.protection().apply(new ArmorProtectionProviders.Context(stack, wearer, source, false, false, false)).ratio(); break; }
		return (float) (amount * (1 - Math.min(0.8, ratio)));
	}
}
