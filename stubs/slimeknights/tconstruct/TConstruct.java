// Stand-in for Tinkers' Construct: its tconstruct:melting recipe type, the molten iron fluid and the cobalt ingot this mod's data reaches.
package slimeknights.tconstruct;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("tconstruct")
public class TConstruct {
	static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "tconstruct");
	static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "tconstruct");
	static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(Registries.f_256954_, "tconstruct");
	static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "tconstruct");
	static final RegistryObject<RecipeType<MeltingRecipe>> MELTING = TYPES.register("melting", () -> new RecipeType<>() {});
	static final RegistryObject<RecipeSerializer<MeltingRecipe>> MELTING_SERIALIZER = SERIALIZERS.register("melting", () -> new ShapedRecipe.Serializer<>(MeltingRecipe::new));

	static {
		FLUIDS.register("molten_iron", () -> new Fluid("molten_iron"));
		ITEMS.register("cobalt_ingot", () -> new Item(new Item.Properties()));
	}

	public TConstruct() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		FLUIDS.register(bus);
		ITEMS.register(bus);
		TYPES.register(bus);
		SERIALIZERS.register(bus);
	}

	// A smeltery melting recipe: its fluid output (the first fluid of its "tag", "amount" mB).
	public static class MeltingRecipe implements Recipe<Container> {
		private final ResourceLocation id;
		private final FluidStack output;

		public MeltingRecipe(ResourceLocation id, JsonObject json) {
			this.id = id;
			JsonObject result = json.getAsJsonObject("result");
			Fluid fluid = ForgeRegistries.FLUIDS.tags().getTag(TagKey.m_203882_(Registries.f_256808_, new ResourceLocation(result.get("tag").getAsString()))).stream().findFirst().orElse(null);
			output = new FluidStack(fluid, result.get("amount").getAsInt());
		}

		public FluidStack getOutput() { return output; }
		public boolean m_8004_(int width, int height) { return true; }
		public ItemStack m_8043_(RegistryAccess access) { return ItemStack.f_41583_; }
		public ResourceLocation m_6423_() { return id; }
		public RecipeSerializer<?> m_7707_() { return MELTING_SERIALIZER.get(); }
		public RecipeType<?> m_6671_() { return MELTING.get(); }
	}
}
