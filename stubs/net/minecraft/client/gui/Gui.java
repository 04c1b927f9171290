// Stand-in for Minecraft's Gui: only the members this mod calls (none: it is only passed along).
package net.minecraft.client.gui;

public class Gui {
}
