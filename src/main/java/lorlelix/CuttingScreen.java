/*
 * The client screen for CuttingMenu. It draws the background, a cut icon chosen by the tile's cut
 * value, and the tile's aspect icon tinted in that aspect's colour. Clicking either of two arrow
 * areas flips the cut locally and sends the new value as a menu button id, which clickMenuButton
 * applies on the server.
 */
package lorlelix;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import tc4revival.client.LegacyGui;

import thaumcraft.api.aspects.Aspect;

public class CuttingScreen extends AbstractContainerScreen<CuttingMenu>
{
	private static final ResourceLocation BG = new ResourceLocation("jaltabex", "textures/gui/cuttingtable.png");
	private static final ResourceLocation CUTS = new ResourceLocation("jaltabex", "textures/gui/research/gemcuts_transparent.png");
	
	public CuttingScreen(CuttingMenu menu, Inventory inv, Component title) {
		super(menu, inv, title);
		imageWidth = 176;
		imageHeight = 166;
	}
	
	@Override
	protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
		LegacyGui.blit(g, BG, leftPos,topPos, 0,0, 176,166);
		
		// Cut 0 uses the 80×80 region at (0,0) of the 255×255 sheet, and any other value uses the
		// region at (80,80); either is scaled down to 30×30.
		int offset = menu.tile.cut == 0 ? 0 : 80;
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		LegacyGui.blit(g, CUTS, leftPos+73,topPos+17, 30,30, offset,offset, 80,80, 255,255);
		
		Aspect aspect = Aspect.getAspect(menu.tile.aspect());
		if (aspect != null)
		{
			g.setColor(((aspect.getColor() >> 16)&0xFF)/255f, ((aspect.getColor() >> 8)&0xFF)/255f, (aspect.getColor()&0xFF)/255f, 1f);
			LegacyGui.blit(g, aspect.getImage(), leftPos+118,topPos+41, 0f,0f, 16,16,16,16);
			// The colour is reset to white so later GUI draws are not tinted.
			g.setColor(1,1,1,1);
		}
		RenderSystem.disableBlend();
	}
	
	@Override
	protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
		// No labels are drawn over the background.
	}
	
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		double relX = mouseX-leftPos;
		double relY = mouseY-topPos;
		// Only a left click inside either of two 11-pixel-wide areas, between relative y 12 and 24
		// exclusive, counts; both areas toggle the same way.
		if (button == 0 &&
			relY > 12 && relY < 24 &&
			((relX > 106 && relX < 117) || (relX > 59 && relX < 70)))
		{
			int cut = 1-menu.tile.cut;
			// Set locally so the icon updates at once; the server applies the same value, and the
			// data slot syncs it back.
			menu.tile.cut = cut;
			minecraft.gameMode.handleInventoryButtonClick(menu.containerId, cut);
			return true;
		}
		return super.mouseClicked(mouseX, mouseY, button);
	}
	
	@Override
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
		this.renderBackground(g);
		super.render(g, mouseX, mouseY, partialTick);
		this.renderTooltip(g, mouseX, mouseY);
	}
}
