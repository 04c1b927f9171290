/*
 * Draws the lid of a three-part sarcophagus as a stretched obsidian plate model, and only from the
 * middle part, PART 1, so the lid is rendered once. The pose is rotated to the block's facing. It
 * is then lifted on top when closed, or stood upright against one long side when open, and scaled
 * to span three blocks.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/** The sarcophagus's lid over all three parts, drawn by the middle part: on top when closed, leaning against its side when open. */
public class SarcophagusRenderer implements BlockEntityRenderer<Sarcophagus.Tile> {
	public SarcophagusRenderer(BlockEntityRendererProvider.Context context) {}

	@Override
	public void m_6922_(Sarcophagus.Tile tile, float partial, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
		BlockState state = tile.m_58900_();
		// A block entity whose state is no longer the sarcophagus, or any part other than the
		// middle, draws nothing.
		if (!state.m_60713_(Content.SARCOPHAGUS.get()) || state.m_61143_(Sarcophagus.PART) != 1) return;
		Direction facing = state.m_61143_(Sarcophagus.FACING);
		pose.m_85836_();
		pose.m_85837_(0.5, 0, 0.5);
		pose.m_252781_(Axis.f_252436_.m_252977_(-facing.m_122435_()));
		if (state.m_61143_(Sarcophagus.OPEN)) {
			// Open: move to the side edge, tip the plate 90 degrees about X so it stands upright,
			// then shift it by 0.875 along the rotated axis.
			pose.m_85837_(0, 0, 0.5);
			pose.m_252781_(Axis.f_252529_.m_252977_(90));
			pose.m_85837_(0, -0.875, 0);
		} else pose.m_85837_(0, 0.75, 0);
		// The unit plate model is stretched to 3 blocks along x, 0.25 high and 0.875 deep; the
		// translate after it is in scaled units, moving 1.5 blocks in x and 0.4375 in z, which
		// centres the lid on the middle block.
		pose.m_85841_(3, 0.25F, 0.875F);
		pose.m_85837_(-0.5, 0, -0.5);
		Minecraft.m_91087_().m_91289_().m_110912_(Content.OBSIDIAN_PLATE.get().m_49966_(), pose, buffers, light, overlay);
		pose.m_85849_();
	}
}
