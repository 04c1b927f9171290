// Stand-in for the Rack It Up mod: its rackitup:drying recipe type, read from JSON, as far as this mod's data reaches it.
package rackitup;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("rackitup")
public class RackItUp {
	static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(Registries.f_256954_, "rackitup");
	static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "rackitup");
	static final RegistryObject<RecipeType<DryingRecipe>> DRYING = TYPES.register("drying", () -> new RecipeType<>() {});
	static final RegistryObject<RecipeSerializer<DryingRecipe>> DRYING_SERIALIZER = SERIALIZERS.register("drying", () -> new ShapedRecipe.Serializer<>(DryingRecipe::new));

	public RackItUp() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		TYPES.register(bus);
		SERIALIZERS.register(bus);
	}

	// A drying rack recipe: one ingredient dries into the result after "time" ticks.
	public static class DryingRecipe implements Recipe<Container> {
		private final ResourceLocation id;
		private final Ingredient ingredient;
		private final ItemStack result;
		private final int time;

		public DryingRecipe(ResourceLocation id, JsonObject json) {
			this.id = id;
			ingredient = Ingredient.m_43917_(json.get("ingredient"));
			result = ShapedRecipe.m_151274_(json.getAsJsonObject("result"));
			time = json.get("time").getAsInt();
		}

		public Ingredient getIngredient() { return ingredient; }
		public int getDryingTime() { return time; }
		public boolean m_8004_(int width, int height) { return true; }
		public ItemStack m_8043_(RegistryAccess access) { return result; }
		public ResourceLocation m_6423_() { return id; }
		public RecipeSerializer<?> m_7707_() { return DRYING_SERIALIZER.get(); }
		public RecipeType<?> m_6671_() { return DRYING.get(); }
	}
}
