/*
 * Shows an EquippedPouchMenu as a container screen whose background is a 175 by 232 region of the
 * focus pouch texture, drawn before the superclass renders the rest.
 */
package lorlelix;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import tc4revival.client.LegacyGui;

public class EquippedPouchScreen extends AbstractContainerScreen<EquippedPouchMenu> {
    /**
     * These two sizes are reused in the blit below as the width and height of the texture region.
     */
    public EquippedPouchScreen(EquippedPouchMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); f_97726_ = 175; f_97727_ = 232; }
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {}
    protected void m_7286_(GuiGraphics g, float partial, int mouseX, int mouseY) { LegacyGui.blit(g, new ResourceLocation("thaumcraft", "textures/gui/gui_focuspouch.png"), f_97735_, f_97736_, 0, 0, f_97726_, f_97727_); }
    /**
     * Calls m_280273_ before the superclass and m_280072_ after it, so their output lands
     * underneath and on top respectively.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { m_280273_(graphics); super.m_88315_(graphics, mouseX, mouseY, partialTick); m_280072_(graphics, mouseX, mouseY); }
}
