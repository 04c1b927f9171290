/*
 * Client-side wiring for a glove item and its gear. On the mod bus it registers five unbound key
 * mappings, a menu screen, item tint handlers and a reload listener. Once per client tick it turns
 * key presses into Action packets for the server. Each Action carries a code and an index: 0 with
 * a radial slot, 1 with zero, 2 with a key index. GloveScreen draws the glove's stored node and a
 * hover tooltip, and Radial is an animated picker among five gem slots whose open and close state
 * advances in its tick method.
 */
package lorlelix;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

import tc4revival.client.LegacyGui;
import tc4revival.client.WandKeys;
import tc4revival.content.AuraNodeModifier;
import tc4revival.content.AuraNodeType;

import thaumcraft.api.aspects.AspectViews;

@Mod.EventBusSubscriber(modid = "jaltabex", value = Dist.CLIENT)
public class PrimordialClient {
	/**
	 * Starts empty, so the tick loop does nothing until the keys event swaps in the registered
	 * list; the list is replaced as a whole, never modified.
	 */
	public static List<KeyMapping> ABILITIES = List.of();

	@Mod.EventBusSubscriber(modid = "jaltabex", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class PrimordialRegistration {
		@SubscribeEvent
		public static void keys(RegisterKeyMappingsEvent e) {
			// unbound by default
			ABILITIES = List.of(
			new KeyMapping("Primordial: cycle held tool", GLFW.GLFW_KEY_UNKNOWN, "key.categories.misc"),
			new KeyMapping("Primordial: cycle helmet", GLFW.GLFW_KEY_UNKNOWN, "key.categories.misc"),
			new KeyMapping("Primordial: cycle cuirass", GLFW.GLFW_KEY_UNKNOWN, "key.categories.misc"),
			new KeyMapping("Primordial: cycle greaves", GLFW.GLFW_KEY_UNKNOWN, "key.categories.misc"),
			new KeyMapping("Primordial: cycle boots", GLFW.GLFW_KEY_UNKNOWN, "key.categories.misc")
			);
			// List order fixes the index sent with action 2, so reordering these mappings changes
			// which ability the server receives.
			ABILITIES.forEach(e::register);
		}

		@SubscribeEvent
		public static void setup(FMLClientSetupEvent e) {
			// The factory registration goes through enqueueWork, so it runs from Forge's deferred
			// setup queue rather than inside the parallel setup handler.
			e.enqueueWork(() -> MenuScreens.m_96206_(PrimordialContent.MENU.get(),
			(menu, inv, title) -> new GloveScreen(menu, inv, title)));
		}

		@SubscribeEvent
		public static void colors(RegisterColorHandlersEvent.Item e) {
			// Weapons tint only layer 1 with the gear colour; every other layer gets 0xFFFFFF,
			// which leaves the texture's colours unchanged.
			for (var item : PrimordialContent.WEAPONS.values())
				e.register((stack, tintIndex) -> tintIndex == 1 ? PrimordialGear.color(stack) : 0xFFFFFF,
				item.get());

			// Armor tints layer 0 instead of layer 1.
			for (var item : PrimordialContent.ARMOR.values())
				e.register((stack, tintIndex) -> tintIndex == 0 ? PrimordialGear.color(stack) : 0xFFFFFF,
				item.get());
		}

		@SubscribeEvent
		public static void reload(RegisterClientReloadListenersEvent e) {
			// PrimordialArmorModel.clear is called after every client resource reload.
			e.registerReloadListener((ResourceManagerReloadListener)manager -> PrimordialArmorModel.clear());
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void tick(TickEvent.ClientTickEvent e) {
		// The tick event fires in both phases; keeping only END sends each action at most once per
		// tick.
		if (e.phase != TickEvent.Phase.END) return;

		var mc = Minecraft.m_91087_();
		// Nothing is sent when the first field is null or the second is non-null.
		if (mc.f_91074_ == null || mc.f_91080_ != null) return;

		// action 2 carries the index of the pressed ability key
		for (int i = 0; i < ABILITIES.size(); i++)
			while (ABILITIES.get(i).m_90859_())
				WGNetwork.CHANNEL.sendToServer(new PrimordialNetwork.Action(2, i));

		var held = mc.f_91074_.m_21205_();
		if (held.m_41720_() instanceof PrimordialGlove) {
			// Each time the key check returns true, this either sends action 1 or opens Radial,
			// depending on the player check.
			while (WandKeys.CHANGE_FOCUS.m_90859_()) {
				if (mc.f_91074_.m_6144_())
					WGNetwork.CHANNEL.sendToServer(new PrimordialNetwork.Action(1, 0));
				else mc.m_91152_(new Radial());
			}
		}
	}

	public static class GloveScreen extends AbstractContainerScreen<PrimordialMenu> {
		static final ResourceLocation BACK = new ResourceLocation("jaltabex", "textures/gui/primordialglove.png");

		public GloveScreen(PrimordialMenu menu, Inventory inv, Component title) {
			super(menu, inv, title);
			// This 176 by 166 size is used with the left and top offsets for both the background
			// blit and the hover box below.
			f_97726_ = 176;
			f_97727_ = 166;
		}

		@Override
		protected void m_280003_(GuiGraphics graphics, int x, int y) {}

		@Override
		protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
			LegacyGui.blit(graphics, BACK, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
			// The node is drawn only when the glove has a tag holding "storedNode".
			if (f_97732_.glove.m_41782_() && f_97732_.glove.m_41783_().m_128441_("storedNode")) {
				graphics.m_280168_().m_85836_();
				graphics.m_280168_().m_252880_(f_97735_ + 88, f_97736_ + 39, 100);
				// The negative y scale flips the model upright, because GUI y grows downward.
				graphics.m_280168_().m_85841_(120, -120, 120);
				PrimordialRenderer.node(f_97732_.glove, graphics.m_280168_(), graphics.m_280091_(), true);
				graphics.m_280262_();
				graphics.m_280168_().m_85849_();
			}
		}

		@Override
		public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
			m_280273_(graphics);
			super.m_88315_(graphics, mouseX, mouseY, partialTick);
			m_280072_(graphics, mouseX, mouseY);

			// The hover box spans x 75 to 100 and y 26 to 51, a 26 pixel square centred on (88,
			// 39), the same point where the node is drawn.
			if (mouseX >= f_97735_ + 75 && mouseX < f_97735_ + 101 && mouseY >= f_97736_ + 26 && mouseY < f_97736_ + 52 &&
			f_97732_.glove.m_41782_() && f_97732_.glove.m_41783_().m_128441_("storedNode")) {
				var tag = f_97732_.glove.m_41783_().m_128469_("storedNode");
				var aspects = PrimordialGlove.stored(f_97732_.glove);
				var tips = new ArrayList<Component>();
				var type = AuraNodeType.fromId(tag.m_128451_("type"));
				// A negative modifier id means no modifier, so the first line shows only the type
				// name.
				var modifier = tag.m_128451_("modifier") < 0 ? null
							   : AuraNodeModifier.fromId(tag.m_128451_("modifier"));
				tips.add(Component.m_237115_("nodetype." + type.name() + ".name")
				.m_7220_(modifier == null ? Component.m_237119_()
							: Component.m_237113_(", ").m_7220_(Component.m_237115_("nodemod." + modifier.name() + ".name"))));
				tips.add(Component.m_237115_("wg.gui.visSize").m_130946_(": " + aspects.total()).m_130940_(ChatFormatting.DARK_PURPLE));
				// The per-aspect lines appear only when this check passes; otherwise a hint line
				// is shown instead.
				if (m_96638_())
					aspects.view().forEach((aspect, count) -> tips.add(Component.m_237113_(AspectViews.display(aspect).displayName() + " " + count)));
				else tips.add(Component.m_237115_("wg.gui.shiftForAspectList"));

				graphics.m_280666_(f_96547_, tips, mouseX, mouseY);
			}
		}
	}

	public static class Radial extends Screen {
		/**
		 * Runs from 0 to 1 and drives both the radius and the opening rotation.
		 */
		private float progress;
		private ItemStack glove = ItemStack.f_41583_;
		/**
		 * Starts true because the screen is opened by a press of this key.
		 */
		private boolean held = true;
		private boolean locked;
		private boolean closing;

		public Radial() {
			super(Component.m_237113_("Primordial gems"));
		}

		@Override protected void m_7856_() {
			glove = f_96541_.f_91074_.m_21205_();
		}

		@Override public boolean m_7043_() {
			return false;
		}

		@Override public void m_86600_() {
			// The screen closes at once if the player is gone or no longer holds a glove.
			if (f_96541_.f_91074_ == null || !(f_96541_.f_91074_.m_21205_().m_41720_() instanceof PrimordialGlove)) {
				f_96541_.m_91152_(null);
				return;
			}

			glove = f_96541_.f_91074_.m_21205_();
			float step = WGConfig.RADIAL_SPEED.get().floatValue();
			// With a step of 0.25, opening takes four ticks and locks at 1. If the key is released
			// at 0.5 before the lock, two ticks bring progress to 0 and the screen closes.
			if (closing || !held && !locked) {
				progress = Math.max(0, progress - step);
				if (progress == 0) f_96541_.m_91152_(null);
			} else if (!locked) {
				progress = Math.min(1, progress + step);
				locked = progress >= 1;
			}
		}

		@Override
		public void m_7379_() {
			// Only starts the shrink; the screen itself is closed by the tick once progress
			// reaches 0.
			closing = true;
		}

		@Override
		public boolean m_7933_(int key, int scan, int mods) {
			if (WandKeys.CHANGE_FOCUS.m_90832_(key, scan)) {
				// Pressing again after release and lock starts closing, so the key works as a
				// toggle once the ring is locked open.
				if (!held && locked) closing = true;
				held = true;
				return true;
			}
			return super.m_7933_(key, scan, mods);
		}

		@Override
		public boolean m_7920_(int key, int scan, int mods) {
			if (WandKeys.CHANGE_FOCUS.m_90832_(key, scan)) {
				// Releasing before the lock makes the tick shrink the ring; after the lock, the
				// ring stays open.
				held = false;
				return true;
			}
			return super.m_7920_(key, scan, mods);
		}

		public static int selected(double x, double y) {
			return PrimordialRules.radialSlot(x, y);
		}

		@Override
		public boolean m_6375_(double x, double y, int button) {
			if (button == 0 && locked && !closing) {
				// Coordinates are passed relative to the screen centre.
				int slot = selected(x - f_96543_ / 2d, y - f_96544_ / 2d);
				WGNetwork.CHANNEL.sendToServer(new PrimordialNetwork.Action(0, slot));
				// The selection is applied to the local stack too, so the client reflects it
				// without waiting for the server.
				PrimordialGlove.select(glove, slot);
				m_7379_();
				return true;
			}
			return super.m_6375_(x, y, button);
		}

		@Override
		public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
			float radius = 50 * progress;
			graphics.m_280168_().m_85836_();
			graphics.m_280168_().m_252880_(f_96543_ / 2f, f_96544_ / 2f, 100);
			// Rotation runs from 180 degrees at progress 0 to 360 at 1, so the ring spins as it
			// opens.
			graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(180 + 180 * progress));
			RenderSystem.enableBlend();
			LegacyGui.blit(graphics,
			new ResourceLocation("jaltabex", "textures/gui/gauntletradial0.png"),
			(int)-radius, (int)-radius, (int)(radius * 2), (int)(radius * 2),
			0, 0, 256, 256, 256, 256);
			// 0.036 degrees per millisecond over 10000 ms gives one full turn every ten seconds.
			graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_((System.currentTimeMillis() % 10000) * 0.036f));
			LegacyGui.blit(graphics,
			new ResourceLocation("jaltabex", "textures/gui/gauntletradial1.png"),
			(int)-radius, (int)-radius, (int)(radius * 2), (int)(radius * 2),
			0, 0, 256, 256, 256, 256);
			// The opposite rotation cancels the time spin, so the gems turn only with the opening
			// rotation.
			graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(-(System.currentTimeMillis() % 10000) * 0.036f));

			var gems = PrimordialGlove.gems(glove);
			int sel = selected(mouseX - f_96543_ / 2d, mouseY - f_96544_ / 2d);
			for (int i = 0; i < 5; i++) {
				if (gems.get(i).m_41619_()) continue;
				// gem offsets are given in pixels of the 256px radial texture
				int x = (int)((i == 0 ? -54 : i == 1 ? 13 : i == 3 ? -22 : i == 2 ? -76 : 35) / 256f * radius * 2);
				int y = (int)((i < 2 ? -64 : i == 3 ? 36 : -6) / 256f * radius * 2);
				graphics.m_280262_();
				// The slot under the cursor draws at full brightness and the others at 0.5625.
				float tint = sel == i ? 1 : 0.5625f;
				graphics.m_280246_(tint, tint, tint, 1);
				graphics.m_280480_(gems.get(i), x, y);
				graphics.m_280262_();
				// Resetting to white keeps later drawing untinted.
				graphics.m_280246_(1, 1, 1, 1);
			}

			graphics.m_280168_().m_85849_();
		}
	}
}
