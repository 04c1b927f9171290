// Stand-in for Minecraft's OptionInstance: only the members this mod calls.
package net.minecraft.client;

public class OptionInstance<T> {
	private final T value;

	public OptionInstance(T value) { this.value = value; }

	public T m_231551_() { return value; }
}
