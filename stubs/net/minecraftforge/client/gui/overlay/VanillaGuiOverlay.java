// Stand-in for Forge's VanillaGuiOverlay: only the members this mod calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
	HELMET("helmet");
	private final ResourceLocation id;
	VanillaGuiOverlay(String id) { this.id = new ResourceLocation("minecraft", id); }
	public ResourceLocation id() { return id; }
}
