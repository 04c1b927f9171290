// Stand-in for the Thaumcraft revival's TCEffects: Thaumcraft 4's warp and taint effects.
package tc4revival.content;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class TCEffects {
	public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "thaumcraft");
	public static final RegistryObject<MobEffect> FLUX_TAINT = effect("flux_taint", MobEffectCategory.HARMFUL, 0x6600cc);
	public static final RegistryObject<MobEffect> VIS_EXHAUST = effect("vis_exhaust", MobEffectCategory.HARMFUL, 0x9933ff);
	public static final RegistryObject<MobEffect> INFECTIOUS_VIS_EXHAUST = effect("infectious_vis_exhaust", MobEffectCategory.HARMFUL, 0x9933ff);
	public static final RegistryObject<MobEffect> UNNATURAL_HUNGER = effect("unnatural_hunger", MobEffectCategory.HARMFUL, 0x4e9331);
	public static final RegistryObject<MobEffect> WARP_WARD = effect("warp_ward", MobEffectCategory.BENEFICIAL, 0xeeeeff);
	public static final RegistryObject<MobEffect> DEATH_GAZE = effect("death_gaze", MobEffectCategory.HARMFUL, 0x550000);
	public static final RegistryObject<MobEffect> BLURRED_VISION = effect("blurred_vision", MobEffectCategory.HARMFUL, 0x555555);
	public static final RegistryObject<MobEffect> SUN_SCORNED = effect("sun_scorned", MobEffectCategory.HARMFUL, 0xff9900);
	public static final RegistryObject<MobEffect> THAUMARHIA = effect("thaumarhia", MobEffectCategory.HARMFUL, 0x66ff66);

	public static class Effect extends MobEffect {
		public Effect(MobEffectCategory category, int color) { super(category, color); }
	}

	private static RegistryObject<MobEffect> effect(String id, MobEffectCategory category, int color) { return EFFECTS.register(id, () -> new Effect(category, color)); }
}
