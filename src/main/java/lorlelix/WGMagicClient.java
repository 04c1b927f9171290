package lorlelix;

import java.util.function.IntSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import tc4revival.client.LegacyGui;

@Mod.EventBusSubscriber(modid = "jaltabex", value = Dist.CLIENT)
public class WGMagicClient {
    /**
     * Only players can have hidden gear. Since && binds tighter than ||, an "invisible_gear" level
     * above 1 always hides, while level 1 hides only when m_20145_() is true. For example, level 1
     * with m_20145_() false gives false. The local player's own gear stays hidden, but other
     * players' gear shows while SpectralBuffers reports the local player as unveiling.
     */
    public static boolean hidden(ItemStack stack, LivingEntity entity) { if (!(entity instanceof Player)) return false; int level = WGMagic.level(stack, "invisible_gear"); return (level > 1 || level > 0 && entity.m_20145_()) && (entity == Minecraft.m_91087_().f_91074_ || !SpectralBuffers.unveiling(Minecraft.m_91087_().f_91074_)); }
    /**
     * The null check skips rendering that happens before a local player exists. The viewer itself
     * is never passed to WGEffects.reveal.
     */
    @SubscribeEvent public static void reveal(RenderLivingEvent.Pre<?, ?> event) { LocalPlayer viewer = Minecraft.m_91087_().f_91074_; if (viewer != null && event.getEntity() instanceof Player player && player != viewer && player.m_20177_(viewer) && SpectralBuffers.unveiling(viewer)) WGEffects.reveal(player); }
    /**
     * Returning true from both overrides tells Forge to skip its default effect icon.
     */
    public static class EffectIcon implements IClientMobEffectExtensions {
        /**
         * Icons sit in one row of 18x18 cells at v=198, so u = index*18; index 3 reads from u=54.
         * The supplier is read on every draw, so the cell can change between frames.
         */
        private final IntSupplier index; private static final ResourceLocation IMAGE = new ResourceLocation("jaltabex", "textures/gui/potioneffects.png");
        public EffectIcon(int index) { this(() -> index); }
        public EffectIcon(IntSupplier index) { this.index = index; }
        /**
         * Draws 7 pixels below the given y.
         */
        @Override public boolean renderInventoryIcon(MobEffectInstance e, EffectRenderingInventoryScreen<?> screen, GuiGraphics g, int x, int y, int z) { LegacyGui.blit(g, IMAGE, x, y + 7, index.getAsInt() * 18, 198, 18, 18); return true; }
        /**
         * Tints by alpha, then resets the colour to opaque white so later HUD draws aren't faded.
         */
        @Override public boolean renderGuiIcon(MobEffectInstance e, Gui gui, GuiGraphics g, int x, int y, float z, float alpha) { g.m_280246_(1f, 1f, 1f, alpha); LegacyGui.blit(g, IMAGE, x + 3, y + 3, index.getAsInt() * 18, 198, 18, 18); g.m_280246_(1f, 1f, 1f, 1f); return true; }
    }
}
