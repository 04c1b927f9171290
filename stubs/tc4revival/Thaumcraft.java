// Stand-in for the Thaumcraft revival mod's @Mod class: registers its content on the mod bus.
package tc4revival;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import tc4revival.content.TCArcane;
import tc4revival.content.TCEffects;
import tc4revival.content.TCEntities;
import tc4revival.content.TCItems;
import tc4revival.content.TCRecipes;

@Mod("thaumcraft")
public class Thaumcraft {
	public Thaumcraft() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		TCItems.ITEMS.register(bus);
		TCArcane.BLOCKS.register(bus);
		TCArcane.TILES.register(bus);
		TCEffects.EFFECTS.register(bus);
		TCEntities.ENTITIES.register(bus);
		TCRecipes.SERIALIZERS.register(bus);
	}
}
