// Stand-in for Mojang's InputConstants: a key as the controls screen binds it, by its GLFW code.
package com.mojang.blaze3d.platform;

public class InputConstants {
	public record Key(Type type, int value) {}

	public enum Type {
		KEYSYM;
		public Key m_84895_(int code) { return new Key(this, code); }
	}
}
