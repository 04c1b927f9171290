/*
 * Drives client-side gem visuals from server packets and client events. Packets of kind 0 record
 * ore positions, kind 1 fire a one-off targeted effect from the player's hand, and kind 2 update a
 * guiding thread to a block. The tick handler counts down each recorded ore's lifetime, and the
 * render handler periodically aims a faint effect at one ore at a time. Every handler resets the
 * shared state when the client level changes. The tooltip handler lists a gem's aspect affinities
 * and aversions.
 */
package lorlelix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import tc4revival.client.ClientKnowledge;
import tc4revival.content.VisRelayBlockEntity;

import thaumcraft.api.aspects.Aspect;

@Mod.EventBusSubscriber(modid = "jaltabex", value = Dist.CLIENT)
public class GemEffects {
    /**
     * Insertion order decides the highlight cycle; re-putting an existing position refreshes its
     * countdown without moving it.
     */
    private static final Map<BlockPos, Integer> ORES = new LinkedHashMap<>();
    private static ClientLevel world;
    /**
     * Running cursor into ORES; it is reduced with floorMod, so it never needs bounding.
     */
    private static int highlight;

    public static Vec3 hand() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        boolean third = !Minecraft.m_91087_().f_91066_.m_92176_().m_90612_();
        // Third-person view uses a different rotation source and turns a further 30 degrees, which
        // shifts the point to the visible hand.
        double yaw = Math.toRadians((third ? player.f_20883_ : player.m_146908_()) - 25f - (third ? 30 : 0));
        // Places the point half a block from the eyes along that angle, and 0.5 or 0.75 below
        // them.
        return player.m_146892_().m_82520_(-Math.cos(yaw) * 0.5, third ? -0.75 : -0.5, -Math.sin(yaw) * 0.5);
    }

    public static void receive(WGNetwork.GemEffect packet) {
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91073_ == null || client.f_91074_ == null) return;
        // Positions from a previous level would point at unrelated blocks, so they are dropped.
        if (world != client.f_91073_) {
            world = client.f_91073_;
            ORES.clear();
            highlight = 0;
        }
        // A repeated position simply restarts its 1000-tick lifetime.
        if (packet.kind() == 0) ORES.put(packet.pos(), 1000);
        else if (packet.kind() == 1) WGEffects.targeted(hand(), Vec3.m_82512_(packet.pos()), packet.color(), 0.5f);
        else if (packet.kind() == 2) {
            // Relays supply their own beam point; any other block falls back to its centre.
            Vec3 beam = client.f_91073_.m_7702_(packet.pos()) instanceof VisRelayBlockEntity relay ? relay.beamPoint() : Vec3.m_82512_(packet.pos());
            GuidingThreadRenderer.update("gem_charge", beam, hand(), packet.color(), false);
        }
    }

    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        // Requires the Screen check and the GEMCUTTING research marker; an absent knowledge
        // snapshot counts as not having it.
        if (event.getEntity() == null || !Screen.m_96638_() || !ClientKnowledge.snapshot().map(knowledge -> knowledge.researchMarkers().contains("jaltabex:GEMCUTTING")).orElse(false)) return;
        GemAffinities.Definition definition = GemAffinities.find(event.getItemStack(), event.getEntity().m_9236_());
        if (definition == null) return;
        if (!definition.affinities().isEmpty()) {
            event.getToolTip().add(Component.m_237115_("wg.desc.gemaffinity").m_130940_(ChatFormatting.DARK_GREEN));
            for (String tag : definition.affinities())
                event.getToolTip().add(Component.m_237113_(" " + Aspect.getAspect(tag).getName()).m_130940_(ChatFormatting.DARK_GREEN));
        }
        if (!definition.aversions().isEmpty()) {
            event.getToolTip().add(Component.m_237115_("wg.desc.gemaversion").m_130940_(ChatFormatting.RED));
            for (String tag : definition.aversions())
                event.getToolTip().add(Component.m_237113_(" " + Aspect.getAspect(tag).getName()).m_130940_(ChatFormatting.RED));
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft client = Minecraft.m_91087_();
        if (world != client.f_91073_) {
            world = client.f_91073_;
            ORES.clear();
            highlight = 0;
        }
        if (world == null || client.m_91104_()) return;
        // Counts only unpaused end-phase ticks, so an ore lasts 1000 of them.
        ORES.replaceAll((pos, duration) -> duration - 1);
        ORES.values().removeIf(duration -> duration <= 0);
    }

    @SubscribeEvent
    public static void render(TickEvent.RenderTickEvent event) {
        Minecraft client = Minecraft.m_91087_();
        // Fires only when the level's time counter is a multiple of 30.
        if (event.phase != TickEvent.Phase.START || world != client.f_91073_ || world == null || client.f_91074_ == null || ORES.isEmpty() || world.m_46467_() % 30 != 0) return;
        List<BlockPos> positions = new ArrayList<>(ORES.keySet());
        // Example: with 3 ores, successive calls pick indices 0, 1, 2, 0.
        BlockPos pos = positions.get(Math.floorMod(highlight++, positions.size()));
        // The green byte ranges from 178 to 255; a random 0.5 gives 216, which is 0xD8, producing
        // 0x33D833.
        int color = 0x330033 | ((int) ((0.7f + world.f_46441_.m_188501_() * 0.3f) * 255f) << 8);
        WGEffects.targeted(hand(), new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.75, pos.m_123343_() + 0.5), color, 0.05f);
    }
}
