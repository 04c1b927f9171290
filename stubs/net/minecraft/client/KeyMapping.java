// Stand-in for Minecraft's KeyMapping: only the members this mod calls; keys are up until the keyboard handler presses them.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
	private static final List<KeyMapping> ALL = new ArrayList<>();
	private int key;
	private boolean down;
	private int clicks;

	public KeyMapping(String name, int key, String category) { this.key = key; ALL.add(this); }

	// what the keyboard handler does for a key: every mapping bound to it goes down (one click more) or up
	static void press(int key, boolean down) {
		for (KeyMapping mapping : ALL)
			if (mapping.key == key && key != -1) {
				if (down && !mapping.down) mapping.clicks++;
				mapping.down = down;
			}
	}

	// what the controls screen does when the player binds the mapping to a key
	public void m_90848_(InputConstants.Key key) { this.key = key.value(); }
	public boolean m_90857_() { return down; }
	public boolean m_90832_(int key, int scan) { return key != -1 && key == this.key; }

	public boolean m_90859_() {
		if (clicks == 0) return false;
		clicks--;
		return true;
	}
}
