/*
 * Draws glowing guide beams on the client along the point path stored on a held guiding string
 * item, plus one beam from the hand to the last point while the item is active. Each client tick
 * refreshes entries in a shared map keyed by string. The render pass interpolates each beam
 * between its previous-tick and current endpoints and draws two crossed quads and a camera-facing
 * flare at the target end. The map and the remembered level are cleared whenever the level
 * changes. Beams that stop being refreshed count down and are removed.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.GraphicsStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

import tc4revival.client.TCRenderTypes;
import tc4revival.content.RevealingGear;

@Mod.EventBusSubscriber(modid = "jaltabex", value = Dist.CLIENT)
public class GuidingThreadRenderer {
    private static final ResourceLocation BEAM = new ResourceLocation("thaumcraft", "textures/misc/beam1.png");
    private static final ResourceLocation ATLAS = new ResourceLocation("thaumcraft", "textures/misc/particles.png");
    /**
     * Path segments are keyed by the floored block of their start point, so each tick's update
     * refreshes the same entry instead of adding a new one.
     */
    private static final Map<String, Beam> LINES = new LinkedHashMap<>();
    private static ClientLevel current;

    private static class Beam {
        /**
         * left is the number of ticks until removal, and opacity fades 0.025 per tick down to 0.3,
         * so a pulse to 0.8 fades back in 20 ticks.
         */
        Vec3 from; Vec3 to; Vec3 oldFrom; Vec3 oldTo; int age; int left = 8; int color = 0x808080; float opacity = 0.3F;

        Beam(Vec3 f, Vec3 t) { oldFrom = f; from = f; oldTo = t; to = t; }

        void update(Vec3 f, Vec3 t, int tint, boolean pulse) {
            from = f;
            to = t;
            // Math.max keeps a new beam's 8 ticks instead of cutting them to 4, while a refreshed
            // beam gets back at least 4.
            left = Math.max(left, 4);
            color = tint;
            if (pulse) opacity = 0.8F;
        }
    }

    /**
     * Lifts the stored point by one block; the key built in tick subtracts that 1 again.
     */
    private static Vec3 point(CompoundTag p) { return new Vec3(p.m_128459_("x"), p.m_128459_("y") + 1, p.m_128459_("z")); }

    private static void update(String key, Vec3 f, Vec3 t) { update(key, f, t, 0xFFFF80, true); }

    public static void update(String key, Vec3 f, Vec3 t, int color, boolean pulse) {
        Minecraft mc = Minecraft.m_91087_();
        // The sum of squared lengths is non-finite if either endpoint holds NaN or infinity.
        if (!Double.isFinite(f.m_82556_() + t.m_82556_()) || mc.m_91288_() == null) return;
        // The range is 25 blocks on fast graphics and 50 otherwise, compared squared (625 or 2500)
        // against the squared distance to the start point.
        int limit = mc.f_91066_.m_232060_().m_231551_() == GraphicsStatus.FAST ? 25 : 50;
        if (mc.m_91288_().m_20182_().m_82557_(f) > limit * limit) return;
        // Checked here as well as in tick because this method is public and may run before tick
        // has noticed the level change.
        if (current != mc.f_91073_) { LINES.clear(); current = mc.f_91073_; }
        LINES.computeIfAbsent(key, k -> new Beam(f, t)).update(f, t, color, pulse);
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (current != mc.f_91073_) { LINES.clear(); current = mc.f_91073_; }
        if (mc.f_91073_ == null || mc.f_91074_ == null || mc.m_91104_()) return;
        // Copying the current endpoints into the old ones before refreshing lets render
        // interpolate from last tick's position to this tick's.
        for (Beam b : LINES.values()) { b.oldFrom = b.from; b.oldTo = b.to; b.age++; b.left--; b.opacity = Math.max(0.3F, b.opacity - 0.025F); }
        LINES.values().removeIf(b -> b.left <= 0);
        ItemStack item = mc.f_91074_.m_21205_();
        if (!item.m_150930_(Content.GUIDING_STRING.get())) return;
        ListTag path = LabyrinthString.points(item);
        if (path.size() <= 1) return;
        // Each segment runs from point i back to point i-1, so the loop draws at most MAX_POINTS
        // minus one segments.
        for (int i = 1; i < Math.min(path.size(), LabyrinthString.MAX_POINTS); i++) {
            Vec3 from = point(path.m_128728_(i));
            Vec3 to = point(path.m_128728_(i - 1));
            // Math.floor returns a double, so a start block of 3, 64, -2 gives the key
            // "3.0,64.0,-2.0".
            String key = Math.floor(from.f_82479_) + "," + Math.floor(from.f_82480_ - 1) + "," + Math.floor(from.f_82481_);
            update(key, from, to);
        }
        if (LabyrinthString.active(item)) update("player", GemEffects.hand(), point(path.m_128728_(path.size() - 1)));
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || LINES.isEmpty()) return;
        Minecraft mc = Minecraft.m_91087_();
        // Beams stored for a different level are not drawn.
        if (mc.f_91073_ != current || mc.f_91074_ == null) return;
        float partial = event.getPartialTick();
        float clock = mc.f_91074_.f_19797_ + partial;
        // Scrolls the texture along the beam over time; at a clock of 10 this gives -2 - floor(-1)
        // = -1.
        float scroll = -clock * 0.2F - (float) Math.floor(-clock * 0.1F);
        Vec3 camera = event.getCamera().m_90583_();
        PoseStack poses = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        RenderType beamType = TCRenderTypes.primalSprite(BEAM);
        RenderType flareType = TCRenderTypes.primalSprite(ATLAS);
        boolean revealing = RevealingGear.visible(mc.f_91074_, true);
        for (Beam line : LINES.values()) {
            // Interpolated by the partial tick, then made relative to the camera, because the pose
            // stack is camera-relative.
            Vec3 from = line.oldFrom.m_165921_(line.from, partial).m_82546_(camera);
            Vec3 to = line.oldTo.m_165921_(line.to, partial).m_82546_(camera);
            Vec3 delta = to.m_82546_(from);
            double length = delta.m_82553_();
            // Skips zero-length beams, which would otherwise divide by zero below.
            if (length < 1.0E-7D) continue;
            Vec3 along = delta.m_82490_(1 / length);
            // Crossing with the x axis when the beam is nearly vertical keeps the cross product
            // away from zero length.
            Vec3 first = along.m_82537_(Math.abs(along.f_82480_) > 0.99D ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0)).m_82541_();
            Vec3 second = along.m_82537_(first).m_82541_();
            VertexConsumer out = buffers.m_6299_(beamType);
            // Two quads at right angles, each 0.21 wide, make the beam visible from any side; v
            // runs with length so the texture repeats once per block.
            for (int i = 0; i < 2; i++) {
                Vec3 width = (i == 0 ? first : second).m_82490_(0.105D);
                float phase = scroll - 1.0F + i / 3.0F;
                // Without revealing gear the beam is drawn at a tenth of its alpha and the flare
                // at a fifth.
                float alpha = line.opacity * (revealing ? 1.0F : 0.1F);
                vertex(out, poses.m_85850_().m_252922_(), to.m_82546_(width), 1.0F, phase + (float) length, alpha, line.color);
                vertex(out, poses.m_85850_().m_252922_(), from.m_82546_(width), 1.0F, phase, alpha, line.color);
                vertex(out, poses.m_85850_().m_252922_(), from.m_82549_(width), 0.0F, phase, alpha, line.color);
                vertex(out, poses.m_85850_().m_252922_(), to.m_82549_(width), 0.0F, phase + (float) length, alpha, line.color);
            }
            // Moving to the target point and rotating to the camera orientation makes the flare
            // quad face the viewer; the pop below restores the stack.
            poses.m_85836_();
            poses.m_85837_(to.f_82479_, to.f_82480_, to.f_82481_);
            poses.m_252781_(event.getCamera().m_253121_());
            float size = 0.66F * line.opacity;
            // u steps through 16 columns of the atlas as the beam ages, on the fixed row at v =
            // 5/16.
            float u = (line.age % 16) / 16.0F;
            float v = 5.0F / 16.0F;
            float alpha = line.opacity * (revealing ? 1.0F : 0.2F);
            Matrix4f matrix = poses.m_85850_().m_252922_();
            VertexConsumer flare = buffers.m_6299_(flareType);
            vertex(flare, matrix, new Vec3(-size, -size, 0), u + 0.0624375F, v + 0.0624375F, alpha, line.color);
            vertex(flare, matrix, new Vec3(-size, size, 0), u + 0.0624375F, v, alpha, line.color);
            vertex(flare, matrix, new Vec3(size, size, 0), u, v, alpha, line.color);
            vertex(flare, matrix, new Vec3(size, -size, 0), u, v + 0.0624375F, alpha, line.color);
            poses.m_85849_();
        }
        // Ending both batches here draws them in this stage instead of leaving them for later.
        buffers.m_109912_(beamType);
        buffers.m_109912_(flareType);
    }

    /**
     * Unpacks 0xRRGGBB, so 0xFFFF80 becomes 1.0, 1.0, about 0.502, and writes a fixed light value
     * of 200.
     */
    private static void vertex(VertexConsumer out, Matrix4f m, Vec3 p, float u, float v, float alpha, int color) {
        out.m_252986_(m, (float) p.f_82479_, (float) p.f_82480_, (float) p.f_82481_)
                .m_85950_(((color >> 16) & 255) / 255.0F, ((color >> 8) & 255) / 255.0F, (color & 255) / 255.0F, alpha)
                .m_7421_(u, v).m_85969_(200).m_5752_();
    }
}
