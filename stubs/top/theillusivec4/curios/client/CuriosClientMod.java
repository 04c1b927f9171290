// Stand-in for Curios' client setup: adds the curios layer to the player renderers.
package top.theillusivec4.curios.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import top.theillusivec4.curios.client.render.CuriosLayer;

@Mod.EventBusSubscriber(modid = "curios", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class CuriosClientMod {
	@SubscribeEvent
	public static void addLayers(EntityRenderersEvent.AddLayers event) {
		for (String skin : event.getSkins()) event.getSkin(skin).m_115326_(new CuriosLayer<>(event.getSkin(skin)));
	}
}
