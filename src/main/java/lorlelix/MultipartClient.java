package lorlelix;

import codechicken.multipart.api.MultipartClientRegistry;
import codechicken.multipart.api.part.render.PartRenderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import tc4revival.client.EssentiaTubeRenderer;

/**
 * On the client, registers the Forge Multipart tube part renderers when Forge Multipart
 * is loaded (one EssentiaTubeRenderer is reused across all four variants).
 */
@Mod.EventBusSubscriber(modid = "jaltabex", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MultipartClient {
    /**
     * Runs only on the physical client and touches multipart classes only through Available, so
     * the mod still loads when the optional dependency is absent.
     */
    @SubscribeEvent
    public static void setup(FMLClientSetupEvent e) {
        // The mod id check must come before any reference to Available; otherwise its multipart
        // imports would be resolved without the library present.
        if (ModList.get().isLoaded("cb_multipart"))
            e.enqueueWork(Available::setup);
    }

    /** All Forge Multipart API references live here so they never load without the optional dep. */
    public static class Available {
        public static void setup() {
            // A single renderer serves every part, because each call passes its own part's view.
            EssentiaTubeRenderer renderer = new EssentiaTubeRenderer(null);
            for (var type : MultipartCompat.PARTS.values())
                MultipartClientRegistry.register(type.get(), new PartRenderer<MultipartCompat.Tube>() {
                    @Override
                    public void renderDynamic(MultipartCompat.Tube p, PoseStack stack, MultiBufferSource src,
                                              int light, int overlay, float partialTick) {
                        renderer.m_6922_(p.view(), partialTick, stack, src, light, overlay);
                    }
                });
        }
    }
}
