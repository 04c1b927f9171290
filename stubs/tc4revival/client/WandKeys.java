// Stand-in for the Thaumcraft revival's WandKeys: the wand focus key.
package tc4revival.client;

import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

public final class WandKeys {
	public static final KeyMapping CHANGE_FOCUS = new KeyMapping("key.thaumcraft.change_focus", GLFW.GLFW_KEY_F, "key.categories.thaumcraft");
}
