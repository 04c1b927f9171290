/*
 * Builds a smelting recipe whose input is the JSON "ingredient" entry and whose output is two of
 * what the tag forge:ingots/<metal> yields, looked up whenever the output is requested. The recipe
 * keeps its JSON so the nested serializer can send it as a string and rebuild the same recipe on
 * the receiving side.
 */
package lorlelix;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;

public class ClusterSmeltingRecipe extends SmeltingRecipe {
    private final String metal;
    private final JsonObject json;

    public ClusterSmeltingRecipe(ResourceLocation id, JsonObject json) {
        super(id, "jaltabex:clusters", CookingBookCategory.MISC, Ingredient.m_43917_(json.get("ingredient")), new ItemStack(Items.f_42416_), 1, 200);
        // Deep copy, so later edits to the caller's object can't change what gets written to the
        // network.
        this.json = json.deepCopy();
        this.metal = json.get("metal").getAsString();
    }

    @Override
    public boolean m_5818_(Container input, Level level) {
        // Matches only when the metal is enabled, the parent's ingredient check passes, and the
        // tag lookup gives a non-empty result.
        return Metallurgy.enabled(metal) && super.m_5818_(input, level) && !m_8043_(level.m_9598_()).m_41619_();
    }

    @Override
    public ItemStack m_5874_(Container input, RegistryAccess registries) {
        return m_8043_(registries);
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registries) {
        return BlastRecipe.tagged("forge:ingots/" + metal, 2);
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Content.CLUSTER_SMELTING.get();
    }

    public static class Serializer implements RecipeSerializer<ClusterSmeltingRecipe> {
        @Override
        public ClusterSmeltingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new ClusterSmeltingRecipe(id, json);
        }

        @Override
        public ClusterSmeltingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Reads the string written below and builds the recipe through the same JSON path as
            // the first method.
            return m_6729_(id, JsonParser.parseString(buffer.m_130277_()).getAsJsonObject());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ClusterSmeltingRecipe recipe) {
            // Sends the whole retained JSON, so the receiver reads the metal and ingredient
            // itself.
            buffer.m_130070_(recipe.json.toString());
        }
    }
}
