/*
 * Client half of the accessories: each client tick it forwards the pouch, cloak and kama key
 * presses to the server and predicts the double jump locally before sending a DoubleJump packet,
 * which the server checks again in WGAccessories.doubleJump. The jump-edge state and the airborne
 * counter live in static fields and are reset when there is no player or level, or when the level
 * changes. It also narrows the FOV modifier for a sniper-ring bow user and hides the name tags of
 * spectral players unless the local player is unveiling.
 */
package lorlelix;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "jaltabex", value = Dist.CLIENT)
public class WGAccessoryClient {
	/**
	 * Assigned while key mappings are registered on the mod bus; tick polls them afterwards.
	 */
	public static KeyMapping CLOAK;
	public static KeyMapping KAMA;
	public static KeyMapping POUCH;
	/**
	 * jumpDown holds last tick's jump key state so only a fresh press counts, and jumped allows
	 * one double jump per airborne stretch.
	 */
	private static boolean jumpDown;
	private static boolean jumped;
	private static int airborneTicks;
	private static ClientLevel lastWorld;

	@SubscribeEvent
	public static void tick(TickEvent.ClientTickEvent e) {
		if (e.phase != TickEvent.Phase.END) return;
		var mc = Minecraft.m_91087_();
		var p = mc.f_91074_;
		if (p == null || mc.f_91073_ == null) {
			jumpDown = false;
			jumped = false;
			airborneTicks = 0;
			return;
		}
		// Switching level resets the state, so a jump held across the switch is not taken as a
		// fresh press.
		if (mc.f_91073_ != lastWorld) {
			lastWorld = mc.f_91073_;
			jumpDown = false;
			jumped = false;
			airborneTicks = 0;
		}
		if (p.m_20096_() || p.m_20069_() || p.m_6147_()) {
			jumped = false;
			airborneTicks = 0;
		} else {
			// Uncapped, unlike the server's counter; the test below of more than 1 matches the
			// server's at least 2.
			airborneTicks++;
		}
		// Keys are handled only with no screen open, and each while loop drains every queued
		// click, so each press sends one packet.
		if (mc.f_91080_ == null) {
			while (POUCH.m_90859_()) WGNetwork.CHANNEL.sendToServer(new WGNetwork.OpenPouch());
			while (CLOAK.m_90859_()) WGNetwork.CHANNEL.sendToServer(new WGNetwork.Activate(false));
			while (KAMA.m_90859_()) WGNetwork.CHANNEL.sendToServer(new WGNetwork.Activate(true));

			// A fresh jump press while airborne triggers the double jump, mirrored on the server
			var jump = mc.f_91066_.f_92089_.m_90857_();
			if (jump && !jumpDown && airborneTicks > 1 && !p.m_20096_() && !jumped && !p.m_20069_() && !p.m_150110_().f_35935_
					&& !p.m_20159_() && WGAccessories.wearing(p, "shoulders_doublejump")) {
				jumped = true;
				var v = p.m_20184_();
				var effect = p.m_21124_(MobEffects.f_19603_);
				// Same vertical velocity as the server computes, applied at once so the jump shows
				// without waiting for the server.
				p.m_20334_(v.f_82479_, 0.42d + (effect == null ? 0 : (effect.m_19564_() + 1) * 0.1d), v.f_82481_);
				p.f_19789_ = 0;
				WGNetwork.CHANNEL.sendToServer(new WGNetwork.DoubleJump());
			}
			jumpDown = jump;
		} else {
			// With a screen open the key state is still tracked, so closing a screen while jump is
			// held does not count as a fresh press.
			jumpDown = mc.f_91066_.f_92089_.m_90857_();
		}
	}

	@SubscribeEvent
	public static void fov(ComputeFovModifierEvent e) {
		var p = e.getPlayer();
		if (p.m_6144_() && p.m_6117_() && p.m_21211_().m_41780_() == UseAnim.BOW && WGAccessories.wearing(p, "ring_sniper")) {
			// A modifier of 0.25 shrinks the FOV to a quarter, zooming in while the bow is drawn.
			e.setNewFovModifier(0.25f);
		}
	}

	@SubscribeEvent
	public static void names(RenderNameTagEvent e) {
		if (e.getEntity() instanceof Player player && CloakItem.spectral(player) && !SpectralBuffers.unveiling(Minecraft.m_91087_().f_91074_)) {
			e.setResult(Event.Result.DENY);
		}
	}

	@Mod.EventBusSubscriber(modid = "jaltabex", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class AccessoryRegistration {
		@SubscribeEvent
		public static void keys(RegisterKeyMappingsEvent e) {
			e.register(WGAccessoryClient.CLOAK = new KeyMapping("key.jaltabex.cloak", GLFW.GLFW_KEY_V, "key.categories.jaltabex"));
			e.register(WGAccessoryClient.KAMA = new KeyMapping("key.jaltabex.kama", GLFW.GLFW_KEY_B, "key.categories.jaltabex"));
			// The pouch has no default key, so a player must bind it before POUCH ever fires.
			e.register(WGAccessoryClient.POUCH = new KeyMapping("key.jaltabex.pouch", GLFW.GLFW_KEY_UNKNOWN, "key.categories.jaltabex"));
		}
	}
}
