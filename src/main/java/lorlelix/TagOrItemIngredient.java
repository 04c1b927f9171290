/*
 * Recipe ingredient that matches an item tag, or a single fallback item whenever that tag
 * currently has no entries. The serializer builds it from the JSON keys "tag" and "fallback", or
 * from two buffer locations read in the same order that write emits them, and m_43942_ produces
 * JSON with those keys plus a "type" of ID. test and m_43908_ each look the tag up again on every
 * call, so whether the tag or the fallback applies follows the tag contents at that moment.
 */
package lorlelix;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.crafting.AbstractIngredient;
import net.minecraftforge.common.crafting.IIngredientSerializer;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITag;

public class TagOrItemIngredient extends AbstractIngredient
	{
	public static ResourceLocation ID = new ResourceLocation("jaltabex", "tag_or_item");
	public static IIngredientSerializer<TagOrItemIngredient> SERIALIZER = new IIngredientSerializer<>()
		{
		public TagOrItemIngredient parse(JsonObject json)
			{
			// Both keys are required; an absent key makes get return null and the chained call
			// throws.
			return new TagOrItemIngredient(new ResourceLocation(json.get("tag").getAsString()), new ResourceLocation(json.get("fallback").getAsString()));
			}
		public TagOrItemIngredient parse(FriendlyByteBuf buffer)
			{
			// Reads the tag location first, then the fallback, matching the order write uses
			// below.
			return new TagOrItemIngredient(buffer.m_130281_(), buffer.m_130281_());
			}
		public void write(FriendlyByteBuf buffer, TagOrItemIngredient ingredient)
			{
			buffer.m_130085_(ingredient.tag.f_203868_());
			buffer.m_130085_(ingredient.fallback);
			}
		};

	private TagKey<Item> tag;
	private ResourceLocation fallback;

	public TagOrItemIngredient(ResourceLocation tag, ResourceLocation fallback)
		{
		this.tag = TagKey.m_203882_(Registries.f_256913_, tag);
		this.fallback = fallback;
		}

	@Override
	public boolean test(ItemStack stack)
		{
		if(stack==null||stack.m_41619_())
			return false;
		ITag<Item> values = ForgeRegistries.ITEMS.tags().getTag(tag);
		// With an empty tag only the fallback item matches; otherwise membership in the tag
		// decides.
		return values.isEmpty()?stack.m_150930_(ForgeRegistries.ITEMS.getValue(fallback)): stack.m_204117_(tag);
		}

	@Override
	public boolean isSimple()
		{
		return false;
		}
	public boolean m_43947_()
		{
		return false;
		}
	@Override
	public ItemStack[] m_43908_()
		{
		ITag<Item> values = ForgeRegistries.ITEMS.tags().getTag(tag);
		// Mirrors test: a single fallback stack when the tag is empty, else one stack per tag
		// entry.
		return values.isEmpty()?new ItemStack[]{new ItemStack(ForgeRegistries.ITEMS.getValue(fallback))}: values.stream().map(ItemStack::new).toArray(ItemStack[]::new);
		}

	@Override
	public IIngredientSerializer<? extends Ingredient> getSerializer()
		{
		return SERIALIZER;
		}
	@Override
	public JsonElement m_43942_()
		{
		JsonObject json = new JsonObject();
		// Writes ID as the type next to the two keys parse(JsonObject) reads back.
		json.addProperty("type", ID.toString());
		json.addProperty("tag", this.tag.f_203868_().toString());
		json.addProperty("fallback", fallback.toString());
		return json;
		}
	}
