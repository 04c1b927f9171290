// Stand-in for TextureStitchEvent: only the members this mod calls.
package net.minecraftforge.client.event;

public class TextureStitchEvent {
	public static class Post {
	}
}
