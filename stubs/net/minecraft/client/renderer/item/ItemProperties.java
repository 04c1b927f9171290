// Stand-in for ItemProperties: only the members this mod calls.
package net.minecraft.client.renderer.item;

public class ItemProperties {
}
