// Stand-in for Gui: only the members this mod calls.
package net.minecraft.client.gui;

public class Gui {
}
