/*
 * Draws the label library block: a shared box model textured from TEX, turned to match the block's
 * facing. When a tile is given, it also draws the item in slot 1 and a fanned pile of copies of
 * the slot 0 item. The renderer instance keeps no state. m_6922_ reads the facing from the block
 * state and passes everything to the static draw, which also accepts a null tile and then draws
 * only the model. Pushes and pops are paired, so the pose stack leaves draw as it entered.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class LabelRenderer implements BlockEntityRenderer<LabelLibrary.Tile> {
    private static final ResourceLocation TEX =
            new ResourceLocation("jaltabex", "textures/models/labellib.png");
    /**
     * Built once by model() and then reused for all tiles and frames; nothing clears it.
     */
    private static ModelPart model;

    public LabelRenderer(BlockEntityRendererProvider.Context ctx) {
        // NOOP
    }

    /**
     * Adds one named cube to parent, with its texture origin at (u, v) and a size of sx by sy by
     * sz measured from its own corner. The cube is placed at offset (x, y, z) and mirrored when mx
     * is set.
     */
    private static void box(
            PartDefinition parent,
            String name,
            int u,
            int v,
            float x,
            float y,
            float z,
            int sx,
            int sy,
            int sz,
            boolean mx
    ) {
        parent.m_171599_(
                name,
                CubeListBuilder.m_171558_().m_171514_(u, v).m_171555_(mx).m_171481_(0, 0, 0, sx, sy, sz),
                PartPose.m_171419_(x, y, z)
        );
    }

    public static ModelPart model() {
        // Later calls return the cached part, so the boxes below are read only on the first call.
        if (model != null) {
            return model;
        }

        final MeshDefinition mesh = new MeshDefinition();
        final PartDefinition parent = mesh.m_171576_();
        box(parent, "top", 0, 0, -8, 0, -8, 16, 8, 16, true);
        box(parent, "base", 0, 32, -8, 12, -8, 16, 4, 16, true);
        // Legs sit in a 2-by-2 grid: i % 2 picks x and i < 2 picks z, so i=0 is at (-7, -7), i=1
        // at (3, -7), i=2 at (-7, 3) and i=3 at (3, 3).
        for (int i = 0; i < 4; ++i) {
            box(
                    parent,
                    "leg" + i,
                    72,
                    0,
                    i % 2 == 0 ? -7 : 3,
                    8,
                    i < 2 ? -7 : 3,
                    4,
                    4,
                    4,
                    true
            );
        }
        box(parent, "book0", 72,  8, -7, 16, 0, 3, 8, 6, false);
        box(parent, "pages0", 72, 22, -7, 16, 1, 3, 7, 5, false);
        // Starts at 16.0001 rather than 16, so its lower face does not lie in the same plane as
        // the base's face at y 16 (the base spans 12 to 16).
        box(parent, "book1", 90,  8, 1, 16.0001f, -7, 6, 3, 8, false);
        box(parent, "pages1", 90, 19, 2, 16.0001f, -6.5f, 5, 3, 7, false);
        // The 128 by 64 texture size is what the u and v origins above are measured against.
        return model =
                LayerDefinition.m_171565_(mesh, 128, 64).m_171564_();
    }

    public static void draw(
            LabelLibrary.Tile library,
            Direction dir,
            PoseStack stack,
            MultiBufferSource mbs,
            int light,
            int overlay
    ) {
        stack.m_85836_();
        stack.m_85837_(0.5, 0, 0.5);
        // The angle is chosen per facing: SOUTH 180, WEST 90, EAST 270, and 0 for every other
        // direction, including NORTH.
        stack.m_252781_(Axis.f_252436_.m_252977_(
                switch (dir) {
                    case SOUTH -> 180;
                    case WEST -> 90;
                    case EAST -> 270;
                    default -> 0;
                }
        ));
        model().m_104301_(
                stack,
                mbs.m_6299_(RenderType.m_110458_(TEX)),
                light,
                overlay
        );

        if (library != null) {
            // The transforms from here on are not undone inside this block; each one builds on the
            // last until the pop at the end.
            stack.m_85837_(-0.375, 1, -0.4375);
            stack.m_85841_(0.375f, 0.75f, 0.375f);
            stack.m_252781_(Axis.f_252529_.m_252977_(90));
            item(library.m_8020_(1), library, stack, mbs, light, overlay);

            if (!library.m_8020_(0).m_41619_()) {
                stack.m_85837_(0.875, 1.4, 0);
                stack.m_85841_(1, 1, 0.5f);
                // One copy per six labels, with at least one: 14 labels give 2 copies, and 3
                // labels give max(1, 0) = 1.
                int count = Math.max(1, library.m_8020_(0).m_41613_() / 6);
                for (int i = 0; i < count; ++i) {
                    // Each copy pivots around (0.5, 0.5) and the rotations accumulate, so copies
                    // turn by 10, then 11 more, then 14 more degrees (35 in total after three).
                    // Each copy also sits 0.05 further back on z.
                    stack.m_85837_(0.5, 0.5, 0);
                    stack.m_252781_(Axis.f_252403_.m_252977_(10 + i * i));
                    stack.m_85837_(-0.5, -0.5, -0.05);
                    item(library.m_8020_(0), library, stack, mbs, light, overlay);
                }
            }
        }
        stack.m_85849_();
    }

    private static void item(
            ItemStack stack,
            LabelLibrary.Tile library,
            PoseStack mat,
            MultiBufferSource mbs,
            int light,
            int overlay
    ) {
        // Empty stacks return before the push, so nothing needs to be balanced.
        if (stack.m_41619_()) {
            return;
        }
        mat.m_85836_();
        mat.m_85837_(0.5, 0.5, 0);
        // Passes library.m_58904_() as the level, so library must be non-null here; draw only
        // calls this inside its null check.
        Minecraft.m_91087_().m_91291_().m_269128_(
                stack,
                ItemDisplayContext.FIXED,
                light,
                overlay,
                mat,
                mbs,
                library.m_58904_(),
                0
        );
        mat.m_85849_();
    }

    @Override
    public void m_6922_(LabelLibrary.Tile tile, float partial, PoseStack stack, MultiBufferSource mbs , int light, int overlay) {
        // Reads SpinningWheel.FACING from the tile's block state, so that state must carry this
        // property.
        draw(tile, tile.m_58900_().m_61143_(SpinningWheel.FACING), stack, mbs, light, overlay);
    }
}
