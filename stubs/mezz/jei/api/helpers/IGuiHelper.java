// Stand-in for JEI's IGuiHelper: only the members this mod calls.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IGuiHelper {
	IDrawableStatic createDrawable(ResourceLocation texture, int u, int v, int width, int height);
	IDrawable createDrawableItemStack(ItemStack stack);
	IDrawableBuilder drawableBuilder(ResourceLocation texture, int u, int v, int width, int height);
}
