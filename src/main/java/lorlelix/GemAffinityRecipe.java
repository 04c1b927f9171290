/*
 * Defines a recipe type whose JSON ties an item ingredient to sets of primal aspect tags for
 * affinities and aversions, plus an enabled flag and a priority. The constructor parses everything
 * from a private deep copy of the JSON and keeps that copy. The nested serializer writes the
 * stored copy as text and reads text back through the same constructor, so both sides run the same
 * parsing and validation. Matching only tests the ingredient against the container's stack at
 * index 0, and both item-returning methods give the empty stack.
 */
package lorlelix;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class GemAffinityRecipe implements Recipe<SimpleContainer> {
    public final ResourceLocation id;
    public final Ingredient ingredient;
    public final GemAffinities.Definition definition;
    public final boolean enabled;
    public final int priority;
    private final JsonObject json;

    public GemAffinityRecipe(ResourceLocation id, JsonObject json) {
        this.id = id;
        // Parsing and storing the deep copy keeps later edits to the caller's object from changing
        // this recipe or the text it sends through the serializer.
        json = json.deepCopy();
        this.json = json;
        ingredient = Ingredient.m_43917_(json.get("ingredient"));
        definition = new GemAffinities.Definition(aspects(json, "affinities"), aspects(json, "aversions"));
        // A missing key counts as enabled, and a missing priority becomes 0; for example, a recipe
        // with neither key is enabled at priority 0.
        enabled = !json.has("enabled") || json.get("enabled").getAsBoolean();
        priority = json.has("priority") ? json.get("priority").getAsInt() : 0;
    }

    /**
     * A missing key yields an empty set, repeated tags collapse to one while first-seen order is
     * kept, and the returned set is unmodifiable. Any tag outside GemRules.PRIMALS throws
     * IllegalArgumentException, so one bad entry rejects the whole recipe.
     */
    private static Set<String> aspects(JsonObject json, String key) {
        LinkedHashSet<String> result = new LinkedHashSet<>();
        if (json.has(key)) {
            for (JsonElement element : json.getAsJsonArray(key)) {
                String tag = element.getAsString();
                if (!GemRules.PRIMALS.contains(tag)) throw new IllegalArgumentException("Gem affinity must be primal: " + tag);
                result.add(tag);
            }
        }
        return Collections.unmodifiableSet(result);
    }

    @Override
    public boolean m_5818_(SimpleContainer inventory, Level level) {
        // Only index 0 of the container is checked; other slots never affect the match.
        return ingredient.test(inventory.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer inventory, RegistryAccess registryAccess) {
        // Produces no item; callers use this recipe for its definition rather than for an output.
        return ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return false;
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Content.GEM_AFFINITIES.get();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Content.GEM_AFFINITY_SERIALIZER.get();
    }

    public static class Serializer implements RecipeSerializer<GemAffinityRecipe> {
        @Override
        public GemAffinityRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new GemAffinityRecipe(id, json);
        }

        @Override
        public GemAffinityRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Reads one string of at most 32767 characters and parses it as a JSON object, then
            // reuses the JSON reader so the same checks apply on the receiving side.
            return m_6729_(id, JsonParser.parseString(buffer.m_130136_(32767)).getAsJsonObject());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, GemAffinityRecipe recipe) {
            // Writes the stored JSON copy's text with the same 32767 limit the reader uses; the
            // two limits must stay equal.
            buffer.m_130072_(recipe.json.toString(), 32767);
        }
    }
}
