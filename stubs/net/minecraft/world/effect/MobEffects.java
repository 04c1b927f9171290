// Stand-in for Minecraft's MobEffects: only the entries this mod calls, each a plain effect under its vanilla id.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
	/**
	 * Entries carry no attribute modifiers, so slowness, haste, strength and weakness change no
	 * attribute here, unlike Minecraft.
	 */
	public static final MobEffect f_19597_ = add("slowness", MobEffectCategory.HARMFUL, 0x5A6C81);
	public static final MobEffect f_19598_ = add("haste", MobEffectCategory.BENEFICIAL, 0xD9C043);
	public static final MobEffect f_19600_ = add("strength", MobEffectCategory.BENEFICIAL, 0x932423);
	public static final MobEffect f_19603_ = add("jump_boost", MobEffectCategory.BENEFICIAL, 0x22FF4C);
	public static final MobEffect f_19604_ = add("nausea", MobEffectCategory.HARMFUL, 0x551D4A);
	public static final MobEffect f_19606_ = add("resistance", MobEffectCategory.BENEFICIAL, 0x99453A);
	public static final MobEffect f_19607_ = add("fire_resistance", MobEffectCategory.BENEFICIAL, 0xE49A3A);
	public static final MobEffect f_19608_ = add("water_breathing", MobEffectCategory.BENEFICIAL, 0x2E5299);
	public static final MobEffect f_19609_ = add("invisibility", MobEffectCategory.BENEFICIAL, 0x7F8392);
	public static final MobEffect f_19610_ = add("blindness", MobEffectCategory.HARMFUL, 0x1F1F23);
	public static final MobEffect f_19612_ = add("hunger", MobEffectCategory.HARMFUL, 0x587653);
	public static final MobEffect f_19613_ = add("weakness", MobEffectCategory.HARMFUL, 0x484D48);
	public static final MobEffect f_19614_ = add("poison", MobEffectCategory.HARMFUL, 0x4E9331);
	public static final MobEffect f_19615_ = add("wither", MobEffectCategory.HARMFUL, 0x352A27);

	private static MobEffect add(String id, MobEffectCategory category, int color) {
		MobEffect effect = new MobEffect(category, color);
		ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), effect);
		return effect;
	}
}
