// Stand-in for RenderLevelStageEvent: only the members this mod calls.
package net.minecraftforge.client.event;

public class RenderLevelStageEvent {
	public static class Stage {
	}
}
