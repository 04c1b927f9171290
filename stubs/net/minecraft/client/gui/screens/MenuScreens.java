// Stand-in for MenuScreens: only the members this mod calls.
package net.minecraft.client.gui.screens;

public class MenuScreens {
}
