/*
 * Renders the scan camera item from a multi-part model, applying a per-context set of transforms
 * before drawing the parts with their textures. The static draw method is shared: the item path
 * calls it with lens false. A caller passing true also gets a tinted display part, a flipped
 * screen and, through lens, a projection of the current preview photo's aspects and name. lens
 * reads its data from CameraClient.preview() and places each icon through quad, which also serves
 * outside callers needing one textured rectangle.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.client.TCRenderTypes;

/** Item renderer for the scan camera model; {@link #draw} is also used for the first-person view. */
public class CameraRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Created by instance() on its first call and reused by every later call.
     */
    private static CameraRenderer instance;
    private static final ResourceLocation OBJ = new ResourceLocation("jaltabex", "models/scancamera.obj");
    private static final ResourceLocation GOLD = new ResourceLocation("thaumcraft", "textures/models/scanner.png");
    private static final ResourceLocation LEATHER = new ResourceLocation("jaltabex", "textures/models/cameraleather.png");
    private static final ResourceLocation SCREEN = new ResourceLocation("thaumcraft", "textures/models/scanscreen.png");
    private static final ResourceLocation WOOD = new ResourceLocation("thaumcraft", "textures/block/planks_greatwood.png");

    public CameraRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    public static CameraRenderer instance() {
        if (instance == null) instance = new CameraRenderer();
        return instance;
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack pose,
                             MultiBufferSource buffers, int light, int overlay) {
        // Every branch below adds to the transform opened here, and the matching m_85849_ after
        // draw returns the caller's pose unchanged.
        pose.m_85836_();
        pose.m_85837_(0.5D, 0.5D, 0.5D);
        // Any context not listed, such as the first-person hands, falls to the default uniform 2.0
        // factor.
        switch (context) {
            case GUI -> {
                pose.m_85841_(0.625F, -0.625F, -0.625F);
                pose.m_252781_(Axis.f_252529_.m_252977_(210.0F));
                pose.m_252781_(Axis.f_252436_.m_252977_(-45.0F));
                pose.m_85841_(2.0F, 2.0F, 2.0F);
            }
            case GROUND -> {
                pose.m_85841_(2.0F, 2.0F, 2.0F);
                pose.m_85837_(0.0D, 0.125D, 0.0D);
            }
            case FIXED -> pose.m_85841_(1.5F, 1.5F, 1.5F);
            // Both hands share one setup; the consecutive m_85837_ and m_85841_ calls compose in
            // order, so reordering them changes the result.
            case THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND -> {
                pose.m_252781_(Axis.f_252436_.m_252977_(45.0F));
                pose.m_252781_(Axis.f_252529_.m_252977_(-70.0F));
                pose.m_85841_(2.0F, 1.5F, -1.5F);
                pose.m_85837_(-0.5D, -0.875D, -0.1D);
                pose.m_85837_(0.6D, 0.15D, 0.005D);
                pose.m_85841_(0.875F, 1.75F, 1.75F);
            }
            default -> pose.m_85841_(2.0F, 2.0F, 2.0F);
        }
        // lens is false here, so the display part and the aspect projection come only from callers
        // passing true.
        draw(pose, buffers, light, overlay, false);
        pose.m_85849_();
    }

    /**
     * Draws the parts in a fixed order, each into its own buffer for its texture, all with tint
     * 0xFFFFFF except the lens-only display, tinted 0x999999, which is 153 in each channel.
     */
    public static void draw(PoseStack p, MultiBufferSource buffers, int light, int overlay, boolean lens) {
        LegacyObj model = LegacyObj.get(OBJ);
        model.draw("Gold_01", p, buffers.m_6299_(RenderType.m_110458_(GOLD)), light, overlay, 0xFFFFFF, 1.0F);
        if (lens) { // tinted display, first-person view only
            p.m_85836_();
            p.m_85841_(1.75F, 1.0F, 1.0F);
            p.m_85837_(0.1D, 0.0D, 0.0D);
            model.draw("Display_00", p, buffers.m_6299_(RenderType.m_110458_(GOLD)), light,
                    overlay, 0x999999, 1.0F);
            p.m_85849_();
        }
        model.draw("Leather_02", p, buffers.m_6299_(RenderType.m_110458_(LEATHER)), light, overlay, 0xFFFFFF, 1.0F);
        model.draw("Wood_04", p, buffers.m_6299_(RenderType.m_110458_(WOOD)), light, overlay, 0xFFFFFF, 1.0F);
        // This bracket keeps the flip and the later lens transforms local, so they are undone at
        // the closing m_85849_.
        p.m_85836_();
        if (lens) p.m_85841_(1.0F, -1.0F, 1.0F); // the screen is mirrored vertically in first person
        model.draw("Scanner_03", p, buffers.m_6299_(RenderType.m_110473_(SCREEN)), light, overlay, 0xFFFFFF, 1.0F);
        if (lens) { // turn toward the player, lift, and project the preview's aspects
            // 0.75F / 2.0F is 0.375 and 0.9F / 2.0F is 0.45, and the negative third factor flips
            // that axis.
            p.m_85841_(0.75F / 2.0F, 0.75F / 2.0F, -(0.75F / 2.0F));
            p.m_252781_(Axis.f_252436_.m_252977_(90.0F));
            p.m_85841_(0.9F / 2.0F, 0.9F / 2.0F, 0.9F / 2.0F);
            p.m_252781_(Axis.f_252529_.m_252977_(-50.0F));
            p.m_85837_(0.0D, -0.2D, -1.8D);
            lens(p, buffers, overlay);
        }
        p.m_85849_();
    }

    private static void lens(PoseStack p, MultiBufferSource buffers, int overlay) {
        CompoundTag data = CameraClient.preview();
        // Without a valid preview nothing is projected, neither icons nor name.
        if (!PhotoData.valid(data)) return;
        Minecraft mc = Minecraft.m_91087_();
        AspectAmounts aspects = PhotoData.aspects(data);
        // remaining counts the aspects not yet in a finished row; half is half the current row's
        // width, at eight units per icon.
        int x = 0, y = 0, remaining = aspects.aspects().size();
        int half = Math.min(5, remaining) * 8;
        // rows shrink from five icons by one per row, each centred on the remaining count
        for (Aspect a : aspects.alphabetical()) {
            p.m_85836_();
            p.m_85841_(0.0075F, 0.0075F, 0.0075F);
            int px = -half + x * 16, py = -8 + y * 16;
            // Icons use the fixed light 240 rather than the caller's light, and go through the
            // additive path.
            quad(p, buffers, a.texture(), px, py, 16.0F, 16.0F, 0.01F, a.color(), 240, overlay, true);
            String count = "" + aspects.amount(a);
            p.m_85836_();
            p.m_85841_(0.5F, 0.5F, 0.5F);
            // px * 2 + 32 equals (px + 16) * 2, the icon's far edge doubled to match the 0.5
            // factor above. Subtracting the measured string aligns the count to that edge, and the
            // vertical term does the same with py.
            mc.f_91062_.m_271703_(count, px * 2 + 32 - mc.f_91062_.m_92895_(count), py * 2 + 32 - mc.f_91062_.f_92710_,
                    0xFFFFFF, false, p.m_85850_().m_252922_(), buffers, Font.DisplayMode.NORMAL, 0, 0xF000F0);
            p.m_85849_();
            p.m_85849_();
            // Row capacity is 5 - y but never below 1, so rows hold 5, 4, 3, 2 icons and then one
            // each.
            if (++x >= Math.max(1, 5 - y)) {
                x = 0;
                remaining -= Math.max(1, 5 - y);
                y++;
                half = Math.min(Math.max(1, 5 - y), remaining) * 8;
            }
        }
        // the photo's name, shrunk once it is wider than 90 px
        Component name = PhotoData.name(data);
        int width = mc.f_91062_.m_92852_(name);
        // Each unit of width past 90 takes 0.000025 off 0.005. A width of 130 gives 0.005 - 40 *
        // 0.000025 = 0.004, and from a width of 270 on, the 0.0005 floor holds.
        float scale = Math.max(0.0005F, 0.005F - Math.max(0, width - 90) * 0.000025F);
        p.m_85836_();
        p.m_85837_(0.0D, -0.25D, 0.0D);
        p.m_85841_(scale, scale, scale);
        // Starting at -width / 2 centres the name horizontally.
        mc.f_91062_.m_272077_(name, -width / 2.0F, 0.0F, 0xFFFFFF, true, p.m_85850_().m_252922_(),
                CameraTextRender.additive(buffers), Font.DisplayMode.NORMAL, 0, 0xF000F0);
        p.m_85849_();
    }

    /** Draws one textured quad into {@code buffers}. additive -> the lens render type, without overlay
     *  and normal; otherwise the plain textured type. */
    public static void quad(PoseStack p, MultiBufferSource buffers, ResourceLocation texture,
                            float x, float y, float w, float h, float z,
                            int rgb, int light, int overlay, boolean additive) {
        // The render type is chosen once, so all four vertices go to the same consumer.
        VertexConsumer out = buffers.m_6299_(additive
                ? TCRenderTypes.lens(texture) : RenderType.m_110473_(texture));
        // Corners run (x, y+h), (x+w, y+h), (x+w, y), (x, y) with UVs (0,1), (1,1), (1,0), (0,0),
        // so texture row 0 lands on y.
        for (float[] v : new float[][] {
                { x, y + h, 0, 1 }, { x + w, y + h, 1, 1 }, { x + w, y, 1, 0 }, { x, y, 0, 0 } }) {
            // The shifts split rgb into its red, green and blue bytes, and alpha is always 255.
            var vc = out.m_252986_(p.m_85850_().m_252922_(), v[0], v[1], z)
                    .m_6122_(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, 255).m_7421_(v[2], v[3]);
            // The additive path skips the overlay and normal calls, matching the layout the doc
            // comment gives for the lens type.
            if (!additive) vc.m_86008_(overlay);
            vc.m_85969_(light);
            if (!additive) vc.m_252939_(p.m_85850_().m_252943_(), 0, 0, -1);
            vc.m_5752_();
        }
    }
}
