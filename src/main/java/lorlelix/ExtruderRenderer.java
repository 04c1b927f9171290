/*
 * Renders the stone extruder block entity, and through the static draw also its item form. The
 * model is a full stone block turned toward the facing direction, with a half-size cobblestone
 * block that slides outward along the facing axis as progress rises to 40.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;

/** The stone extruder: a stone body whose face pushes out cobblestone as the work progresses. */
public class ExtruderRenderer implements BlockEntityRenderer<StoneDevices.ExtruderTile> {
	public ExtruderRenderer(BlockEntityRendererProvider.Context context) {}

	@Override
	public void m_6922_(StoneDevices.ExtruderTile tile, float partial, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
		draw(tile.m_58900_().m_61143_(StoneDevices.Extruder.FACING), tile.progress, false, pose, buffers, light, overlay);
	}

	public static void draw(Direction facing, int progress, boolean item, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
		var blocks = Minecraft.m_91087_().m_91289_();
		pose.m_85836_();
		pose.m_85837_(0.5, 0.5, 0.5);
		// Turns the pose so local +Z points along the facing direction: up and down rotate about
		// the X axis, horizontal faces about Y by their horizontal angle.
		if (facing.m_122434_() == Direction.Axis.Y) pose.m_252781_(Axis.f_252529_.m_252977_(facing == Direction.UP ? -90 : 90));
		else pose.m_252781_(Axis.f_252436_.m_252977_(-facing.m_122435_()));
		pose.m_85837_(-0.5, -0.5, -0.5);
		blocks.m_110912_(Blocks.f_50470_.m_49966_(), pose, buffers, light, overlay);
		// The inner block is centred in x and y, and its z offset runs from 0.5 at progress 0 to 1
		// at 40 or more. At progress 20 it is 0.75, and at the 0.5 scale below the block then
		// spans 0.75 to 1.25, half out of the face.
		pose.m_85837_(0.25, 0.25, 1 - 0.5 * (1 - Math.min(40, progress) / 40.0));
		pose.m_85841_(0.5F, 0.5F, 0.5F);
		blocks.m_110912_(Blocks.f_50652_.m_49966_(), pose, buffers, light, overlay);
		pose.m_85849_();
	}
}
