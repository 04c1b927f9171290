// Stand-in for Forge's RegisterGuiOverlaysEvent: the overlays go to the map the client's Gui draws.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
	private final String modid;
	private final Map<ResourceLocation, IGuiOverlay> overlays;
	public RegisterGuiOverlaysEvent(String modid, Map<ResourceLocation, IGuiOverlay> overlays) { this.modid = modid; this.overlays = overlays; }
	public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) { overlays.put(new ResourceLocation(modid, id), overlay); }
}
