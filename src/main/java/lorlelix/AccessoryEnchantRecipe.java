/*
 * An infusion recipe whose extra JSON field "enchantment" names an enchantment by registry id,
 * accepting a center item only when that enchantment can still be added to it. The nested
 * serializer builds the recipe from JSON. Over the network it writes the recipe's display
 * definition as one string, and the reader parses that string back into a JSON object and runs it
 * through the same JSON constructor.
 */
package lorlelix;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.content.InfusionRecipe;

public class AccessoryEnchantRecipe extends InfusionRecipe {
    private final Enchantment enchantment;

    public AccessoryEnchantRecipe(ResourceLocation id, JsonObject json) {
        super(id, json);
        // Stays null when the id is not in the registry, and acceptsCenter then rejects every
        // stack.
        enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(json.get("enchantment").getAsString()));
    }

    @Override
    public boolean acceptsCenter(ItemStack stack) {
        // Every enchantment already on the stack must pass: the same enchantment passes only below
        // m_6586_(), so with a cap of 3 an existing level 2 passes and level 3 fails, and any
        // other enchantment must satisfy m_44695_. An unenchanted stack gives an empty map, so
        // allMatch is true.
        return enchantment != null && enchantment.m_6081_(stack) && EnchantmentHelper.m_44831_(stack).entrySet().stream()
                .allMatch(e -> e.getKey() == enchantment ? e.getValue() < enchantment.m_6586_() : enchantment.m_44695_(e.getKey()));
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Content.GEAR_ENCHANTMENT.get();
    }

    public static class Serializer implements RecipeSerializer<AccessoryEnchantRecipe> {
        public AccessoryEnchantRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new AccessoryEnchantRecipe(id, json);
        }

        public AccessoryEnchantRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Reads with the same 1048576-character cap the writer uses.
            return m_6729_(id, JsonParser.parseString(buffer.m_130136_(1048576)).getAsJsonObject());
        }

        public void m_6178_(FriendlyByteBuf buffer, AccessoryEnchantRecipe recipe) {
            buffer.m_130072_(recipe.displayDefinition().toString(), 1048576);
        }
    }
}
