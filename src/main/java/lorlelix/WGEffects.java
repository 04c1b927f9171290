/*
 * Keeps one client-side list of motes for the current level, fed by four entry points: sauna opens
 * a 25-tick steam window, ember and targeted add a mote that flies toward a point, and reveal
 * sometimes adds a spark near a player. Each entry point and the tick handler compare the stored
 * world with the client's level and, when it differs, clear the list (and the steam deadline,
 * except in sauna, which sets it anew), so motes never outlive their level. The tick handler
 * spawns sweat during the window, calls m_5989_ on each mote and drops those whose m_107276_ is
 * false. The render handler then draws the remaining motes after vanilla particles, and
 * renderSteam paints the overlay while the window lasts.
 */
package lorlelix;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

import tc4revival.client.LegacyGui;
import tc4revival.client.TCRenderTypes;

/**
 * Client-side ambient effects: a steam overlay and sweat motes while the sauna is active, rising embers,
 * revealing sparks around a player, and wisps flying between two points.
 */
@Mod.EventBusSubscriber(modid = "jaltabex", value = Dist.CLIENT)
public class WGEffects {
    private static final ResourceLocation OVERLAY = new ResourceLocation("jaltabex", "textures/gui/steam_overlay.png");
    private static final ResourceLocation WISP = new ResourceLocation("thaumcraft", "textures/misc/particles.png");
    private static final ResourceLocation SWEAT = new ResourceLocation("minecraft", "textures/particle/generic_0.png");

    /**
     * Level the motes belong to; it is compared by identity with the client's level to detect a
     * switch.
     */
    private static ClientLevel world;
    /**
     * Player tick count (f_19797_) up to which steam and sweat show; it is reset to 0 on a level
     * switch.
     */
    private static int saunaUntil;

    /**
     * Holds only Mote instances, since the render handler iterates the list as Mote to call draw.
     */
    private static final List<Mote> particles = new ArrayList<>();

    /**
     * Each call moves the deadline to the player's f_19797_ plus 25 (for example, 100 gives 125),
     * so the steam lasts only while calls keep coming.
     */
    public static void sauna() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if (world != mc.f_91073_) {
            world = mc.f_91073_;
            particles.clear();
        }
        // keep the steam effect alive for another 25 ticks
        saunaUntil = mc.f_91074_.f_19797_ + 25;
    }

    public static void ember(BlockPos pos) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) return;
        if (world != level) {
            world = level;
            particles.clear();
            saunaUntil = 0;
        }
        // Starts at the block's top centre (y + .875) and aims at a random point within ±.2 of the
        // centre on x and z at half height; the Mote constructor turns that offset into a per-step
        // velocity.
        particles.add(new Mote(level, pos.m_123341_() + .5, pos.m_123342_() + .875, pos.m_123343_() + .5, true,
                new Vec3(pos.m_123341_() + .3 + level.f_46441_.m_188501_() * .4, pos.m_123342_() + .5, pos.m_123343_() + .3 + level.f_46441_.m_188501_() * .4)));
    }

    public static void reveal(Player player) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        if (world != mc.f_91073_) {
            world = mc.f_91073_;
            particles.clear();
            saunaUntil = 0;
        }
        // The spawn odds out of six follow from the particle setting: 4/6 at ALL, 2/6 at
        // DECREASED, never at MINIMAL.
        int count = switch (mc.f_91066_.m_231929_().m_231551_()) {
            case ALL -> 4;
            case DECREASED -> 2;
            case MINIMAL -> 0;
        };
        if (world.f_46441_.m_188503_(6) < count) {
            // The offset is random in [-.5, .5) on each axis, around a point one block above the
            // player's position.
            particles.add(new RevealingSpark(world, player.m_20185_() + player.m_217043_().m_188501_() - .5d,
                    player.m_20186_() + 1 + player.m_217043_().m_188501_() - .5d,
                    player.m_20189_() + player.m_217043_().m_188501_() - .5d));
        }
    }

    public static void targeted(Vec3 from, Vec3 to, int color, float size) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) return;
        if (world != level) {
            world = level;
            particles.clear();
            saunaUntil = 0;
        }
        particles.add(new TargetedWisp(level, from, to, color, size));
    }

    /**
     * Draws only while the player's tick count is at most saunaUntil and the stored world is still
     * the client's level. The colour is reset to white first so an earlier tint does not colour
     * the overlay, and blending is switched off again afterwards.
     */
    public static void renderSteam(GuiGraphics gui, int width, int height) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null || player.f_19797_ > saunaUntil || world != Minecraft.m_91087_().f_91073_) return;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        gui.m_280246_(1, 1, 1, 1);
        LegacyGui.blit(gui, OVERLAY, 0, 0, 0, 0, width, height, width, height);
        RenderSystem.disableBlend();
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent e) {
        // Only the END phase runs, so motes advance once per client tick.
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // The level check comes before the null and m_91104_ test, so leaving a world clears the
        // motes even while no level is loaded.
        if (world != mc.f_91073_) {
            world = mc.f_91073_;
            particles.clear();
            saunaUntil = 0;
        }
        if (world == null || mc.m_91104_()) return;

        // Sweat spawns on about one tick in three while the player's count is below saunaUntil,
        // within [-.2, .3) of the player on x and z and [.5, 1.5) above the player's y.
        if (mc.f_91074_ != null && mc.f_91074_.f_19797_ < saunaUntil && world.f_46441_.m_188503_(3) == 0) {
            LocalPlayer player = mc.f_91074_;
            particles.add(new Mote(world, player.m_20185_() - .2d + world.f_46441_.m_188501_() / 2,
                    player.m_20186_() + .5d + world.f_46441_.m_188501_(),
                    player.m_20189_() - .2d + world.f_46441_.m_188501_() / 2, false, null));
        }
        particles.forEach(Particle::m_5989_);
        // Removal runs only after every mote has advanced, so the list is never changed during
        // forEach.
        particles.removeIf(particle -> !particle.m_107276_());
    }

    @SubscribeEvent
    public static void render(RenderLevelStageEvent e) {
        // Draws only at the AFTER_PARTICLES stage, and skips the buffer work when there is nothing
        // to draw.
        if (e.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || world == null || particles.isEmpty()) return;
        MultiBufferSource.BufferSource consumers = Minecraft.m_91087_().m_91269_().m_110104_();
        RenderType sprites = TCRenderTypes.primalSprite(WISP);
        RenderType sweat = TCRenderTypes.softParticle(SWEAT);
        // Ember motes, which include every TargetedWisp and RevealingSpark, go to the sprite-sheet
        // type; sweat motes go to the soft sweat texture.
        for (Mote mote : particles)
            mote.draw(e.getPoseStack(), consumers.m_6299_(mote.ember ? sprites : sweat), e.getCamera(), e.getPartialTick());
        // Both render types are ended together, once all motes have been queued.
        consumers.m_109912_(sprites);
        consumers.m_109912_(sweat);
    }

    /**
     * Emits one square 2 * half wide centred on the pose origin, with corners in the order (-,-),
     * (-,+), (+,+), (+,-). The left edge takes U and the right edge takes u, the bottom takes V
     * and the top takes v. For the ember cell (u 0, v .875, U .125, V 1), this shows the
     * bottom-left one-eighth tile of the sheet.
     */
    private static void quad(VertexConsumer out, Matrix4f matrix, float half, float u, float v, float U, float V,
                             float red, float green, float blue, float alpha, int light) {
        out.m_252986_(matrix, -half, -half, 0).m_85950_(red, green, blue, alpha).m_7421_(U, V).m_85969_(light).m_5752_();
        out.m_252986_(matrix, -half, half, 0).m_85950_(red, green, blue, alpha).m_7421_(U, v).m_85969_(light).m_5752_();
        out.m_252986_(matrix, half, half, 0).m_85950_(red, green, blue, alpha).m_7421_(u, v).m_85969_(light).m_5752_();
        out.m_252986_(matrix, half, -half, 0).m_85950_(red, green, blue, alpha).m_7421_(u, V).m_85969_(light).m_5752_();
    }

    /**
     * A particle kept only in WGEffects' own list. Ember motes, which the two subclasses also are,
     * shrink to nothing over their life. Sweat motes keep a fixed small size and take
     * m_6355_(partial) as their light.
     */
    public static class Mote extends Particle {
        private final boolean ember;
        private final float size;

        public Mote(ClientLevel level, double x, double y, double z, boolean ember, Vec3 target) {
            super(level, x, y, z);
            this.ember = ember;
            // With a target, f_172258_ stays 1 so the velocity computed below is not scaled; free
            // motes get .98.
            f_172258_ = target == null ? .98F : 1;
            f_107226_ = ember ? -.025F : .06F;
            m_107250_(ember ? .1F : .01F, ember ? .1F : .01F);
            // Size ranges from .5 to under 1 for embers and from .1 to under .2 for sweat.
            size = ember ? (1 + f_107223_.m_188501_()) * .5F : (1 + f_107223_.m_188501_()) * .1F;
            // Ember life is 36 divided by a value in [.7, 1), so 36 to 51 steps (36 / .7 ≈ 51.4
            // truncates to 51); sweat always gets 20.
            f_107225_ = ember ? (int) (36 / (f_107223_.m_188500_() * .3 + .7)) : 20;
            f_107227_ = ember ? .7F + f_107223_.m_188501_() * .3F : .2F;
            f_107228_ = .2F;
            f_107229_ = ember ? .2F : .3F + f_107223_.m_188501_() * .5F;
            f_107215_ = f_107216_ = f_107217_ = 0;
            // Dividing the offset by f_107225_ spreads the trip over the whole life; for example,
            // an ember's vertical offset of -.375 over 40 steps gives -.009375 per step.
            if (target != null) {
                f_107215_ = (target.f_82479_ - x) / f_107225_;
                f_107216_ = (target.f_82480_ - y) / f_107225_;
                f_107217_ = (target.f_82481_ - z) / f_107225_;
            }
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.f_107433_;
        }

        /**
         * Left empty: these motes never reach the vanilla particle engine, and draw renders them
         * from WGEffects.render.
         */
        @Override
        public void m_5744_(VertexConsumer v, Camera c, float f) {
        }

        /**
         * Interpolates between f_107209_.. and f_107212_.. by partial and subtracts the camera
         * position, then applies camera.m_253121_(). The push and pop keep this mote's translation
         * and rotation out of the next one.
         */
        public void draw(PoseStack pose, VertexConsumer out, Camera camera, float partial) {
            double px = f_107209_ + (f_107212_ - f_107209_) * partial - camera.m_90583_().f_82479_;
            double py = f_107210_ + (f_107213_ - f_107210_) * partial - camera.m_90583_().f_82480_;
            double pz = f_107211_ + (f_107214_ - f_107211_) * partial - camera.m_90583_().f_82481_;

            pose.m_85836_();
            pose.m_85837_(px, py, pz);
            pose.m_252781_(camera.m_253121_());
            // Ember half-size falls linearly to 0 as f_107224_ nears f_107225_; for example, size
            // .8, f_107225_ 40 and f_107224_ 10 give .5 * .8 * 30 / 40 = .3. Sweat keeps its full
            // size.
            float half = ember ? .5F * size * (f_107225_ - f_107224_) / f_107225_ : size;
            // Embers use alpha .5 and a fixed light value, while sweat uses alpha 1 and
            // m_6355_(partial).
            quad(out, pose.m_85850_().m_252922_(), half, 0, ember ? .875F : 0, ember ? .125F : 1, 1, f_107227_, f_107228_, f_107229_, ember ? .5F : 1, ember ? 15728880 : m_6355_(partial));
            pose.m_85849_();
        }
    }

    /**
     * An ember mote sent from one point to another, tinted by a packed RGB int and sized from the
     * caller's scale.
     */
    public static class TargetedWisp extends Mote {
        /**
         * Separate from Mote's private size, which this class cannot read.
         */
        private final float size;

        public TargetedWisp(ClientLevel level, Vec3 from, Vec3 target, int color, float scale) {
            super(level, from.f_82479_, from.f_82480_, from.f_82481_, true, target);
            f_107226_ = 0;
            f_107219_ = false;
            // Size lies between scale and just under 2 * scale.
            size = (1 + f_107223_.m_188501_()) * scale;
            // Unpacks 0xRRGGBB; for example, 0xFF8000 gives red 1, green 128 / 255 ≈ .502 and blue
            // 0, and bits above the low 24 are ignored.
            f_107227_ = (color >> 16 & 0xff) / 255F;
            f_107228_ = (color >> 8 & 0xff) / 255F;
            f_107229_ = (color & 0xff) / 255F;
        }

        @Override
        public void draw(PoseStack pose, VertexConsumer out, Camera camera, float partial) {
            pose.m_85836_();
            pose.m_85837_(f_107209_ + (f_107212_ - f_107209_) * partial - camera.m_90583_().f_82479_,
                    f_107210_ + (f_107213_ - f_107210_) * partial - camera.m_90583_().f_82480_,
                    f_107211_ + (f_107214_ - f_107211_) * partial - camera.m_90583_().f_82481_);
            pose.m_252781_(camera.m_253121_());
            // Same linear shrink as the ember case in Mote.draw, but applied to this class's size.
            quad(out, pose.m_85850_().m_252922_(), .5F * size * (f_107225_ - f_107224_) / f_107225_, 0, .875F, .125F, 1, f_107227_, f_107228_, f_107229_, .5F, 15728880);
            pose.m_85849_();
        }
    }

    /**
     * A spark with a fixed 18-step life whose frame moves across the sprite sheet as f_107224_
     * grows.
     */
    public static class RevealingSpark extends Mote {
        private final float scale;

        public RevealingSpark(ClientLevel level, double x, double y, double z) {
            super(level, x, y, z, true, null);
            f_107225_ = 18;
            f_107226_ = 0;
            // Overrides the .98 that the super constructor set for a null target.
            f_172258_ = .908F;
            f_107219_ = false;
            // Scale lies in [1, 2).
            scale = (f_107223_.m_188501_() * .5F + .5F) * 2;
            // Tint is red in [.75, 1), green in [.25, .5) and blue in [.75, 1).
            f_107227_ = .75F + f_107223_.m_188501_() * .25F;
            f_107228_ = .25F + f_107223_.m_188501_() * .25F;
            f_107229_ = .75F + f_107223_.m_188501_() * .25F;
        }

        @Override
        public void draw(PoseStack pose, VertexConsumer out, Camera camera, float partial) {
            pose.m_85836_();
            pose.m_85837_(f_107209_ + (f_107212_ - f_107209_) * partial - camera.m_90583_().f_82479_,
                    f_107210_ + (f_107213_ - f_107210_) * partial - camera.m_90583_().f_82480_,
                    f_107211_ + (f_107214_ - f_107211_) * partial - camera.m_90583_().f_82481_);
            pose.m_252781_(camera.m_253121_());
            // Frame column: f_107224_ values 0, 6, 12 and 18 give u = 0, .0625, .125 and .1875,
            // and at 24 it is back to 0, cycling through four columns each 1/16 wide.
            float u = (16 + f_107224_ / 6) % 4 / 16F;
            // The + 1 keeps the spark visible on its last step: with f_107225_ 18 and f_107224_
            // 18, the half-size is .1 * scale / 18 rather than 0.
            quad(out, pose.m_85850_().m_252922_(), .1F * scale * (f_107225_ - f_107224_ + 1) / f_107225_,
                    u, .25F, u + .0624375F, .3124375F, f_107227_, f_107228_, f_107229_, .75F, 15728880);
            pose.m_85849_();
        }
    }
}
