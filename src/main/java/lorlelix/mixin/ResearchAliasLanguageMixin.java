/*
 * Replaces the first String argument of the client language's translation lookup at its start, so
 * the lookup resolves the key ResearchAliases returns.
 */
package lorlelix.mixin;

import net.minecraft.client.resources.language.ClientLanguage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import lorlelix.ResearchAliases;

@Mixin(value = ClientLanguage.class, remap = false)
public class ResearchAliasLanguageMixin {
    /**
     * Passes every looked-up translation key through ResearchAliases before
     * the language resolves it.
     */
    @ModifyVariable(
            method = {"getOrDefault", "m_118919_"},
            at = @At("HEAD"), argsOnly = true, ordinal = 0
    )
    private String wg$originalLabel(String key) {
        // The returned string becomes the key the lookup uses; returning the input unchanged
        // leaves the lookup as it was.
        return ResearchAliases.translation(key);
    }
}
