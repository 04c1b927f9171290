// Stand-in for EntityRenderersEvent: only the members this mod calls.
package net.minecraftforge.client.event;

public class EntityRenderersEvent {
	public static class RegisterLayerDefinitions {
	}
	public static class RegisterRenderers {
	}
}
