// Stand-in for Botania's Forge client setup: each cosmetic bauble gets the accessory renderer that draws it on its wearer.
package vazkii.botania.forge.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import vazkii.botania.client.render.AccessoryRenderRegistry;
import vazkii.botania.common.item.equipment.bauble.CosmeticBaubleItem;

@Mod.EventBusSubscriber(modid = "botania", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ForgeClientInitializer {
	@SubscribeEvent
	public static void setup(FMLClientSetupEvent event) {
		for (Item item : ForgeRegistries.ITEMS)
			if (item instanceof CosmeticBaubleItem)
				AccessoryRenderRegistry.register(item, (model, stack, living, pose, buffers, light, swing, amount, partial, age, yaw, pitch) ->
					Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.NONE, light, OverlayTexture.f_118083_, pose, buffers, living.m_9236_(), 0));
	}
}
