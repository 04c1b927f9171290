// Stand-in for Thaumcraft's API ArmorProtectionProviders: only the members this mod calls.
package thaumcraft.api.equipment;

import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleBiFunction;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import thaumcraft.api.Providers;

public final class ArmorProtectionProviders {
	public record Context(ItemStack stack, LivingEntity wearer, DamageSource source, boolean magic, boolean elemental, boolean bypass) {}
	public record Protection(int priority, double ratio, int max, boolean unblockable, boolean extinguish) {}
	public record Provider(Predicate<ItemStack> applies, Function<Context, Protection> protection) {}
	public static final Providers<ToDoubleBiFunction<EquipmentSlot, ItemStack>> SET_BONUSES = new Providers<>();
	public static final Providers<Provider> PROVIDERS = new Providers<>();

	public static void registerFortressSetBonus(String id, int priority, ToDoubleBiFunction<EquipmentSlot, ItemStack> bonus) { SET_BONUSES.add(id, priority, bonus); }
	public static void register(String id, int priority, Predicate<ItemStack> applies, Function<Context, Protection> protection) { PROVIDERS.add(id, priority, new Provider(applies, protection)); }
}
