// Stand-in for the Thaumcraft revival's InfernalBonusRecipe: the infernal furnace's bonus output.
package tc4revival.content;

import com.google.gson.JsonObject;
import java.util.Optional;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class InfernalBonusRecipe implements Recipe<Container> {
	public static final RecipeType<InfernalBonusRecipe> TYPE = new RecipeType<>() {};
	protected final ResourceLocation id;
	private final Ingredient input;
	private final ItemStack result;

	public InfernalBonusRecipe(ResourceLocation id, JsonObject json) { this.id = id; input = TCRecipes.ingredient(json.get("ingredient")); result = TCRecipes.result(json); }

	public static Optional<InfernalBonusRecipe> find(Level level, ItemStack smelted) {
		SimpleContainer container = new SimpleContainer(smelted);
		return level.m_7465_().m_44013_(TYPE).stream().filter(r -> r.m_5818_(container, level)).findFirst();
	}

	public boolean m_5818_(Container container, Level level) { return input != null && container.m_6643_() > 0 && input.test(container.m_8020_(0)); }
	public ItemStack m_5874_(Container container, RegistryAccess registries) { return m_8043_(registries); }
	public boolean m_8004_(int width, int height) { return true; }
	public ItemStack m_8043_(RegistryAccess registries) { return result.m_41777_(); }
	public boolean m_5598_() { return true; }
	public ResourceLocation m_6423_() { return id; }
	public RecipeSerializer<?> m_7707_() { return null; }
	public RecipeType<?> m_6671_() { return TYPE; }
}
