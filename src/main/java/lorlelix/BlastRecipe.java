/*
 * Defines a recipe, driven by JSON, that turns a stack of a matching ingredient into a result item
 * and an optional bonus, with a required input count and a duration. The constructor checks the
 * JSON and keeps a deep copy of it. Outputs are resolved from that copy on every call, so results
 * given by a tag follow whatever the tag holds at that moment. find tries the registered recipes
 * first, then builds and caches cluster recipes for metals listed in WGConfig.TRIPLING_CLUSTERS.
 */
package lorlelix;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class BlastRecipe implements Recipe<Container> {
    /**
     * Over the network a recipe is sent only as its JSON text, capped at 65536 characters both
     * ways, so both sides build it through the same constructor.
     */
    public static class Serializer implements RecipeSerializer<BlastRecipe> {
        @Override
        public BlastRecipe m_6729_(ResourceLocation id, JsonObject json) { return new BlastRecipe(id, json); }
        @Override
        public BlastRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            return m_6729_(id, JsonParser.parseString(buffer.m_130136_(65536)).getAsJsonObject());
        }
        @Override
        public void m_6178_(FriendlyByteBuf buffer, BlastRecipe recipe) {
            buffer.m_130072_(recipe.json.toString(), 65536);
        }
    }
    public final ResourceLocation id;
    public final Ingredient input;
    public final int count;
    public final int time;
    public final boolean special;
    private final JsonObject json;

    public BlastRecipe(ResourceLocation id, JsonObject json) {
        this.id = id;
        // The copy means later edits to the caller's object cannot change what output, bonus or
        // the serializer see.
        this.json = json.deepCopy();
        this.input = Ingredient.m_43917_(json.get("ingredient"));
        // Missing keys default to 1 item and a duration of 440; the check below rejects zero or
        // negative values.
        this.count = integer(json, "count", 1);
        this.time = integer(json, "duration", 440);
        this.special = json.has("special") && json.get("special").getAsBoolean();
        if (count < 1 || time < 1) throw new IllegalArgumentException("Invalid blast recipe " + id);
    }

    /**
     * Returns fallback only when the key is absent; a key that is present but not numeric makes
     * Gson's getAsInt throw.
     */
    static int integer(JsonObject j, String key, int fallback) { return j.has(key) ? j.get(key).getAsInt() : fallback; }

    public static net.minecraft.world.item.ItemStack tagged(String tag, int count) {
        var key = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(tag));
        // Takes the first item the Forge registry lists for the tag, so a tag with several members
        // yields whichever comes first; an unknown tag or one with no members gives f_41583_.
        return ForgeRegistries.ITEMS.tags().getTag(key).stream().findFirst()
            .map(i -> new net.minecraft.world.item.ItemStack(i, count)).orElse(net.minecraft.world.item.ItemStack.f_41583_);
    }

    public static net.minecraft.world.item.ItemStack output(JsonObject data) {
        if (data == null) return net.minecraft.world.item.ItemStack.f_41583_;
        // A tag entry takes priority over a plain item description; if the result gives no item
        // (m_41619_) and fallback_tag is set, that tag is tried with fallback_count, default 1.
        var result = data.has("tag") ? tagged(data.get("tag").getAsString(), integer(data, "count", 1)) : ShapedRecipe.m_151274_(data);
        if (result.m_41619_() && data.has("fallback_tag"))
            result = tagged(data.get("fallback_tag").getAsString(), integer(data, "fallback_count", 1));
        return result;
    }

    public net.minecraft.world.item.ItemStack output() { return output(json.getAsJsonObject("result")); }

    public net.minecraft.world.item.ItemStack bonus() { return output(json.getAsJsonObject("bonus")); }

    public boolean matches(net.minecraft.world.item.ItemStack stack) {
        // A recipe whose result tag currently resolves to nothing never matches, even if the input
        // count and ingredient are right.
        return stack.m_41613_() >= count && input.test(stack) && !output().m_41619_();
    }

    public static Optional<BlastRecipe> find(Level l, net.minecraft.world.item.ItemStack stack) {
        // Matches are sorted by id, so when several recipes accept the stack the smallest id wins,
        // whatever the load order.
        var explicit = l.m_7465_().m_44013_(Content.BLAST_RECIPES.get()).stream().filter(r -> r.matches(stack)).sorted(Comparator.comparing(r -> r.id)).findFirst();
        if (explicit.isPresent()) return explicit;
        // Otherwise entries under forge with a path starting clusters/ are checked; substring(9)
        // strips that nine-character prefix, so forge:clusters/iron gives iron, which must be
        // listed in WGConfig.TRIPLING_CLUSTERS. Candidates are tried in sorted order, and the
        // first whose built recipe matches is returned.
        return stack.m_204131_().filter(t -> t.f_203868_().m_135827_().equals("forge") && t.f_203868_().m_135815_().startsWith("clusters/") && WGConfig.TRIPLING_CLUSTERS.get().contains(t.f_203868_().m_135815_().substring(9))).sorted(Comparator.comparing(t -> t.f_203868_().toString())).map(t -> automaticCluster(t.f_203868_().m_135815_().substring(9))).filter(r -> r.matches(stack)).findFirst();
    }

    /**
     * Holds one built recipe per metal name until clearAutomatic runs.
     */
    private static final Map<String, BlastRecipe> AUTOMATIC_CLUSTERS = new HashMap<>();

    private static BlastRecipe automaticCluster(String metal) {
        // For iron this builds input forge:clusters/iron, result 3 of forge:ingots/iron and bonus
        // 1 of forge:nuggets/iron, with the default count 1 and duration 440, under id
        // jaltabex:automatic_cluster/iron.
        return AUTOMATIC_CLUSTERS.computeIfAbsent(metal, key -> {
            var j = new JsonObject();
            var input = new JsonObject(); input.addProperty("tag", "forge:clusters/" + key); j.add("ingredient", input);
            var output = new JsonObject(); output.addProperty("tag", "forge:ingots/" + key); output.addProperty("count", 3); j.add("result", output);
            var bonus = new JsonObject(); bonus.addProperty("tag", "forge:nuggets/" + key); j.add("bonus", bonus);
            return new BlastRecipe(new ResourceLocation("jaltabex", "automatic_cluster/" + key), j);
        });
    }

    /**
     * Clearing the cache makes the next find rebuild cluster recipes from the current config and
     * tags.
     */
    public static void clearAutomatic() { AUTOMATIC_CLUSTERS.clear(); }

    /**
     * Only slot 0 is examined, and a container with no slots never matches.
     */
    public boolean m_5818_(Container c, Level l) { return c.m_6643_() > 0 && matches(c.m_8020_(0)); }

    public net.minecraft.world.item.ItemStack m_5874_(Container c, net.minecraft.core.RegistryAccess r) { return output(); }

    @Override
    public net.minecraft.world.item.ItemStack m_8043_(net.minecraft.core.RegistryAccess r) { return output(); }

    /**
     * Returns true for any positive grid; for example, 1 by 1 gives 1.
     */
    public boolean m_8004_(int x, int y) { return x * y > 0; }

    public boolean m_5598_() { return true; }

    public ResourceLocation m_6423_() { return id; }

    public RecipeType<?> m_6671_() { return Content.BLAST_RECIPES.get(); }

    public RecipeSerializer<?> m_7707_() { return Content.BLAST_SERIALIZER.get(); }

}
