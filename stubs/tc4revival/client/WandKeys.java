// Stand-in for the Thaumcraft revival's WandKeys: the wand focus key, registered with the client's key mappings.
package tc4revival.client;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "thaumcraft", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class WandKeys {
	public static final KeyMapping CHANGE_FOCUS = new KeyMapping("key.thaumcraft.change_focus", GLFW.GLFW_KEY_F, "key.categories.thaumcraft");

	@SubscribeEvent
	public static void keys(RegisterKeyMappingsEvent event) { event.register(CHANGE_FOCUS); }
}
