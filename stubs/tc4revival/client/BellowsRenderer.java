// Stand-in for the Thaumcraft revival's BellowsRenderer: only the members this mod calls.
package tc4revival.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public final class BellowsRenderer {
	private static BlockEntityWithoutLevelRenderer itemRenderer;

	public static BlockEntityWithoutLevelRenderer itemRenderer() {
		if (itemRenderer == null) itemRenderer = new BlockEntityWithoutLevelRenderer(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
		return itemRenderer;
	}
}
