/*
 * Rewrites the effect argument of the entity's add-effect call before the body runs, swapping
 * selected Thaumcraft debuffs for weaker instances that PrimordialRules computes from a count of
 * qualifying armour.
 */
package lorlelix.mixin;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import tc4revival.content.TCEffects;

import lorlelix.PrimordialGear;
import lorlelix.PrimordialRules;
import lorlelix.WGConfig;

@Mixin(value = LivingEntity.class, remap = false)
public class PrimordialPotionMixin {
    /**
     * Shortens and weakens newly applied Thaumcraft debuffs according to the
     * number of worn Primordial armour pieces in mode 4.
     */
    @ModifyVariable(
            method = {"addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z",
                    "m_147207_(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z"},
            at = @At("HEAD"), argsOnly = true)
    private MobEffectInstance weaken(MobEffectInstance effect) {
        LivingEntity e = (LivingEntity) (Object) this;
        // Any of three checks, including the PRIMORDIAL_POTIONS option being off, returns the
        // effect unchanged before the type is looked at.
        if(e.m_9236_().f_46443_ || e.m_21023_(effect.m_19544_()) || !WGConfig.PRIMORDIAL_POTIONS.get()) return effect;
        MobEffect type = effect.m_19544_();
        // Only these seven effect types are weakened; any other type passes through as is.
        if(!List.<MobEffect>of(TCEffects.VIS_EXHAUST.get(), TCEffects.THAUMARHIA.get(),
                TCEffects.UNNATURAL_HUNGER.get(), TCEffects.BLURRED_VISION.get(), TCEffects.SUN_SCORNED.get(),
                TCEffects.INFECTIOUS_VIS_EXHAUST.get(), TCEffects.DEATH_GAZE.get()).contains(type)) return effect;
        // n counts armour stacks that are Primordial armour in mode 4; for example, three such
        // pieces plus one piece in another mode gives n = 3.
        int n = 0;
        for(ItemStack s : e.m_6168_())
            if(s.m_41720_() instanceof PrimordialGear.Armor && PrimordialGear.mode(s) == 4) ++n;
        // With no qualifying piece the original instance is kept rather than copied.
        if(n == 0) return effect;
        // Duration and amplifier are reduced by n, while the last three flags are copied from the
        // original.
        return new MobEffectInstance(type, PrimordialRules.reducedDuration(effect.m_19557_(), n),
                PrimordialRules.reducedAmplifier(effect.m_19564_(), n),
                effect.m_19571_(), effect.m_19572_(), effect.m_19575_());
    }
}
