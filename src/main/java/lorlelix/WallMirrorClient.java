/*
 * Draws a two-block-tall wall mirror on the client, both as a placed block and as an item. The
 * placed renderer turns the pose stack to the block's facing, draws an animated glass quad while
 * the mirror is off or changing state, draws a pixel frame built once from the SHAPE table, and
 * then draws each reflected player as a thin, mirrored, distance-scaled copy. The item renderer
 * reuses the static glass and frame helpers under its own per-context transforms. Each push on the
 * caller's pose stack is paired with a pop.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the mod event bus on the client only, so the renderer registration below runs
 * during client setup.
 */
@Mod.EventBusSubscriber(modid = "jaltabex", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class WallMirrorClient implements BlockEntityRenderer<WallMirror.Tile> {
    /**
     * Glass texture sampled as 32 horizontal animation frames in its upper half; see glass.
     */
    static final ResourceLocation GLASS = new ResourceLocation("jaltabex", "textures/models/glass.png");
    static final ResourceLocation WHITE = new ResourceLocation("jaltabex", "textures/blocks/white.png");
    /**
     * Palette indexed by the values in SHAPE; index 0 is never read because zero cells are
     * skipped.
     */
    static final int[] COLORS = {0, 0xf3b838, 0x634506, 0xdc9b0e, 0x9c6d09, 0x845c08, 0xf1aa0e, 0xb37e0b, 0xf1b024, 0x875e07, 0xcb8f0d, 0xbe860c, 0xf2b530, 0xd0e0f8};
    /**
     * One quarter of the frame, 16 rows by 8 columns; buildFrame mirrors it both ways into a 32 by
     * 16 pixel grid, which is two blocks tall and one wide.
     */
    static final int[][] SHAPE = {{0,0,0,0,0,11,11,10},{0,4,9,0,7,1,10,0},{10,13,13,5,7,0,0,0},{6,13,1,3,1,0,0,0},{0,4,4,11,0,0,0,0},{0,0,5,11,0,0,0,0},{0,0,11,4,0,0,0,0},{0,0,4,11,0,0,0,0},{0,0,3,4,0,0,0,0},{0,0,3,1,0,0,0,0},{0,0,4,3,0,0,0,0},{0,3,4,0,0,0,0,0},{0,3,10,0,0,0,0,0},{0,1,10,0,0,0,0,0},{0,8,12,0,0,0,0,0},{8,8,12,0,0,0,0,0}};

    /**
     * One frame vertex in block units, with its texture corner, a face normal and a packed
     * 0xRRGGBB colour.
     */
    public record FrameVertex(float x, float y, float z, float u, float v, int nx, int ny, int nz, int rgb) {}
    /**
     * Built once when the class loads and shared by every block and item draw.
     */
    static final List<FrameVertex> FRAME = buildFrame();

    /**
     * Holds no state, so one instance can serve every mirror tile.
     */
    public WallMirrorClient(BlockEntityRendererProvider.Context context) {}

    /**
     * Ties the tile type to this renderer through the constructor reference.
     */
    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(WallMirror.TILE.get(), WallMirrorClient::new);
    }

    @Override
    public void m_6922_(WallMirror.Tile tile, float partial, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        if (tile.dummy()) return;
        pose.m_85836_();
        orient(pose, tile.facing());
        if (tile.activating || tile.deactivating || !tile.active) glass(pose, buffers, tile.activating || tile.deactivating ? tile.activationAnimation : 0, 0.0005f, false, light, overlay);
        frame(pose, buffers, light, overlay);
        for (Player player : tile.reflectedPlayers()) reflection(tile, player, pose, buffers, light);
        pose.m_85849_();
    }

    /**
     * Orients the east-facing layout to the other facings. The rotation is about the origin
     * corner, so each translate shifts the geometry back into the block's cell. EAST, and any
     * facing not listed, leaves the pose unchanged.
     */
    static void orient(PoseStack pose, Direction facing) {
        switch (facing) {
            case NORTH -> { pose.m_252781_(Axis.f_252436_.m_252977_(90)); pose.m_252880_(-1, 0, 0); }
            case SOUTH -> { pose.m_252781_(Axis.f_252436_.m_252977_(270)); pose.m_252880_(0, 0, -1); }
            case WEST -> { pose.m_252781_(Axis.f_252436_.m_252977_(180)); pose.m_252880_(-1, 0, -1); }
        }
    }

    /**
     * Draws a quad on the plane x = depth, two blocks tall and one wide, facing negative x.
     * Example: frame 5 takes u from 0.15625 to 0.1875. With both set, a second quad with reversed
     * corner order and positive normal makes it visible from the back.
     */
    static void glass(PoseStack pose, MultiBufferSource buffers, int frame, float depth, boolean both, int light, int overlay) {
        VertexConsumer out = buffers.m_6299_(RenderType.m_110473_(GLASS));
        float u = frame / 32f, U = (frame + 1) / 32f;
        face(pose, out, new float[][]{{depth, 0, 0, U, 0.5f}, {depth, 2, 0, U, 0}, {depth, 2, 1, u, 0}, {depth, 0, 1, u, 0.5f}}, -1, 0, 0, 0xffffff, 1, light, overlay);
        if (both) face(pose, out, new float[][]{{depth, 0, 0, u, 0.5f}, {depth, 0, 1, U, 0.5f}, {depth, 2, 1, U, 0}, {depth, 2, 0, u, 0}}, 1, 0, 0, 0xffffff, 1, light, overlay);
    }

    /**
     * Each non-empty cell adds four mirrored cubes: the cell itself, its horizontal mirror (column
     * 15 - z), its vertical mirror (row 31 - y) and both flipped. Example: cell (0, 5) also yields
     * (0, 10), (31, 5) and (31, 10).
     */
    static List<FrameVertex> buildFrame() {
        List<FrameVertex> vertices = new ArrayList<>();
        for (int y = 0; y < 16; y++) for (int z = 0; z < 8; z++) if (SHAPE[y][z] != 0) {
            int rgb = COLORS[SHAPE[y][z]];
            pixel(vertices, y, z, rgb);
            pixel(vertices, y, 15 - z, rgb);
            pixel(vertices, 31 - y, z, rgb);
            pixel(vertices, 31 - y, 15 - z, rgb);
        }
        return List.copyOf(vertices);
    }

    /**
     * Adds a 1/16 cube as 24 vertices, six faces of four. Corner bits give position: bit 2 is x,
     * bit 1 the row, bit 0 the column. Example: corner 5 (binary 101) is x 1/16, y row/16, z
     * (column + 1)/16. Each faces entry lists the four corners sharing one bit value, matched to
     * the normal at the same index.
     */
    static void pixel(List<FrameVertex> vertices, int row, int column, int rgb) {
        int[][] faces = {{0,4,5,1},{2,3,7,6},{0,2,6,4},{1,5,7,3},{0,1,3,2},{4,6,7,5}};
        int[][] normals = {{0,-1,0},{0,1,0},{0,0,-1},{0,0,1},{-1,0,0},{1,0,0}};
        for (int f = 0; f < 6; f++) for (int i = 0; i < 4; i++) {
            int corner = faces[f][i];
            // The u, v pattern runs (0,0), (1,0), (1,1), (0,1) around each face.
            vertices.add(new FrameVertex((((corner >> 2) & 1)) / 16f, (row + ((corner >> 1) & 1)) / 16f, (column + (corner & 1)) / 16f, (i == 1 || i == 2) ? 1 : 0, i >= 2 ? 1 : 0, normals[f][0], normals[f][1], normals[f][2], rgb));
        }
    }

    /**
     * Streams the prebuilt frame vertices through the current pose, unpacking each vertex's colour
     * into three channels.
     */
    static void frame(PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        VertexConsumer out = buffers.m_6299_(RenderType.m_110458_(WHITE));
        for (FrameVertex v : FRAME) {
            out.m_252986_(pose.m_85850_().m_252922_(), v.x, v.y, v.z).m_85950_(((v.rgb >> 16) & 255) / 256f, ((v.rgb >> 8) & 255) / 256f, (v.rgb & 255) / 256f, 1)
                    .m_7421_(v.u, v.v).m_86008_(overlay).m_85969_(light).m_252939_(pose.m_85850_().m_252943_(), v.nx, v.ny, v.nz).m_5752_();
        }
    }

    /**
     * Each vertex array is {x, y, z, u, v}; tint multiplies all three colour channels, and every
     * caller here passes 1.
     */
    static void face(PoseStack pose, VertexConsumer out, float[][] vertices, int nx, int ny, int nz, int rgb, float tint, int light, int overlay) {
        for (float[] v : vertices) out.m_252986_(pose.m_85850_().m_252922_(), v[0], v[1], v[2]).m_85950_(((rgb >> 16) & 255) / 255f * tint, ((rgb >> 8) & 255) / 255f * tint, (rgb & 255) / 255f * tint, 1)
                .m_7421_(v[3], v[4]).m_86008_(overlay).m_85969_(light).m_252939_(pose.m_85850_().m_252943_(), nx, ny, nz).m_5752_();
    }

    /**
     * Draws one player as a reflection inside the mirror's local space.
     */
    static void reflection(WallMirror.Tile tile, Player player, PoseStack pose, MultiBufferSource buffers, int light) {
        Minecraft mc = Minecraft.m_91087_();
        BlockPos pos = tile.m_58899_();
        Direction facing = tile.facing();
        // Horizontal distance from the block's corner to the player; this drives the shrink
        // factor.
        double dx = pos.m_123341_() - player.m_20185_(), dz = pos.m_123343_() - player.m_20189_();
        float scale = WallMirrorRules.reflectionScale(Math.sqrt(dx * dx + dz * dz));
        // Player's offset along the mirror's width, from the block centre, divided by 4. Example:
        // on a north/south mirror, x 2.5 past the block corner gives h = 0.5.
        float h = (float) (facing.m_122434_() == Direction.Axis.Z ? player.m_20185_() - pos.m_123341_() - 0.5 : player.m_20189_() - pos.m_123343_() - 0.5) / 4f;
        float v = WallMirrorRules.reflectionOriginY(player.m_20186_(), pos.m_123342_(), player == mc.f_91074_, player.m_6047_());
        pose.m_85836_();
        pose.m_85837_(0.01875, 0.875, 0.5);
        // Yaw of 2.875 degrees, its sign picked by facing and by which side of centre the player
        // stands.
        int sign = facing == Direction.SOUTH || facing == Direction.WEST ? (h > 0 ? 1 : -1) : (h > 0 ? -1 : 1);
        pose.m_252781_(Axis.f_252436_.m_252977_(sign * 2.875f));
        // The negative x scale flattens the model into a thin slab and mirrors it left to right; y
        // and z then shrink with distance.
        pose.m_85841_(-0.0048f, 1, 1);
        pose.m_85841_(1, scale, scale);
        pose.m_85837_(0.5, 0, 0);
        // Reverses the angle that orient applied, so that the width offset h is laid along the
        // world axis chosen when h was computed.
        switch (facing) {
            case NORTH -> pose.m_252781_(Axis.f_252436_.m_252977_(-90));
            case SOUTH -> pose.m_252781_(Axis.f_252436_.m_252977_(-270));
            case WEST -> pose.m_252781_(Axis.f_252436_.m_252977_(-180));
            default -> {}
        }
        pose.m_252880_(facing.m_122434_() == Direction.Axis.Z ? h : 0, v, facing.m_122434_() == Direction.Axis.Z ? 0 : h);
        // Hide held items while drawing the reflection, then restore them
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();
        // The finally block puts both held stacks back and pops the pose even if the player render
        // throws, so the player never keeps empty hands and the stack stays balanced.
        try {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
            mc.m_91290_().m_114382_(player).m_7392_(player, 0, 1, pose, buffers, light);
        } finally {
            player.m_21008_(InteractionHand.MAIN_HAND, main);
            player.m_21008_(InteractionHand.OFF_HAND, off);
            pose.m_85849_();
        }
    }

    /**
     * Item form of the mirror: chooses a transform per display context, then draws double-sided
     * glass and the frame.
     */
    public static class ItemRenderer extends BlockEntityWithoutLevelRenderer {
        public ItemRenderer() { super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_()); }
        @Override
        public void m_108829_(ItemStack item, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
            pose.m_85836_();
            pose.m_85837_(0.5, 0.5, 0.5);
            // Ground items shrink to a quarter. For the contexts the next test accepts, the
            // left-hand first-person view is mirrored on x. Third-person hands get their own
            // offset, tilt and mirroring.
            if (context == ItemDisplayContext.GROUND) {
                pose.m_85837_(0, -0.25, 0);
                pose.m_85841_(0.25f, 0.25f, 0.25f);
            } else if (context.m_269069_()) {
                if (context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND) pose.m_85841_(-1, 1, 1);
                pose.m_252781_(Axis.f_252436_.m_252977_(45));
                pose.m_85841_(0.4f, 0.4f, 0.4f);
                pose.m_85837_(-0.5, -0.5, -0.5);
            } else if (context == ItemDisplayContext.THIRD_PERSON_LEFT_HAND || context == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND) {
                boolean left = context == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
                pose.m_85837_(left ? 0.0625 : -0.0625, -0.125, 0.625);
                pose.m_252781_(Axis.f_252436_.m_252977_(-180));
                pose.m_252781_(Axis.f_252529_.m_252977_(90));
                if (left) pose.m_85841_(-1, 1, 1);
                pose.m_85837_(-0.0625, 0.625, -0.25);
                pose.m_252781_(Axis.f_252529_.m_252977_(20));
                pose.m_252781_(Axis.f_252436_.m_252977_(45));
                pose.m_85841_(-0.375f, -0.375f, 0.375f);
                pose.m_85837_(-0.5, -0.5, -0.5);
            }
            // A quarter turn shared by every context, followed by a fine adjustment for each
            // context.
            pose.m_252781_(Axis.f_252436_.m_252977_(90));
            switch (context) {
                case GROUND -> pose.m_85837_(0, 0, -0.5);
                case THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND -> {
                    pose.m_252781_(Axis.f_252436_.m_252977_(-5));
                    pose.m_85841_(0.8f, 0.8f, 0.8f);
                    pose.m_85837_(-0.8, -0.25, 0.2);
                }
                case GUI -> {
                    pose.m_252781_(Axis.f_252436_.m_252977_(45));
                    pose.m_252781_(Axis.f_252436_.m_252977_(180));
                    pose.m_85841_(0.9f, 0.9f, 0.9f);
                    pose.m_85837_(0, -1, -0.5);
                }
                case FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND -> {
                    pose.m_85841_(2, 2, 2);
                    pose.m_252781_(Axis.f_252436_.m_252977_(60));
                    pose.m_252781_(Axis.f_252529_.m_252977_(30));
                    pose.m_85837_(-2, -1, 0.5);
                }
                default -> {
                    pose.m_85841_(0.5f, 0.5f, 0.5f);
                    pose.m_85837_(0, -1, -0.5);
                }
            }
            // 0xf000f0 packs the maximum block and sky light, so the item is drawn full bright.
            // Glass at depth 1/32 with both set stays visible from either side.
            WallMirrorClient.glass(pose, buffers, 0, 0.03125f, true, 0xf000f0, OverlayTexture.f_118083_);
            WallMirrorClient.frame(pose, buffers, 0xf000f0, OverlayTexture.f_118083_);
            pose.m_85849_();
        }
    }
}
