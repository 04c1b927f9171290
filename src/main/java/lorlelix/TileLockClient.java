/*
 * Client side of the tile lock, whose 3x3 sliding-tile board lives in the tile's board array, with
 * the value 8 drawn as the blank. The screen draws each non-blank tile from one texture sheet and
 * shows the unlocked text. On a left click on a cell it tries the move on the client copy, and if
 * that succeeds it sends the cell index as a menu button click. The renderer draws the same board
 * on the block's four sides, each tile from its own texture.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import tc4revival.client.LegacyGui;

/** The tile lock's puzzle screen and its block-entity renderer. */
public class TileLockClient {
	static final ResourceLocation BACK = new ResourceLocation("jaltabex", "textures/gui/tilelock.png");
	static final ResourceLocation TILES = new ResourceLocation("jaltabex", "textures/blocks/magictilelock_tiles.png");
	/**
	 * Pixel size of one cell both on screen and in the sheet; the GUI is three cells plus an
	 * 8-pixel margin on each side, 88 by 88.
	 */
	static final int CELL = 24;

	public static class Screen extends AbstractContainerScreen<TileLock.Menu> {
		public Screen(TileLock.Menu menu, Inventory inventory, Component title) {
			super(menu, inventory, title);
			f_97726_ = 3 * CELL + 16;
			f_97727_ = 3 * CELL + 16;
		}

		@Override
		protected void m_7286_(GuiGraphics graphics, float partial, int mouseX, int mouseY) {
			LegacyGui.blit(graphics, BACK, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
			int[] board = f_97732_.tile.board;
			for (int cell = 0; cell < 9; cell++)
				if (board[cell] != 8)
					LegacyGui.blit(graphics, TILES, f_97735_ + 8 + cell % 3 * CELL, f_97736_ + 8 + cell / 3 * CELL, board[cell] % 3 * CELL, board[cell] / 3 * CELL, CELL, CELL, 3 * CELL, 3 * CELL);
		}

		@Override
		protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
			if (f_97732_.tile.unlocked) graphics.m_280430_(f_96547_, Component.m_237115_("wg.gui.tilelock.unlocked"), 8, -10, 0xFFFFFF);
		}

		@Override
		public boolean m_6375_(double mouseX, double mouseY, int button) {
			// Mouse to cell: floor keeps clicks left of or above the board negative, so the range
			// check rejects them. A click 20 right and 40 below the screen corner gives x 0 and y
			// 1, which is index 3.
			int x = (int) Math.floor((mouseX - f_97735_ - 8) / CELL), y = (int) Math.floor((mouseY - f_97736_ - 8) / CELL);
			if (button == 0 && x >= 0 && x < 3 && y >= 0 && y < 3 && f_97732_.tile.move(x + 3 * y)) {
				// The index is sent as the button id of a menu click only after the move succeeded
				// on the client.
				f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, x + 3 * y);
				return true;
			}
			return super.m_6375_(mouseX, mouseY, button);
		}
	}

	/** Draws the board on the lock's four sides. */
	public static class Renderer implements BlockEntityRenderer<TileLock.Tile> {
		public Renderer(BlockEntityRendererProvider.Context context) {}

		@Override
		public void m_6922_(TileLock.Tile tile, float partial, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
			for (int side = 0; side < 4; side++) {
				pose.m_85836_();
				pose.m_85837_(0.5, 0.5, 0.5);
				// Side k turns the board by 90 times k degrees around the vertical axis.
				pose.m_252781_(Axis.f_252436_.m_252977_(90 * side));
				// Moves to the top-left corner of the face, 0.001 outside it so the tiles don't
				// z-fight with the block. The negative y scale below makes rows run downward, with
				// each cell one third of the face.
				pose.m_85837_(-0.5, 0.5, -0.5 - 0.001);
				pose.m_85841_(1 / 3F, -1 / 3F, 1);
				for (int cell = 0; cell < 9; cell++)
					if (tile.board[cell] != 8)
						CameraRenderer.quad(pose, buffers, new ResourceLocation("jaltabex", "textures/blocks/magictilelock_" + tile.board[cell] + ".png"),
							cell % 3, cell / 3, 1, 1, 0, 0xFFFFFF, light, OverlayTexture.f_118083_, false);
				pose.m_85849_();
			}
		}
	}
}
