// Stand-in for the Thaumcraft revival's InfusionRecipe (thaumcraft:infusion): only the members this mod calls.
package tc4revival.content;

import com.google.gson.JsonObject;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class InfusionRecipe implements Recipe<Container> {
	public static final RecipeType<InfusionRecipe> TYPE = new RecipeType<>() {};
	protected final ResourceLocation id;
	protected final JsonObject json;
	private final InfusionIngredient center;

	public InfusionRecipe(ResourceLocation id, JsonObject json) {
		this.id = id;
		this.json = json;
		center = new InfusionIngredient(json.has("center") ? json.getAsJsonObject("center") : new JsonObject());
	}

	public boolean acceptsCenter(ItemStack stack) { return center.matches(stack); }
	public JsonObject displayDefinition() { return json.deepCopy(); }
	public boolean m_5818_(Container container, Level level) { return container.m_6643_() > 0 && acceptsCenter(container.m_8020_(0)); }
	public ItemStack m_5874_(Container container, RegistryAccess registries) { return m_8043_(registries); }
	public boolean m_8004_(int width, int height) { return true; }
	public ItemStack m_8043_(RegistryAccess registries) { return TCRecipes.result(json); }
	public boolean m_5598_() { return true; }
	public ResourceLocation m_6423_() { return id; }
	public RecipeSerializer<?> m_7707_() { return TCRecipes.INFUSION.get(); }
	public RecipeType<?> m_6671_() { return TYPE; }
}
