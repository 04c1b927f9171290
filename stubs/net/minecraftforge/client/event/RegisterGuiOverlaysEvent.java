// Stand-in for Forge's RegisterGuiOverlaysEvent: the overlays are kept for the client host to draw.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
	private final String modid;
	public final Map<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();
	public RegisterGuiOverlaysEvent(String modid) { this.modid = modid; }
	public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) { overlays.put(new ResourceLocation(modid, id), overlay); }
}
