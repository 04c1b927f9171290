// Stand-in for Thaumcraft's API ArcaneResultTransforms: only the members this mod calls.
package thaumcraft.api.crafting;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class ArcaneResultTransforms {
	public interface Transform { ItemStack apply(List<ItemStack> inputs, int width, int height, RegistryAccess registries, ItemStack result, JsonObject config); }
	public static final Map<ResourceLocation, Transform> TRANSFORMS = new LinkedHashMap<>();

	public static void register(ResourceLocation id, Transform transform) { TRANSFORMS.put(id, transform); }
}
