// Stand-in for EffectRenderingInventoryScreen: only the members this mod calls.
package net.minecraft.client.gui.screens.inventory;

public class EffectRenderingInventoryScreen<T> {
}
