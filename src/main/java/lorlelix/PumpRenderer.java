/*
 * Draws a pump model for a block entity from hand-listed textured quads, then adds four bellows
 * models around it. The instance method only reads the tile's facing and passes it on. The static
 * render method can also be called without a tile, given just a direction. Inside render, the pose
 * is turned about the block's vertical centre line to match the facing. Then draw emits each quad
 * into a buffer for one of two textures. Last, bellows places the bellows models by moving the
 * same pose stack before each call and moving it back after.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

import tc4revival.client.BellowsRenderer;

/**
 * Holds no per-tile state, so rendering depends only on the facing and the lighting values passed
 * in.
 */
public class PumpRenderer implements BlockEntityRenderer<MirrorPump.Tile> {
   /**
    * Texture used by the hexagonal frame: the front and back caps and the six sloped sides.
    */
   private static final ResourceLocation METAL = new ResourceLocation("thaumcraft", "textures/models/alembic.png");
   /**
    * Texture used by the small diamond-section block behind the frame, spanning z from 0 to 0.25.
    * Its UVs cover the whole image.
    */
   private static final ResourceLocation ALCHEMY = new ResourceLocation("thaumcraft", "textures/blocks/alchemyblock.png");

   /**
    * The context is not kept; nothing here needs it.
    */
   public PumpRenderer(BlockEntityRendererProvider.Context context) {
   }

   /**
    * The partial tick is ignored, so the model has no animation. Only the facing varies between
    * tiles.
    */
   public void m_6922_(MirrorPump.Tile tile, float partial, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
      render(tile.facing(), poseStack, buffers, light, overlay);
   }

   public static void render(Direction face, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
      // Every change made to the pose below is undone by the matching call on the last line, so
      // the caller's pose is left as it was.
      poseStack.m_85836_();
      // This shift by half a block on X and Z is undone after the rotation. The turn therefore
      // pivots about the block centre rather than about a corner.
      poseStack.m_85837_(0.5D, 0.0D, 0.5D);
      float angle;
      // NORTH, UP and DOWN all fall to the default of 0 degrees. Only the three other horizontal
      // faces turn the model.
      switch (face) {
         case SOUTH -> angle = 180.0F;

         case EAST -> angle = 270.0F;

         case WEST -> angle = 90.0F;

         default -> angle = 0.0F;

      }

      poseStack.m_252781_(Axis.f_252436_.m_252977_(angle));
      poseStack.m_85837_(-0.5D, 0.0D, -0.5D);
      // These three calls tile the small hexagon at z = 0.25 as a triangle, a quad and a triangle.
      // A triangle is sent as a quad whose last corner repeats its third, so every call still
      // gives four vertices.
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(METAL)), light, overlay, new float[]{0.0F, 0.0F, 1.0F}, new float[][]{{0.375F, 0.75F, 0.25F, 0.921875F, 0.65625F}, {0.375F, 0.25F, 0.25F, 0.921875F, 0.34375F}, {0.25F, 0.5F, 0.25F, 1.0F, 0.5F}, {0.25F, 0.5F, 0.25F, 1.0F, 0.5F}});
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(METAL)), light, overlay, new float[]{0.0F, 0.0F, 1.0F}, new float[][]{{0.375F, 0.75F, 0.25F, 0.921875F, 0.34375F}, {0.625F, 0.75F, 0.25F, 0.703125F, 0.34375F}, {0.625F, 0.25F, 0.25F, 0.703125F, 0.65625F}, {0.375F, 0.25F, 0.25F, 0.921875F, 0.65625F}});
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(METAL)), light, overlay, new float[]{0.0F, 0.0F, 1.0F}, new float[][]{{0.625F, 0.75F, 0.25F, 0.703125F, 0.65625F}, {0.75F, 0.5F, 0.25F, 0.625F, 0.5F}, {0.625F, 0.25F, 0.25F, 0.703125F, 0.34375F}, {0.625F, 0.25F, 0.25F, 0.703125F, 0.34375F}});
      // The larger hexagon at z = 0.75, built the same way. Its corners reach the block edges at
      // (0, 0.5), (1, 0.5) and y = 0 and 1.
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(METAL)), light, overlay, new float[]{0.0F, 0.0F, 1.0F}, new float[][]{{0.0F, 0.5F, 0.75F, 1.0F, 0.5F}, {0.25F, 0.0F, 0.75F, 0.921875F, 0.34375F}, {0.25F, 1.0F, 0.75F, 0.921875F, 0.65625F}, {0.25F, 1.0F, 0.75F, 0.921875F, 0.65625F}});
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(METAL)), light, overlay, new float[]{0.0F, 0.0F, 1.0F}, new float[][]{{0.75F, 1.0F, 0.75F, 0.703125F, 0.34375F}, {0.25F, 1.0F, 0.75F, 0.921875F, 0.34375F}, {0.25F, 0.0F, 0.75F, 0.921875F, 0.65625F}, {0.75F, 0.0F, 0.75F, 0.703125F, 0.65625F}});
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(METAL)), light, overlay, new float[]{0.0F, 0.0F, 1.0F}, new float[][]{{0.75F, 0.0F, 0.75F, 0.703125F, 0.34375F}, {1.0F, 0.5F, 0.75F, 0.625F, 0.5F}, {0.75F, 1.0F, 0.75F, 0.703125F, 0.65625F}, {0.75F, 1.0F, 0.75F, 0.703125F, 0.65625F}});
      // The six sloped sides join each edge of the large hexagon to the matching edge of the small
      // one. Normals such as (1, 1, 0) are unit-scaled in draw.
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(METAL)), light, overlay, new float[]{0.0F, 1.0F, 0.0F}, new float[][]{{0.25F, 1.0F, 0.75F, 0.28125F, 0.71875F}, {0.75F, 1.0F, 0.75F, 0.28125F, 0.375F}, {0.625F, 0.75F, 0.25F, 0.46875F, 0.46875F}, {0.375F, 0.75F, 0.25F, 0.46875F, 0.625F}});
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(METAL)), light, overlay, new float[]{0.0F, -1.0F, 0.0F}, new float[][]{{0.75F, 0.0F, 0.75F, 0.28125F, 0.375F}, {0.25F, 0.0F, 0.75F, 0.28125F, 0.71875F}, {0.375F, 0.25F, 0.25F, 0.46875F, 0.625F}, {0.625F, 0.25F, 0.25F, 0.46875F, 0.46875F}});
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(METAL)), light, overlay, new float[]{-1.0F, 1.0F, 0.0F}, new float[][]{{0.0F, 0.5F, 0.75F, 0.28125F, 0.71875F}, {0.25F, 1.0F, 0.75F, 0.28125F, 0.375F}, {0.375F, 0.75F, 0.25F, 0.46875F, 0.46875F}, {0.25F, 0.5F, 0.25F, 0.46875F, 0.625F}});
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(METAL)), light, overlay, new float[]{-1.0F, -1.0F, 0.0F}, new float[][]{{0.25F, 0.0F, 0.75F, 0.28125F, 0.375F}, {0.0F, 0.5F, 0.75F, 0.28125F, 0.71875F}, {0.25F, 0.5F, 0.25F, 0.46875F, 0.625F}, {0.375F, 0.25F, 0.25F, 0.46875F, 0.46875F}});
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(METAL)), light, overlay, new float[]{1.0F, 1.0F, 0.0F}, new float[][]{{0.75F, 1.0F, 0.75F, 0.28125F, 0.71875F}, {1.0F, 0.5F, 0.75F, 0.28125F, 0.375F}, {0.75F, 0.5F, 0.25F, 0.46875F, 0.46875F}, {0.625F, 0.75F, 0.25F, 0.46875F, 0.625F}});
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(METAL)), light, overlay, new float[]{1.0F, -1.0F, 0.0F}, new float[][]{{1.0F, 0.5F, 0.75F, 0.28125F, 0.375F}, {0.75F, 0.0F, 0.75F, 0.28125F, 0.71875F}, {0.625F, 0.25F, 0.25F, 0.46875F, 0.625F}, {0.75F, 0.5F, 0.25F, 0.46875F, 0.46875F}});
      // Four sides of the diamond prism that fills z from 0 to 0.25, with corners at (0.5, 0.75),
      // (0.75, 0.5), (0.5, 0.25) and (0.25, 0.5).
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(ALCHEMY)), light, overlay, new float[]{1.0F, 1.0F, 0.0F}, new float[][]{{0.5F, 0.75F, 0.25F, 0.0F, 1.0F}, {0.75F, 0.5F, 0.25F, 1.0F, 1.0F}, {0.75F, 0.5F, 0.0F, 1.0F, 0.0F}, {0.5F, 0.75F, 0.0F, 0.0F, 0.0F}});
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(ALCHEMY)), light, overlay, new float[]{-1.0F, -1.0F, 0.0F}, new float[][]{{0.5F, 0.25F, 0.25F, 1.0F, 1.0F}, {0.25F, 0.5F, 0.25F, 0.0F, 1.0F}, {0.25F, 0.5F, 0.0F, 0.0F, 0.0F}, {0.5F, 0.25F, 0.0F, 1.0F, 0.0F}});
      // End cap of the prism, lying in the plane z = 0.
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(ALCHEMY)), light, overlay, new float[]{0.0F, 0.0F, -1.0F}, new float[][]{{0.5F, 0.75F, 0.0F, 1.0F, 0.0F}, {0.75F, 0.5F, 0.0F, 0.0F, 0.0F}, {0.5F, 0.25F, 0.0F, 0.0F, 1.0F}, {0.25F, 0.5F, 0.0F, 1.0F, 1.0F}});
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(ALCHEMY)), light, overlay, new float[]{-1.0F, 1.0F, 0.0F}, new float[][]{{0.25F, 0.5F, 0.0F, 0.0F, 1.0F}, {0.25F, 0.5F, 0.25F, 1.0F, 1.0F}, {0.5F, 0.75F, 0.25F, 1.0F, 0.0F}, {0.5F, 0.75F, 0.0F, 0.0F, 0.0F}});
      draw(poseStack, buffers.m_6299_(RenderType.m_110458_(ALCHEMY)), light, overlay, new float[]{1.0F, -1.0F, 0.0F}, new float[][]{{0.5F, 0.25F, 0.25F, 0.0F, 1.0F}, {0.5F, 0.25F, 0.0F, 1.0F, 1.0F}, {0.75F, 0.5F, 0.0F, 1.0F, 0.0F}, {0.75F, 0.5F, 0.25F, 0.0F, 0.0F}});
      // The bellows are drawn at three-eighths scale. Every offset below is in these scaled units.
      poseStack.m_85841_(0.375F, 0.375F, 0.375F);
      poseStack.m_85837_(0.625D, -0.0625D, -0.125D);
      poseStack.m_252781_(Axis.f_252403_.m_252977_(45.0F));
      poseStack.m_252781_(Axis.f_252436_.m_252977_(-90.0F));
      // Each bellows is placed by a shift, drawn, and then the shift is undone. The next rotation
      // therefore turns about the same point.
      poseStack.m_85837_(0.0D, 0.0D, -1.0625D);
      bellows(poseStack, buffers, light, overlay);
      poseStack.m_85837_(0.0D, 0.0D, 1.0625D);
      // Each of the three -90 degree turns about this axis adds up, so the four bellows lie at
      // quarter-turn steps around it.
      poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
      poseStack.m_85837_(0.0D, 0.9375D, 0.875D);
      bellows(poseStack, buffers, light, overlay);
      poseStack.m_85837_(0.0D, -0.9375D, -0.875D);
      poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
      poseStack.m_85837_(0.0D, -1.0D, 1.8125D);
      bellows(poseStack, buffers, light, overlay);
      poseStack.m_85837_(0.0D, 1.0D, -1.8125D);
      poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
      poseStack.m_85837_(0.0D, -1.9375D, -0.125D);
      bellows(poseStack, buffers, light, overlay);
      poseStack.m_85849_();
   }

   /**
    * Draws the bellows item renderer with ItemStack.f_41583_ at the current pose.
    */
   private static void bellows(PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
      BellowsRenderer.itemRenderer().m_108829_(ItemStack.f_41583_, ItemDisplayContext.NONE, poseStack, buffers, light, overlay);
   }

   /**
    * Writes one vertex per entry of vertices, where each entry is {x, y, z, u, v}. Every call in
    * this class passes four entries. Colour is opaque white, so the texture shows unchanged.
    */
   private static void draw(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float[] normal, float[][] vertices) {
      // The pose is read once per quad. All of its vertices share the same position and normal
      // matrices.
      PoseStack.Pose pose = poseStack.m_85850_();
      // Normalised so that diagonal normals work. For example, (1, -1, 0) becomes about (0.707,
      // -0.707, 0).
      Vector3f normalVec = (new Vector3f(normal[0], normal[1], normal[2])).normalize();

      for(int i = 0; i < vertices.length; ++i) {
         float[] vertex = vertices[i];
         buffer.m_252986_(pose.m_252922_(), vertex[0], vertex[1], vertex[2]).m_6122_(255, 255, 255, 255).m_7421_(vertex[3], vertex[4]).m_86008_(overlay).m_85969_(light).m_252939_(pose.m_252943_(), normalVec.x, normalVec.y, normalVec.z).m_5752_();
      }

   }
}
