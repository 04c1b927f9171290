/*
 * Adds a recipe condition and, when Tinkers' Construct is loaded, a recipe serializer that wraps
 * its melting serializer so cluster-melting recipes yield a configurable fluid amount. The
 * condition holds only if that mod is loaded, the configured amount is positive, and both the
 * forge molten-fluid tag and the cluster item tag for the metal have entries. JSON reading
 * rewrites the result amount before passing it on; network reads and writes pass straight through.
 */
package lorlelix;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class SmelteryCompat {

	// Rescales a legacy fluid amount by 90/144, capped at Integer.MAX_VALUE.
	public static int fluidAmount(int legacy) {
		// The product is taken in long so large inputs don't overflow before the division; for
		// example 144 gives 90 and 1000 gives 625.
		return (int) Math.min(Integer.MAX_VALUE, legacy * 90L / 144);
	}

	public static void register() {
		CraftingHelper.register(new ConditionSerializer());
		// The serializer is registered only with the mod present, since base() looks up that mod's
		// melting serializer.
		if (ModList.get().isLoaded("tconstruct")) Content.SERIALIZERS.register("cluster_melting", Serializer::new);
	}

	public record Condition(String metal) implements ICondition {
		@Override
		public ResourceLocation getID() {
			// Must match ConditionSerializer.getID, the ID under which the condition is read from
			// JSON.
			return new ResourceLocation("jaltabex", "cluster_melting");
		}

		@Override
		public boolean test(IContext context) {
			// An empty tag for either the molten fluid or the cluster item turns the recipe off,
			// so metals without both are skipped.
			return ModList.get().isLoaded("tconstruct") && WGConfig.SMELTERY_CLUSTER_AMOUNT.get() > 0 && !context.getTag(TagKey.m_203882_(Registries.f_256808_, new ResourceLocation("forge", "molten_" + metal))).isEmpty() && !context.getTag(ItemTags.create(new ResourceLocation("forge", "clusters/" + metal))).isEmpty();
		}
	}

	public static class ConditionSerializer implements IConditionSerializer<Condition> {
		@Override
		public ResourceLocation getID() {
			return new ResourceLocation("jaltabex", "cluster_melting");
		}

		@Override
		public Condition read(JsonObject json) {
			return new Condition(json.get("metal").getAsString());
		}

		@Override
		public void write(JsonObject json, Condition condition) {
			json.addProperty("metal", condition.metal());
		}
	}

	public static class Serializer implements RecipeSerializer<Recipe<Container>> {
		private RecipeSerializer<?> base() {
			return ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation("tconstruct", "melting"));
		}

		@Override
		public Recipe<Container> m_6729_(ResourceLocation id, JsonObject json) {
			// Works on a copy, so the caller's JSON keeps its original amount.
			var scaled = json.deepCopy();
			scaled.getAsJsonObject("result").addProperty("amount", fluidAmount(WGConfig.SMELTERY_CLUSTER_AMOUNT.get()));
			return (Recipe<Container>) base().m_6729_(id, scaled);
		}

		@Override
		public Recipe<Container> m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
			// The config amount is not applied here; the recipe comes from the buffer exactly as
			// it was written.
			return (Recipe<Container>) base().m_8005_(id, buffer);
		}

		@Override
		public void m_6178_(FriendlyByteBuf buffer, Recipe<Container> recipe) {
			((RecipeSerializer<Recipe<Container>>) base()).m_6178_(buffer, recipe);
		}
	}
}
