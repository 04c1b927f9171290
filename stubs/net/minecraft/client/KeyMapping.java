// Stand-in for Minecraft's KeyMapping: only the members this mod calls; no keyboard is attached, so keys are up until pressed.
package net.minecraft.client;

public class KeyMapping {
	private final int key;
	private boolean down;
	private int clicks;

	public KeyMapping(String name, int key, String category) { this.key = key; }

	public boolean m_90857_() { return down; }
	public boolean m_90832_(int key, int scan) { return key != -1 && key == this.key; }

	public boolean m_90859_() {
		if (clicks == 0) return false;
		clicks--;
		return true;
	}
}
