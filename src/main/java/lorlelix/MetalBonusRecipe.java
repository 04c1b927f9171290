/*
 * Defines a crucible-style bonus recipe read from JSON with a "metal" and an "ingredient". It
 * yields nuggets of that metal through the forge nugget tag. matches() accepts slot 0 only while
 * the metal is enabled and a nugget item exists. roll() decides how many nuggets a single smelt
 * produces from the bellows count. The JSON is kept so the serializer can send it to clients, who
 * rebuild the recipe from it.
 */
package lorlelix;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import tc4revival.content.InfernalBonusRecipe;

public class MetalBonusRecipe extends InfernalBonusRecipe {
	private final JsonObject json;
	private final String metal;
	private final Ingredient input;

	public MetalBonusRecipe(ResourceLocation id, JsonObject json) {
		super(id, json);
		// A deep copy is taken so the network form cannot be changed by later edits to the
		// caller's JSON.
		this.json = json.deepCopy();
		metal = json.get("metal").getAsString();
		input = Ingredient.m_43917_(json.get("ingredient"));
	}

	@Override
	public ItemStack m_8043_(RegistryAccess access) {
		// The nugget comes from whatever item the tag resolves to at call time, so results follow
		// tag reloads.
		return BlastRecipe.tagged("forge:nuggets/" + metal, 1);
	}

	public ItemStack assemble(SimpleContainer container, RegistryAccess access) {
		return m_8043_(access);
	}

	public boolean matches(SimpleContainer container, Level level) {
		return Metallurgy.enabled(metal) && input.test(container.m_8020_(0))
				&& !m_8043_(level.m_9598_()).m_41619_();
	}

	/**
	 * With no bellows there is a single chance via m_188503_(4) == 0. With bellows, up to three
	 * tries each succeed below 0.44. For example, bellows 5 gives three tries, which is 0 to 3
	 * nuggets. A count of 0 returns the empty stack.
	 */
	public ItemStack roll(int bellows, RandomSource random) {
		int count = 0;
		if (bellows <= 0) {
			if (random.m_188503_(4) == 0) count++;
		} else {
			for (int i = 0; i < Math.min(3, bellows); i++)
				if (random.m_188501_() < 0.44F) count++;
		}
		return count == 0 ? ItemStack.f_41583_ : BlastRecipe.tagged("forge:nuggets/" + metal, count);
	}

	@Override
	public RecipeSerializer<?> m_7707_() {
		return Content.METAL_BONUS.get();
	}

	@Override
	public ItemStack m_5874_(Container container, RegistryAccess access) {
		// The container must be a SimpleContainer, or the cast throws.
		return assemble((SimpleContainer) container, access);
	}

	@Override
	public boolean m_5818_(Container container, Level level) {
		return matches((SimpleContainer) container, level);
	}

	public static class Serializer implements RecipeSerializer<MetalBonusRecipe> {
		@Override
		public MetalBonusRecipe m_6729_(ResourceLocation id, JsonObject json) {
			return new MetalBonusRecipe(id, json);
		}

		@Override
		public MetalBonusRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
			// The client rebuilds the recipe from the same JSON as the server, so both sides parse
			// it identically.
			return m_6729_(id, JsonParser.parseString(buf.m_130277_()).getAsJsonObject());
		}

		@Override
		public void m_6178_(FriendlyByteBuf buf, MetalBonusRecipe recipe) {
			buf.m_130070_(recipe.json.toString());
		}
	}
}
