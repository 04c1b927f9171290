/*
 * Draws the Terraformer and its foci from one OBJ model in three places: placed Terraformer block
 * entities, placed focus block entities and items. All three call the shared static draw, which
 * picks the base or focus groups of the model. It tints the crystal group with the colour of the
 * required aspect, or white when there is none. Placed foci also get a spinning copy of their
 * displayed block above them. vent is a separate client-side effect that sprays essentia particles
 * around a block in a given colour.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import tc4revival.client.EssentiaVentParticles;

/** Block-entity and item renderer for the Terraformer OBJ model. */
public class TerraformRenderer implements BlockEntityRenderer<Terraformer.Tile> {
    static final ResourceLocation MODEL = new ResourceLocation("jaltabex", "models/terraformer.obj");
    static final ResourceLocation TEXTURE = new ResourceLocation("jaltabex", "textures/models/terraformer.png");

    public TerraformRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(Terraformer.Tile tile, float partial, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // A Terraformer without a required aspect draws its crystals white.
        draw(pose, buffers, light, overlay,
                tile.required() == null ? 0xFFFFFF : tile.required().color(),
                false, null, tile.m_58904_(), tile.m_58899_(), partial);
    }

    public static void draw(PoseStack pose, MultiBufferSource buffers, int light, int overlay, int tint,
            boolean focus, Terraformer.Focus definition, Level level, BlockPos pos, float partial) {
        pose.m_85836_();
        // Centres the model on the block horizontally; focus geometry is moved down one block.
        pose.m_85837_(0.5, focus ? -1.0 : 0.0, 0.5);
        LegacyObj model = LegacyObj.get(MODEL);
        VertexConsumer out = buffers.m_6299_(RenderType.m_110458_(TEXTURE));
        String body = focus ? "focus_03" : "main_01";
        String crystal = focus ? "focus_crystal_04" : "crystals_02";
        // The body is always drawn untinted; only the crystal group takes the tint.
        model.draw(body, pose, out, light, overlay, 0xFFFFFF, 1F);
        model.draw(crystal, pose, out, light, overlay, tint, 1F);
        // The orbiting block needs both a level and a definition. Item rendering passes null for
        // both, so items never show it.
        if (focus && level != null && definition != null) {
            ItemStack displayed = definition.displayedBlock(level, pos);
            if (!displayed.m_41619_()) {
                // One full turn every 40 ticks: a counter of 50 with partial 0.5 gives (10 + 0.5)
                // / 40 * 360 = 94.5 degrees.
                float angle = (Minecraft.m_91087_().f_91074_.f_19797_ % 40 + partial) / 40F * 360F;
                // Raises the block above the focus, shrinks it to a quarter, then spins it on two
                // axes by the same angle.
                pose.m_85837_(0, 1.3125, 0);
                pose.m_85841_(0.25F, 0.25F, 0.25F);
                pose.m_252781_(Axis.f_252436_.m_252977_(angle));
                pose.m_252781_(Axis.f_252403_.m_252977_(angle));
                Minecraft.m_91087_().m_91291_().m_269128_(displayed, ItemDisplayContext.NONE,
                        light, overlay, pose, buffers, level, 0);
            }
        }
        pose.m_85849_();
    }

    public static class FocusRenderer implements BlockEntityRenderer<Terraformer.FocusTile> {
        public FocusRenderer(BlockEntityRendererProvider.Context context) {}

        @Override
        public void m_6922_(Terraformer.FocusTile tile, float partial, PoseStack pose,
                MultiBufferSource buffers, int light, int overlay) {
            // The tile's block is cast to Focus, so a FocusTile must only exist under a Focus
            // block.
            Terraformer.Focus focus = (Terraformer.Focus) tile.m_58900_().m_60734_();
            draw(pose, buffers, light, overlay, focus.requiredAspect(tile.m_58904_(), tile.m_58899_()).color(),
                    true, focus, tile.m_58904_(), tile.m_58899_(), partial);
        }
    }

    public static class ItemRenderer extends BlockEntityWithoutLevelRenderer {
        private static ItemRenderer instance;

        /**
         * Created lazily on first use, then reused for every item draw.
         */
        public static ItemRenderer instance() {
            if (instance == null) instance = new ItemRenderer();
            return instance;
        }

        public ItemRenderer() {
            super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
        }

        @Override
        public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose,
                MultiBufferSource buffers, int light, int overlay) {
            // Stacks given here must hold a BlockItem; a block that is not a focus draws as the
            // Terraformer body.
            Block block = ((BlockItem) stack.m_41720_()).m_40614_();
            Terraformer.Focus focus = block instanceof Terraformer.Focus focusBlock ? focusBlock : null;
            // requiredAspect is called with a null level and position here, so it has to handle
            // that case for item rendering.
            draw(pose, buffers, light, overlay,
                    focus == null ? 0xFFFFFF : focus.requiredAspect(null, null).color(),
                    focus != null, focus, null, null, 0);
        }
    }

    /** Spawns essentia vent particles on each horizontal side of the block. */
    public static void vent(BlockPos pos, int color) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Without a client level there is nothing to emit into, so the call does nothing.
        if (level == null) return;
        // Four passes over the four horizontal sides emit 16 bursts. Each sits 0.6875 from the
        // block centre toward its side and 0.875 up; for example, the east side of a block at x 10
        // lands at x 11.1875.
        for (int i = 0; i < 4; i++) for (Direction side : Direction.Plane.HORIZONTAL) {
            EssentiaVentParticles.emit(level,
                    pos.m_123341_() + 0.5 + 0.6875 * side.m_122429_(), pos.m_123342_() + 0.875,
                    pos.m_123343_() + 0.5 + 0.6875 * side.m_122431_(), 0.1875, 0.25, 0.1875, color, 2f);
        }
    }
}
