// Stand-in for Botania's Forge @Mod class: registers the Botania items and cosmetic recipe serializers this mod's jobs reach.
package vazkii.botania.forge;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import vazkii.botania.common.crafting.recipe.CosmeticAttachRecipe;
import vazkii.botania.common.crafting.recipe.CosmeticRemoveRecipe;
import vazkii.botania.common.item.equipment.bauble.BaubleItem;
import vazkii.botania.common.item.equipment.bauble.CosmeticBaubleItem;

/**
 * Registers just two items and two serializers; Botania's own initializer registers all of its
 * content.
 */
@Mod("botania")
public class ForgeCommonInitializer {
	static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "botania");
	static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "botania");

	static {
		ITEMS.register("cosmetic_black_bowtie", () -> new CosmeticBaubleItem(new Item.Properties().m_41487_(1)));
		ITEMS.register("mana_ring", () -> new BaubleItem(new Item.Properties().m_41487_(1)));
		SERIALIZERS.register("cosmetic_attach", () -> CosmeticAttachRecipe.SERIALIZER);
		SERIALIZERS.register("cosmetic_remove", () -> CosmeticRemoveRecipe.SERIALIZER);
	}

	public ForgeCommonInitializer() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		ITEMS.register(bus);
		SERIALIZERS.register(bus);
	}
}
