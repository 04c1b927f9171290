/*
 * An arcane crafting recipe that turns one photographic plate plus matching pairs of paper-type
 * and black-dye items into developed photos. The private ingredients scan reads the grid once per
 * call and is shared by matches, assemble and visCost, so all three agree on whether the grid fits
 * and how many photos it makes. The serializer sends displayDefinition, which adds a sample
 * stone-scan plate and its companion items. The receiving side rebuilds the recipe from that JSON,
 * so the constructor must accept displayDefinition's output.
 */
package lorlelix;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.ArcaneRecipe;

public class PhotoDevelopingRecipe extends ArcaneRecipe {

    public PhotoDevelopingRecipe(ResourceLocation id, JsonObject json) {
        super(id, json);
    }

    @Override
    public boolean matches(CraftingContainer grid, Level level) {
        return ingredients(grid) != null;
    }

    @Override
    public ItemStack assemble(CraftingContainer grid, RegistryAccess registries) {
        Ingredients values = ingredients(grid);
        // A grid that no longer fits gives the empty stack.
        if (values == null) return ItemStack.f_41583_;
        // The developed photo carries the plate's scan unchanged, with one photo per pair: 3
        // papers and 3 dyes give 3 photos.
        ItemStack out = PhotoData.create(true, PhotoData.of(values.plate()));
        out.m_41764_(values.count());
        return out;
    }

    // Each developed photo costs 5 each of aer, aqua and ordo.
    public Map<Aspect, Integer> visCost(CraftingContainer grid) {
        Ingredients values = ingredients(grid);
        LinkedHashMap<Aspect, Integer> result = new LinkedHashMap<>();
        // A non-matching grid yields an empty map; two pairs cost 10 of each aspect, kept in
        // insertion order.
        if (values != null) {
            for (String id : List.of("aer", "aqua", "ordo")) {
                result.put(TCAspects.catalog().require(id), values.count() * 5);
            }
        }
        return result;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Content.PHOTO_RECIPE.get();
    }

    @Override
    public JsonObject displayDefinition() {
        JsonObject json = super.displayDefinition();
        CompoundTag scan = new CompoundTag();
        // The sample scan is built by hand with identity, kind, name and item, so PhotoData.valid
        // accepts the sample plate.
        scan.m_128359_("identity", "item:minecraft:stone");
        scan.m_128359_("kind", "OBJECT");
        scan.m_128359_("name", Component.Serializer.m_130703_(Component.m_237115_("block.minecraft.stone")));
        scan.m_128365_("item", new ItemStack(Items.f_41905_).m_41739_(new CompoundTag()));
        JsonArray inputs = new JsonArray();
        for (ItemStack stack : List.of(PhotoData.create(false, scan), new ItemStack(Items.f_42516_), new ItemStack(Items.f_42498_))) {
            // Each display input is sent as the string form of its saved stack data.
            inputs.add(stack.m_41739_(new CompoundTag()).toString());
        }
        json.add("display_inputs", inputs);
        json.addProperty("display_width", 0);
        return json;
    }

    private Ingredients ingredients(CraftingContainer grid) {
        ItemStack plate = ItemStack.f_41583_;
        int papers = 0;
        int ink = 0;
        // Only the first nine slots are examined, even in a larger container.
        for (int i = 0; i < Math.min(9, grid.m_6643_()); i++) {
            ItemStack stack = grid.m_8020_(i);
            if (stack.m_41619_()) continue;
            if (stack.m_150930_(Content.PLATE.get())) {
                // A second plate, or a plate whose scan fails valid, rejects the whole grid.
                if (!plate.m_41619_() || !PhotoData.valid(PhotoData.of(stack))) return null;
                plate = stack;
            } else if (stack.m_150930_(Items.f_42516_)) {
                papers++;
            } else if (stack.m_204117_(ItemTags.create(new ResourceLocation("forge", "dyes/black")))) {
                ink++;
            } else {
                // Any item outside the three accepted kinds rejects the grid.
                return null;
            }
        }
        // A plate with 2 counted items and 2 black dyes gives count 2; 2 and 1, or no pairs at
        // all, give null.
        return !plate.m_41619_() && papers > 0 && papers == ink ? new Ingredients(plate, papers) : null;
    }

    /**
     * plate is the grid's own stack, not a copy, and count is the number of photos produced.
     */
    private record Ingredients(ItemStack plate, int count) {}

    public static class Serializer implements RecipeSerializer<PhotoDevelopingRecipe> {
        @Override
        public PhotoDevelopingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new PhotoDevelopingRecipe(id, json);
        }

        @Override
        public PhotoDevelopingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Reads a JSON string of at most 0x100000 = 1048576 characters, the same cap used when
            // writing.
            return new PhotoDevelopingRecipe(id, JsonParser.parseString(buf.m_130136_(0x100000)).getAsJsonObject());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, PhotoDevelopingRecipe recipe) {
            // The display definition is sent rather than the recipe's source JSON, so clients
            // receive the display inputs too.
            buf.m_130072_(recipe.displayDefinition().toString(), 0x100000);
        }
    }
}
