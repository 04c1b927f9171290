/*
 * Defines a shapeless spinning recipe of one to five ingredients, a result and a duration, plus
 * its JSON and network serializer. Matching takes the non-empty stacks from the first five
 * container slots and needs each stack paired with its own ingredient. The pairing is found by a
 * backtracking search over a stack-by-ingredient boolean matrix. The constructor rejects empty or
 * oversized ingredient lists and durations below one, so recipes loaded from JSON and from packets
 * are both checked there.
 */
package lorlelix;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class SpinningRecipe implements Recipe<Container>{
	private final ResourceLocation id;
	private final NonNullList<Ingredient> inputs;
	private final ItemStack result;
	private final int duration;
	
	public SpinningRecipe(ResourceLocation id, NonNullList<Ingredient> inputs, ItemStack result, int duration){
		this.id = id;
		this.inputs = inputs;
		this.result = result;
		this.duration = duration;
		if(inputs.isEmpty() || inputs.size() > 5 || duration < 1) throw new IllegalArgumentException("Invalid spinning recipe");
	}
	
	public int duration(){
		return duration;
	}
	
	/**
	 * Rows are stacks and columns are ingredients; the matrix must be square because the search
	 * scans as many columns as there are rows.
	 */
	public static boolean matchMatrix(boolean[][] matrix){
		if(matrix.length == 0) return false;
		return match(matrix, 0, new boolean[matrix.length]);
	}
	
	// Backtracking search for a one-to-one assignment of rows to columns
	private static boolean match(boolean[][] matrix, int i, boolean[] used){
		if(i == matrix.length) return true;
		// Example: stack A fits ingredients 0 and 1 and stack B only fits 0. A takes 0 and B finds
		// nothing, so A backtracks to 1, B takes 0 and the result is true.
		for(int a = 0; a < matrix.length; a++){
			if(used[a] || !matrix[i][a]) continue;
			used[a] = true;
			if(match(matrix, i + 1, used)) return true;
			// Frees the column so another choice for this row, or a later row, can use it.
			used[a] = false;
		}
		return false;
	}
	
	public boolean m_5818_(Container inv, Level level){
		var stacks = new ArrayList<ItemStack>();
		// Only slots 0 to 4 count, so the contents of output slot 5 never affect matching.
		for(int a = 0; a < Math.min(5, inv.m_6643_()); a++) if(!inv.m_8020_(a).m_41619_()) stacks.add(inv.m_8020_(a));
		// A count mismatch rejects at once: three stacks against two ingredients fails before the
		// matrix is built.
		if(stacks.size() != inputs.size()) return false;
		var matrix = new boolean[stacks.size()][stacks.size()];
		// Stack sizes are ignored, so a stack of any size fills exactly one ingredient.
		for(int a = 0; a < stacks.size(); a++)
			for(int b = 0; b < inputs.size(); b++) matrix[a][b] = inputs.get(b).test(stacks.get(a));
		return matchMatrix(matrix);
	}
	
	public ItemStack m_5874_(Container inv, RegistryAccess registry){
		return result.m_41777_();
	}
	
	public boolean m_8004_(int x, int y){
		// Fits any grid with at least as many cells as ingredients: 2 by 2 holds four inputs but
		// not five.
		return x * y >= inputs.size();
	}
	
	/**
	 * Returns the stored stack itself, so callers must copy it before storing it, as the wheel's
	 * tick does.
	 */
	public ItemStack m_8043_(RegistryAccess registry){
		return result;
	}
	
	public ResourceLocation m_6423_(){
		return id;
	}
	
	public RecipeSerializer<?> m_7707_(){
		return Content.SPINNING_SERIALIZER.get();
	}
	
	public RecipeType<?> m_6671_(){
		return Content.SPINNING.get();
	}
	
	public NonNullList<Ingredient> m_7527_(){
		return inputs;
	}
	
	public static class Serializer implements RecipeSerializer<SpinningRecipe>{
		public SpinningRecipe m_6729_(ResourceLocation id, JsonObject json){
			var inputs = NonNullList.<Ingredient>m_122779_();
			for(var element : json.getAsJsonArray("ingredients")) inputs.add(Ingredient.m_43917_(element));
			// Duration defaults to 120 when the JSON omits it, which matches the wheel's starting
			// value.
			return new SpinningRecipe(
					id, 
					inputs, 
					ShapedRecipe.m_151274_(json.getAsJsonObject("result")),
					json.has("duration") ? json.get("duration").getAsInt() : 120);
		}
		
		public SpinningRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf){
			var inputs = NonNullList.<Ingredient>m_122779_();
			int count = buf.m_130242_();
			// The count is checked before any ingredient is read. The fields follow the order
			// m_6178_ writes them: count, ingredients, result, duration.
			if(count < 1 || count > 5) throw new IllegalArgumentException("Invalid spinning input count");
			for(int a = 0; a < count; a++) inputs.add(Ingredient.m_43940_(buf));
			return new SpinningRecipe(id, inputs, buf.m_130267_(), buf.m_130242_());
		}
		
		public void m_6178_(FriendlyByteBuf buf, SpinningRecipe recipe){
			buf.m_130130_(recipe.inputs.size());
			recipe.inputs.forEach(input -> input.m_43923_(buf));
			buf.m_130055_(recipe.result);
			buf.m_130130_(recipe.duration);
		}
	}
}
