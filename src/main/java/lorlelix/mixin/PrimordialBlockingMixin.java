/*
 * Answers the entity's blocked-damage check early with false when the class comment's case
 * applies; otherwise the normal check runs.
 */
package lorlelix.mixin;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lorlelix.PrimordialGear;

/**
 * Using a Primordial weapon never counts as blocking a damage source.
 */
@Mixin(value = LivingEntity.class, remap = false)
public class PrimordialBlockingMixin {
    @Inject(method = {"isDamageSourceBlocked", "m_21275_"}, at = @At("HEAD"), cancellable = true)
    private void noShield(DamageSource source, CallbackInfoReturnable<Boolean> ci) {
        // Casting through Object is needed because the mixin class only becomes LivingEntity once
        // merged into it.
        LivingEntity self = (LivingEntity) (Object) this;
        // Setting a return value cancels the original method; if none is set, vanilla blocking
        // logic decides.
        if(self.m_6117_() && self.m_21211_().m_41720_() instanceof PrimordialGear.Weapon)
            ci.setReturnValue(false);
    }
}
