/*
 * Checks the mod's client-side behaviour from start to finish. Each test posts Forge events, calls
 * the WGNetwork handlers directly with null as their first argument, or feeds key presses, then
 * reads back what was drawn or sent. Each test starts with ClientWorld.join, which puts in a fresh
 * level and player so no state carries over between tests. Drawing results come from a buffer
 * source's recorded drawn map, filtered by texture name through ClientWorld.drawn, so the counts
 * are vertices: for example, each aspect icon adds four. Key-driven tests read
 * WGNetwork.CHANNEL.sentToServer and check the packet that was sent last.
 */
package lorlelix;

import static lorlelix.ClientWorld.MC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Camera;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.lwjgl.glfw.GLFW;

import tc4revival.aspect.TCAspects;
import tc4revival.client.ClientKnowledge;
import tc4revival.content.VisRelayBlockEntity;
import tc4revival.research.PlayerKnowledge;

import thaumcraft.api.visnet.VisEndpoint;
import thaumcraft.api.visnet.VisNetHandler;

/** The mod's client events on the Forge bus and the packets the server sends it, as the client run joins them. */
@ExtendWith(OnHost.class)
@OnHost.Client
class ClientEventsTest {
	/** Draws the level's late stage (after particles), as the level renderer does each frame. */
	static MultiBufferSource.BufferSource renderLevel() {
		// The main buffer source keeps its recorded draws from earlier frames, so the map and the
		// vertex counter are reset first; otherwise the counts would include the previous test's
		// frames.
		MC.m_91269_().m_110104_().drawn.clear();
		MC.m_91269_().m_110104_().drawnVertices = 0;
		// The event is built with a fresh pose stack and camera and a partial tick of 0, so the
		// mod's late-stage listeners draw into the shared buffer source that is returned below.
		MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, new PoseStack(), 0, new Camera()));
		return MC.m_91269_().m_110104_();
	}

	/**
	 * Renders the HUD once before and once after the sauna packet; the packet should add exactly
	 * one draw call, the overlay.
	 */
	@Test
	void saunaPacketShowsTheSteamOverlayAndSweatMotes() {
		ClientWorld.join();
		GuiGraphics dry = new GuiGraphics(MC, new MultiBufferSource.BufferSource());
		MC.f_91065_.m_280421_(dry, 0);
		WGNetwork.sauna(null);
		GuiGraphics steamy = new GuiGraphics(MC, new MultiBufferSource.BufferSource());
		MC.f_91065_.m_280421_(steamy, 0);
		assertEquals(dry.draws + 1, steamy.draws, "the steam overlay");
		// Twenty rounds of m_91398_ give the particles time to spawn; the check only needs at
		// least one vertex with the generic_0 texture.
		for (int tick = 0; tick < 20; tick++) MC.m_91398_();
		assertTrue(ClientWorld.drawn(renderLevel(), "generic_0.png").positions.size() > 0, "sweat motes around the player");
	}

	@Test
	void guidingThreadDrawsABeamAlongTheHeldStringsPath() {
		LocalPlayer player = ClientWorld.join();
		ItemStack string = new ItemStack(Content.GUIDING_STRING.get());
		ListTag path = new ListTag();
		// Three points at x = 0, 3 and 6 make two segments, and each segment is drawn as one beam.
		for (int x : new int[] {0, 3, 6}) {
			CompoundTag point = new CompoundTag();
			point.m_128347_("x", x);
			point.m_128347_("y", 64);
			point.m_128347_("z", 0);
			path.add(point);
		}
		// The path goes under the "pos" tag as a list of x/y/z compounds, the form the guiding
		// string's renderer reads.
		string.m_41784_().m_128365_("pos", path);
		player.m_21008_(InteractionHand.MAIN_HAND, string);
		player.m_6034_(0, 64, 0);
		MC.m_91398_();
		// Each beam has 8 vertices and its flare has 4, so two segments give 2 × (8 + 4) = 24
		// vertices in the frame.
		assertEquals(2 * (8 + 4), renderLevel().drawnVertices, "two beams, each with its flare");
	}

	@Test
	void gemEffectPacketsDrawTheChargeBeamInItsColourWispsAndOreHighlights() {
		ClientWorld.join().m_6034_(0, 64, 0);
		// Sends three gem-effect packets, one for each kind number: 2 is the charge beam toward
		// (3, 64, 0) in green, 1 spawns wisps, and 0 highlights an ore at (0, 60, 0).
		WGNetwork.gemEffect(null, 2, new BlockPos(3, 64, 0), 0x00FF00);
		List<Integer> beam = ClientWorld.drawn(renderLevel(), "beam1.png").colors;
		assertEquals(8, beam.size());
		// The mask drops the alpha byte, so only the RGB part has to equal the gem colour 0x00FF00
		// on all 8 beam vertices.
		assertTrue(beam.stream().allMatch(color -> (color & 0xFFFFFF) == 0x00FF00), "the charge beam in the gem's colour: " + beam);
		WGNetwork.gemEffect(null, 1, new BlockPos(3, 64, 0), 0xFF0000);
		// Wisp particles stay alive across frames, so this count is the baseline for the
		// comparison that follows.
		int wisps = ClientWorld.drawn(renderLevel(), "thaumcraft:textures/misc/particles.png").positions.size();
		WGNetwork.gemEffect(null, 0, new BlockPos(0, 60, 0), 0);
		// The ore highlight is expected to show up only after a render tick's START phase, so the
		// event is posted before the next frame is drawn.
		MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0));
		// The new ore wisp adds one four-vertex quad on top of the wisps still alive from the
		// baseline.
		assertEquals(wisps + 4, ClientWorld.drawn(renderLevel(), "thaumcraft:textures/misc/particles.png").positions.size(), "a wisp to the highlighted ore");
	}

	@Test
	void ovalGemCarriedNearAVisRelayDrawsItsPrimalAndTheChargeBeam() {
		ClientWorld.join().m_6034_(0, 64, 0);
		// The charging happens on the server side, so a server level and a fake player are built
		// next to the client world that join created.
		ServerLevel level = new ServerLevel(new MinecraftServer(new RegistryAccess() {}, new RecipeManager()), Level.f_46428_);
		ServerPlayer player = FakePlayerFactory.get(level, new GameProfile(UUID.randomUUID(), "player"));
		player.m_6034_(0, 64, 0);
		level.m_151523_(new VisRelayBlockEntity(new BlockPos(3, 64, 0), Blocks.f_50069_.m_49966_()));
		VisNetHandler.register(new VisEndpoint() {
			public Level level() { return level; }
			public Key key() { return new Key(new BlockPos(3, 64, 0), null); }
			public boolean valid() { return true; }
			public int range() { return 8; }
			public boolean source() { return true; }
			// This source gives at most 5 aqua per request and nothing of any other aspect, which
			// limits how much any gem can gain.
			public int drain(tc4revival.aspect.Aspect aspect, int wanted) { return aspect.tag().equals("aqua") ? Math.min(wanted, 5) : 0; }
		});
		ItemStack oval = InfusedGem.create("aqua", 1), point = InfusedGem.create("aqua", 0);
		// Both gems start at 20 with m_41721_, so the assertion below can tell which gem gained
		// aqua.
		oval.m_41721_(20);
		point.m_41721_(20);
		player.m_150109_().m_6836_(0, oval);
		player.m_150109_().m_6836_(1, point);
		for (int tick = 0; tick < 10; tick++) player.m_8119_();
		// The oval gem drops from 20 to 15, which is exactly the 5 aqua the source allows; the
		// point gem stays at 20.
		assertEquals(List.of(15, 20), List.of(oval.m_41773_(), point.m_41773_()), "the oval gem got five aqua, the point gem nothing");
		BufferBuilder beam = ClientWorld.drawn(renderLevel(), "beam1.png");
		assertTrue(beam.colors.size() == 8 && beam.colors.stream().allMatch(color -> (color & 0xFFFFFF) == TCAspects.catalog().require("aqua").color()), "the charge beam in aqua's colour: " + beam.colors);
		// The beam has to start at the relay's block centre, (3.5, 64.5, 0.5), within 0.2 of it.
		assertTrue(beam.positions.stream().anyMatch(vertex -> vertex.distance(3.5F, 64.5F, 0.5F) < 0.2F), "from the relay: " + beam.positions);
	}

	@Test
	void cameraPreviewPacketShowsInTheLensOfTheCameraHeldInFirstPerson() {
		LocalPlayer player = ClientWorld.join();
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Content.CAMERA.get()));
		CompoundTag preview = new CompoundTag(), aspects = new CompoundTag();
		preview.m_128359_("identity", "minecraft:stone");
		preview.m_128359_("kind", "OBJECT");
		preview.m_128359_("name", "{\"text\":\"Stone\"}");
		aspects.m_128405_("terra", 2);
		aspects.m_128405_("ordo", 1);
		preview.m_128365_("aspects", aspects);
		// The preview names stone and carries terra 2 and ordo 1, so the lens should show two
		// aspect icons and three pieces of text.
		WGNetwork.cameraPreview(null, preview);
		// The font's draw counter is global, so the test compares it before and after instead of
		// checking an absolute value.
		int glyphs = MC.f_91062_.draws;
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		// Forge's post returns true when a listener cancels the event, which here means the mod
		// draws the hand in place of vanilla.
		assertTrue(MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, new PoseStack(), buffers, 0xF000F0, 0, 0, 0)), "the vanilla hand is replaced");
		buffers.m_109911_();
		// Each arm is 24 vertices, so 48 vertices means both arms are drawn.
		assertEquals(2 * 24, ClientWorld.drawn(buffers, "steve.png").positions.size(), "both arms");
		// Two aspects with one four-vertex icon each gives 8 vertices.
		assertEquals(2 * 4, ClientWorld.drawn(buffers, "textures/aspects/").positions.size(), "an icon per aspect on the lens");
		// Two amounts and the name make three text draws.
		assertEquals(glyphs + 3, MC.f_91062_.draws, "their amounts and the name");
	}

	@Test
	void photographHeldInFirstPersonIsDrawnAsPaper() {
		CompoundTag scan = new CompoundTag(), aspects = new CompoundTag();
		aspects.m_128405_("ignis", 1);
		scan.m_128365_("aspects", aspects);
		// A photo created with one ignis aspect; its colour is what tints the overlay.
		ClientWorld.join().m_21008_(InteractionHand.MAIN_HAND, PhotoData.create(true, scan));
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		assertTrue(MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, new PoseStack(), buffers, 0xF000F0, 0, 0, 0)));
		buffers.m_109911_();
		BufferBuilder paper = ClientWorld.drawn(buffers, "minecraft:textures/atlas/blocks.png");
		// Two quads of 4 vertices: the paper and its overlay.
		assertEquals(2 * 4, paper.positions.size(), "the paper and its overlay");
		// Index 7 is the last vertex of the second quad, the overlay, and its colour must be
		// ignis' RGB with full alpha.
		assertEquals(0xFF000000 | TCAspects.catalog().require("ignis").color(), (int) paper.colors.get(7), "the overlay in ignis' colour, opaque");
	}

	@Test
	void crimsonTitleIsDrawnAboveOtherPlayers() {
		ClientWorld.join();
		LocalPlayer other = new LocalPlayer(MC.f_91073_, new GameProfile(UUID.randomUUID(), "Other"));
		ItemStack title = new ItemStack(Content.GEAR.get("title_crimson_cult").get());
		title.m_41784_().m_128359_("title", "wg.title.crimsonKnight");
		// The title is worn in the other player's "title" slot only, so drawing the viewer must
		// add no text.
		ClientWorld.wear(other, "title", title);
		int glyphs = MC.f_91062_.draws;
		ClientWorld.render(MC.f_91074_);
		assertEquals(glyphs, MC.f_91062_.draws, "not above the viewer himself");
		ClientWorld.render(other);
		// Two text draws, one see-through pass and one plain pass, make up the title above another
		// player.
		assertEquals(glyphs + 2, MC.f_91062_.draws, "see-through and plain");
	}

	@Test
	void sniperRingZoomsWhileDrawingABowSneaking() {
		LocalPlayer player = ClientWorld.join();
		ClientWorld.wear(player, "ring", new ItemStack(Content.GEAR.get("ring_sniper").get()));
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42411_));
		// Sets up the three conditions the ring needs (a bow in hand, m_6672_ on that hand, and
		// m_20260_(true) for sneaking) before the FOV event fires.
		player.m_6672_(InteractionHand.MAIN_HAND);
		player.m_20260_(true);
		ComputeFovModifierEvent event = new ComputeFovModifierEvent(player, 1);
		MinecraftForge.EVENT_BUS.post(event);
		// Starting from a modifier of 1, the ring is expected to set the new modifier to 0.25.
		assertEquals(0.25F, event.getNewFovModifier());
	}

	@Test
	void accessoryKeysSendTheirPacketsAndJumpingInTheAirDoubleJumps() {
		LocalPlayer player = ClientWorld.join();
		List<Object> sent = WGNetwork.CHANNEL.sentToServer;
		// V is pressed before B, so the cloak packet is second to last and the kama packet is
		// last.
		MC.f_91068_.m_90893_(0, GLFW.GLFW_KEY_V, 0, 1, 0);
		MC.f_91068_.m_90893_(0, GLFW.GLFW_KEY_B, 0, 1, 0);
		MC.m_91398_();
		assertFalse(((WGNetwork.Activate) sent.get(sent.size() - 2)).kama, "the cloak key");
		assertTrue(((WGNetwork.Activate) sent.get(sent.size() - 1)).kama, "the kama key");
		ClientWorld.wear(player, "shoulders", new ItemStack(Content.GEAR.get("shoulders_doublejump").get()));
		// m_6853_(false) takes the player off the ground, and two rounds of m_91398_ follow before
		// space is pressed, so the jump happens in the air.
		player.m_6853_(false);
		MC.m_91398_();
		MC.m_91398_();
		MC.f_91068_.m_90893_(0, GLFW.GLFW_KEY_SPACE, 0, 1, 0);
		MC.m_91398_();
		assertTrue(sent.get(sent.size() - 1) instanceof WGNetwork.DoubleJump);
		// The client applies the lift itself: vertical motion of 0.42 within 1e-6, besides sending
		// the DoubleJump packet.
		assertEquals(0.42, player.m_20184_().f_82480_, 1e-6, "a jump's lift");
	}

	@Test
	void primordialKeysSendTheGearAbilityAndTheGlovesModeChange() {
		LocalPlayer player = ClientWorld.join();
		List<Object> sent = WGNetwork.CHANNEL.sentToServer;
		// Binds ability key 2 to H first, since the key sends nothing until it is bound.
		PrimordialClient.ABILITIES.get(2).m_90848_(InputConstants.Type.KEYSYM.m_84895_(GLFW.GLFW_KEY_H));
		MC.f_91068_.m_90893_(0, GLFW.GLFW_KEY_H, 0, 1, 0);
		MC.m_91398_();
		assertEquals(new PrimordialNetwork.Action(2, 2), sent.get(sent.size() - 1), "the cuirass's ability, once bound");
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PrimordialContent.GLOVE.get()));
		player.m_20260_(true);
		MC.f_91068_.m_90893_(0, GLFW.GLFW_KEY_F, 0, 1, 0);
		MC.m_91398_();
		// With the glove held while sneaking, F sends the glove's mode change (1, 0) and opens no
		// radial screen.
		assertEquals(new PrimordialNetwork.Action(1, 0), sent.get(sent.size() - 1), "the focus key while sneaking");
		assertEquals(null, MC.f_91080_, "and no radial");
	}

	@Test
	void gemTooltipListsAffinitiesWithShiftHeldOnceGemcuttingIsKnown() {
		LocalPlayer player = ClientWorld.join();
		PlayerKnowledge knowledge = new PlayerKnowledge(TCAspects.catalog());
		// Knowing this research is what allows the affinity lines in the tooltip at all.
		knowledge.rememberResearch("jaltabex:GEMCUTTING");
		ClientKnowledge.accept(knowledge);
		List<Component> tips = new ArrayList<>();
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(Items.f_42415_), player, tips));
		assertEquals(List.of(), tips, "only with shift held");
		MC.f_91068_.m_90893_(0, GLFW.GLFW_KEY_LEFT_SHIFT, 0, 1, 0);
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(Items.f_42415_), player, tips));
		// Shift is released right after the event, so the held key does not leak into later tests
		// that share MC.
		MC.f_91068_.m_90893_(0, GLFW.GLFW_KEY_LEFT_SHIFT, 0, 0, 0);
		// Three lines: the heading, then ordo and perditio for the item.
		assertEquals(3, tips.size(), "the affinity heading, ordo and perditio");
	}

	@Test
	void unveilingViewerSeesSparksAroundInvisiblePlayersAndNoSpectralNames() {
		LocalPlayer viewer = ClientWorld.join();
		ItemStack helmet = new ItemStack(Items.f_42468_);
		// The viewer wears a helmet enchanted with unveiling at level 1, which is what the sparks
		// and the name check depend on.
		helmet.m_41663_(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("jaltabex", "unveiling")), 1);
		viewer.m_8061_(EquipmentSlot.HEAD, helmet);
		LocalPlayer other = new LocalPlayer(MC.f_91073_, new GameProfile(UUID.randomUUID(), "Other"));
		other.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 100));
		// Twenty frames of drawing the invisible player give the sparks time to spawn.
		for (int frame = 0; frame < 20; frame++) ClientWorld.render(other);
		assertTrue(ClientWorld.drawn(renderLevel(), "thaumcraft:textures/misc/particles.png").positions.size() > 0, "revealing sparks");
		ItemStack cloak = new ItemStack(Content.CLOAKS.get("cloak_spectral").get());
		cloak.m_41784_().m_128379_("spectral", true);
		ClientWorld.wear(other, "cloak", cloak);
		RenderNameTagEvent name = new RenderNameTagEvent(other);
		// The same event object is posted twice, so the DENY below must come from the second post,
		// after the helmet is removed.
		MinecraftForge.EVENT_BUS.post(name);
		assertEquals(Event.Result.DEFAULT, name.getResult(), "the unveiling viewer reads it");
		viewer.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
		MinecraftForge.EVENT_BUS.post(name);
		assertEquals(Event.Result.DENY, name.getResult(), "others do not");
	}

	@Test
	void saunaStoveWithFuelSendsUpEmbers() {
		ClientWorld.join();
		// Places the stove at BlockPos.f_121853_ and sets fuel to 100 directly instead of burning
		// an item.
		SaunaStove.Tile stove = ClientWorld.place(BlockPos.f_121853_, Content.SAUNA.get().m_49966_());
		stove.fuel = 100;
		// Calls m_214162_ 100 times with the level's own random source, so at least one call
		// should spawn embers.
		for (int tick = 0; tick < 100; tick++) Content.SAUNA.get().m_214162_(stove.m_58900_(), MC.f_91073_, BlockPos.f_121853_, MC.f_91073_.f_46441_);
		assertTrue(ClientWorld.drawn(renderLevel(), "thaumcraft:textures/misc/particles.png").positions.size() > 0, "embers");
	}

	@Test
	void resourceReloadDropsTheCachedModelsAndColours() {
		ItemStack boots = new ItemStack(PrimordialContent.ARMOR.get("boots").get());
		HumanoidModel<?> original = MC.m_91290_().playerRenderer.m_7200_();
		HumanoidModel<?> model = PrimordialArmorModel.get(boots, original);
		int[] colours = ClusterColors.get("cobalt");
		// The model is cached, so asking again with the same stack and base model returns the same
		// instance.
		assertSame(model, PrimordialArmorModel.get(boots, original));
		// After m_91391_, both the armour model cache and the cluster colour cache must hand out
		// new objects.
		MC.m_91391_();
		assertNotSame(model, PrimordialArmorModel.get(boots, original));
		assertNotSame(colours, ClusterColors.get("cobalt"));
	}
}
