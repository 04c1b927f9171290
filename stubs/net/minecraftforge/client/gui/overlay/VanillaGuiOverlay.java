// Stand-in for VanillaGuiOverlay: only the members this mod calls.
package net.minecraftforge.client.gui.overlay;

public class VanillaGuiOverlay {
}
