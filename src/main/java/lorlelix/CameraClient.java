/*
 * Keeps the latest scan preview tag on the client, builds the tooltip lines for photographs and
 * draws the first-person view of a held scan camera or photograph. The preview is replaced by
 * receive, read through preview, and reset together with PhotoRenderer's state on logout. The
 * tooltip reads the stack's photo data and, when a knowledge snapshot exists, reports whether that
 * scan is complete. Hand rendering cancels the vanilla item pass and, in the main-hand pass,
 * builds one pose: a shared swing transform, a camera- or paper-specific offset, two mirrored
 * player arms, then the camera model or the paper.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import tc4revival.client.ClientKnowledge;
import tc4revival.research.PlayerKnowledge;

import thaumcraft.api.aspects.AspectViews;

/** Client side of the scan camera: the first-person hand composite, the lens preview and the photo tooltip. */
@Mod.EventBusSubscriber(modid = "jaltabex", value = Dist.CLIENT)
public class CameraClient {
    /**
     * Starts as an empty tag and is reset to one on logout, so preview() has a tag before the
     * first receive and a new session does not show the previous session's scan.
     */
    private static CompoundTag preview = new CompoundTag();

    /** Replaces the current scan preview. */
    public static void receive(CompoundTag tag) {
        preview = tag;
    }

    public static CompoundTag preview() {
        return preview;
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut e) {
        preview = new CompoundTag();
        PhotoRenderer.clear();
    }

    public static void tooltip(ItemStack stack, List<Component> tips) {
        CompoundTag data = PhotoData.of(stack);
        // Stacks without valid photo data get no extra lines.
        if (!PhotoData.valid(data)) return;
        tips.add(Component.m_237113_(" ").m_7220_(PhotoData.name(data)));
        // While Screen.m_96637_() is true, each aspect is listed in gray as "name: count";
        // otherwise a single hint line is added instead.
        if (Screen.m_96637_()) PhotoData.aspects(data).view().forEach((a, n) ->
                tips.add(Component.m_237113_("  ").m_7220_(Component.m_237115_(AspectViews.display(a).displayName()))
                    .m_130946_(": " + n).m_130940_(ChatFormatting.GRAY)));
        else
            tips.add(Component.m_237113_("  ").m_7220_(Component.m_237115_("wg.desc.ctrlForAspectList")));
        // With no knowledge snapshot the line still appears and reads false.
        Optional<PlayerKnowledge> knowledge = ClientKnowledge.snapshot();
        tips.add(Component.m_237113_(" ").m_7220_(Component.m_237115_("wg.desc.scanCompleted"))
                .m_130946_(": " + knowledge.map(k -> PhotoData.scanned(data, k)).orElse(false)));
    }

    @SubscribeEvent
    public static void hand(RenderHandEvent e) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;
        ItemStack stack = player.m_21205_();
        // Any other held item falls through to vanilla rendering untouched.
        if (!(stack.m_41720_() instanceof ScanCamera) && !(stack.m_41720_() instanceof ScanCamera.Photograph)) return;
        e.setCanceled(true); // replace the vanilla item-in-hand with the composite below
        // The event is already canceled, so the off-hand pass draws nothing at all.
        if (e.getHand() != InteractionHand.MAIN_HAND) return; // the off hand draws nothing
        boolean camera = stack.m_41720_() instanceof ScanCamera;
        PoseStack p = e.getPoseStack();
        MultiBufferSource buffers = e.getMultiBufferSource();
        float swing = e.getSwingProgress();
        // Zero at swing 0 and 1, peaking at 1 when swing is 0.25, since sqrt(0.25) is 0.5 and
        // sin(0.5π) is 1.
        float wave = (float) Math.sin(Math.sqrt(swing) * Math.PI);
        // Matched by the pop at the end, so the event's pose stack is left as it was found.
        p.m_85836_();
        p.m_85837_(0.56D, -0.52D - e.getEquipProgress() * 0.6D, -0.72D);
        p.m_252781_(Axis.f_252436_.m_252977_(45.0F - (float) Math.sin(swing * swing * Math.PI) * 20.0F));
        p.m_252781_(Axis.f_252403_.m_252977_(-80.0F * wave));
        p.m_252781_(Axis.f_252529_.m_252977_(-80.0F * wave));
        p.m_85841_(0.4F, 0.4F, 0.4F);
        p.m_85837_(-0.5D, -0.5D, -0.5D);
        p.m_252781_(Axis.f_252436_.m_252977_(-45.0F));
        p.m_85841_(2.0F, 2.0F, 2.0F);
        p.m_85837_(-0.35D, camera ? 0.5D : 0.875D, 1.0D);
        float tilt = 0.0F;
        if (!camera) {
            // the paper bobs with the swing and tilts with the player's pitch
            p.m_85837_(-wave * 0.4D, Math.sin(Math.sqrt(swing) * Math.PI * 2D) * 0.2D,
                    -Math.sin(swing * Math.PI) * 0.2D);
            float pitch = Mth.m_14179_(e.getPartialTick(), player.f_19860_, player.m_146909_());
            // Clamped, then eased through a cosine: pitch 0 gives 1.1, clamped to 1, eased to 1
            // (full tilt); pitch 45 gives 0.1, eased to about 0.02; pitch 49.5 or more gives 0.
            tilt = Mth.m_14036_(1.0F - (pitch / 45.0F) + 0.1F, 0.0F, 1.0F);
            tilt = -(float) Math.cos(tilt * Math.PI) * 0.5F + 0.5F;
        }
        // The paper sinks with equip progress and by half the tilt; the camera only gets the fixed
        // offset.
        p.m_85837_(0.0D, camera ? 0.04D : -e.getEquipProgress() * 1.2D - tilt * 0.5D + 0.04D, -0.72D);
        p.m_252781_(Axis.f_252436_.m_252977_(90.0F));
        if (!camera) p.m_252781_(Axis.f_252403_.m_252977_(-85.0F * tilt));
        // the arms -- a vanilla player-model part on each side
        if (!player.m_20145_() && mc.m_91290_().m_114382_(player) instanceof PlayerRenderer pr)
            for (int side : new int[] { -1, 1 }) {
                // Each arm gets its own push and pop so one side's transform does not carry into
                // the other or into the held object.
                p.m_85836_();
                if (camera) {
                    p.m_252781_(Axis.f_252529_.m_252977_(180.0F));
                    p.m_85837_(-0.4D, -0.5D, 0.4D * side);
                    p.m_252781_(Axis.f_252529_.m_252977_(-35 * side));
                    p.m_252781_(Axis.f_252403_.m_252977_(-41.0F));
                    p.m_252781_(Axis.f_252436_.m_252977_(80 * side));
                } else {
                    p.m_85837_(0.0D, -0.6D, 1.1D * side);
                    p.m_252781_(Axis.f_252529_.m_252977_(-45 * side));
                    p.m_252781_(Axis.f_252403_.m_252977_(-31.0F));
                    p.m_252781_(Axis.f_252436_.m_252977_(-65 * side));
                }
                pr.m_117770_(p, buffers, e.getPackedLight(), player);
                p.m_85849_();
            }
        // Swing rotations are applied after the arms, so only the held object follows them.
        p.m_252781_(Axis.f_252436_.m_252977_(-(float) Math.sin(swing * swing * Math.PI) * 20.0F));
        p.m_252781_(Axis.f_252403_.m_252977_(-wave * 20.0F));
        p.m_252781_(Axis.f_252529_.m_252977_(-wave * 80.0F));
        p.m_85841_(0.38F, 0.38F, 0.38F);
        if (!camera) {
            p.m_252781_(Axis.f_252436_.m_252977_(90.0F));
            p.m_252781_(Axis.f_252403_.m_252977_(180.0F));
        }
        p.m_252880_(-1.0F, -1.0F, 0.0F);
        if (camera) {
            // Undoes the 0.38 scale so the camera model is sized by its own scale below.
            p.m_85841_(1 / 0.38F, 1 / 0.38F, 1 / 0.38F);
            p.m_252781_(Axis.f_252403_.m_252977_(11.0F));
            p.m_85837_(0.6D, 0.15D, 0.005D);
            p.m_85841_(0.875F, 1.75F, 1.75F);
            CameraRenderer.draw(p, buffers, e.getPackedLight(), OverlayTexture.f_118083_, true);
        } else {
            // Shrinks the pose 64 times before PhotoRenderer.paper draws the sheet.
            p.m_85841_(1 / 64.0F, 1 / 64.0F, 1 / 64.0F);
            PhotoRenderer.paper(stack, p, buffers, e.getPackedLight(), OverlayTexture.f_118083_);
        }
        p.m_85849_();
    }
}
