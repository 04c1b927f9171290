// Stand-in for Botania's AccessoryRenderRegistry: only the members this mod calls.
package vazkii.botania.client.render;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class AccessoryRenderRegistry {
	private static final Map<Item, AccessoryRenderer> RENDERERS = new HashMap<>();

	public static void register(Item item, AccessoryRenderer renderer) { RENDERERS.put(item, renderer); }
	public static AccessoryRenderer get(ItemStack stack) { return RENDERERS.get(stack.m_41720_()); }
}
