/*
 * Reacts to tag reloads by clearing caches that depend on tags. On both sides the automatic
 * BlastRecipe data is cleared. On the client the cluster colour cache is also cleared.
 */
package lorlelix;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jaltabex")
public class MetalEvents {
	@SubscribeEvent
	public static void tags(TagsUpdatedEvent event) {
		BlastRecipe.clearAutomatic();
	}

	/** Clears the cached cluster tints when tags are updated. */
	@Mod.EventBusSubscriber(modid = "jaltabex", value = Dist.CLIENT)
	public static class Client {
		@SubscribeEvent
		public static void tags(TagsUpdatedEvent event) {
			// This is queued with execute so the clear runs on the client's main thread.
			Minecraft.m_91087_().execute(ClusterColors::clear);
		}
	}
}
