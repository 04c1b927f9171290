package lorlelix;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jaltabex", value = Dist.CLIENT)
public class WGJeiEvents {
    /** Refreshes the JEI views whenever recipes are updated on the client. */
    @SubscribeEvent
    public static void recipes(RecipesUpdatedEvent e) {
        if (ModList.get().isLoaded("jei")) WGJei.refresh();
    }
}
