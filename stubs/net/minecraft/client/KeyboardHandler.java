// Stand-in for Minecraft's KeyboardHandler: a key event goes to the open screen, else to the key mappings bound to that key; the keys held are kept.
package net.minecraft.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.gui.screens.Screen;

public class KeyboardHandler {
	private static final Set<Integer> HELD = new HashSet<>();
	private final Minecraft minecraft;

	public KeyboardHandler(Minecraft minecraft) { this.minecraft = minecraft; }

	// what GLFW reports of the window's keyboard (InputConstants.isKeyDown)
	public static boolean held(int key) { return HELD.contains(key); }

	// action: 1 pressed, 0 released, 2 repeated
	public void m_90893_(long window, int key, int scancode, int action, int modifiers) {
		if (action == 0) HELD.remove(key);
		else HELD.add(key);
		Screen screen = minecraft.f_91080_;
		if (screen == null) KeyMapping.press(key, action != 0);
		else if (action == 0) screen.m_7920_(key, scancode, modifiers);
		else screen.m_7933_(key, scancode, modifiers);
	}
}
