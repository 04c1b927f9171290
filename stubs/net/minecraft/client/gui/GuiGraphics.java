// Stand-in for GuiGraphics: only the members this mod calls.
package net.minecraft.client.gui;

public class GuiGraphics {
}
