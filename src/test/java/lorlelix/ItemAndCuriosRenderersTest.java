/*
 * Draws the mod's items, Curios gear and worn armour through the joined client's renderers into
 * new buffer sources. It then checks what landed in them: vertex counts per texture, vertex
 * positions and colours, and the renderers' own draw counters. Colour handlers, item properties
 * and the ethereal wall's borrowed model are queried directly. Most tests call ClientWorld.join
 * first, then use ClientWorld.wear, render and drawn to dress a player, draw it and pick out the
 * vertices bound to one texture. Every count asserted is a multiple of four, one quad per four
 * vertices.
 */
package lorlelix;

import static lorlelix.ClientWorld.MC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;


import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.joml.Vector3f;
import org.junit.jupiter.api.extension.ExtendWith;

import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;
import tc4revival.content.AuraNodeBlockEntity;
import tc4revival.content.AuraNodeType;
import tc4revival.content.TCArcane;

import vazkii.botania.api.item.CosmeticAttachable;

/** The item renderers of the mod's builtin/entity items, the Curios renderers and the worn armour models, reached through the client's renderers. */
@ExtendWith(OnHost.class)
@OnHost.Client
class ItemAndCuriosRenderersTest {
	@Test
	void everyBuiltinEntityItemIsDrawnByItsRenderer() {
		ClientWorld.join();
		List<String> blank = new ArrayList<>();
		// Walks every registered item, including other mods' items. An item only goes on if its
		// resolved model answers true to m_7521_, and the glove is skipped for the reason given.
		for (Item item : ForgeRegistries.ITEMS) {
			ItemStack stack = new ItemStack(item);
			// an empty glove holds no node to draw, and its own mesh is art that is not here: it draws nothing
			if (!MC.m_91291_().m_174264_(stack, null, null, 0).m_7521_() || item == PrimordialContent.GLOVE.get()) continue;
			MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
			// Sums both renderers' draw counters before the call. An item is blank only if it put
			// no vertices in the buffers and neither counter moved, so an item drawn through
			// another draw path still passes.
			int draws = MC.m_91291_().draws + MC.m_91289_().draws;
			MC.m_91291_().renderStatic(stack, ItemDisplayContext.GUI, 0xF000F0, OverlayTexture.f_118083_, new PoseStack(), buffers, MC.f_91073_, 0);
			buffers.m_109911_();
			if (buffers.drawnVertices == 0 && MC.m_91291_().draws + MC.m_91289_().draws == draws) blank.add(ForgeRegistries.ITEMS.getKey(item).toString());
		}
		// Comparing with an empty list makes a failure print every blank item's registry key at
		// once.
		assertEquals(List.of(), blank);
	}

	/**
	 * Draws in FIRST_PERSON_RIGHT_HAND with light 0xF000F0 and no overlay, then flushes so the
	 * vertex counts and the per-texture positions are filled.
	 */
	static MultiBufferSource.BufferSource inHand(ItemStack stack) {
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		MC.m_91291_().renderStatic(stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, 0xF000F0, OverlayTexture.f_118083_, new PoseStack(), buffers, MC.f_91073_, 0);
		buffers.m_109911_();
		return buffers;
	}

	@Test
	void primordialGloveIsDrawnWithTheNodeItHolds() {
		ClientWorld.join();
		ItemStack glove = new ItemStack(PrimordialContent.GLOVE.get());
		assertEquals(0, inHand(glove).drawnVertices, "no node held, none drawn");
		AuraNodeBlockEntity node = ClientWorld.place(BlockPos.f_121853_, TCArcane.AURA_NODE.get().m_49966_());
		// Two aspects are stored, ignis 16 and aqua 9. Once the node is held in the glove, two
		// glow quads are expected (2 × 4 vertices), one per aspect, whatever the amounts.
		node.configure(new AspectAmounts().add(TCAspects.catalog().require("ignis"), 16).add(TCAspects.catalog().require("aqua"), 9), AuraNodeType.NORMAL, null, "WG_TEST", false);
		PrimordialGlove.contain(glove, node);
		MultiBufferSource.BufferSource buffers = inHand(glove);
		assertEquals(4, ClientWorld.drawn(buffers, "node_core_0.png").positions.size(), "the node's core");
		assertEquals(2 * 4, ClientWorld.drawn(buffers, "node_glow.png").positions.size(), "a glow per stored aspect");
	}

	@Test
	void colourHandlersTintGemsClustersDyedWearablesClothsAndCapsules() {
		ItemColors colors = MC.getItemColors();
		ItemStack gem = new ItemStack(Content.INFUSED_GEM.get());
		gem.m_41784_().m_128359_("aspect", "ignis");
		// Layer 0 of the gem is tinted with the colour of the aspect named in its tag.
		assertEquals(TCAspects.catalog().require("ignis").color(), colors.m_92676_(gem, 0));
		ItemStack cluster = new ItemStack(Metallurgy.CLUSTERS.get("cobalt").get());
		// Layer 1 gives -1, meaning no tint. Each dyed item below must give the same shape of
		// pair.
		assertEquals(List.of(0xFFFFFF, -1), List.of(colors.m_92676_(cluster, 0), colors.m_92676_(cluster, 1)), "no ingot pixels to sample: white, on its first layer only");
		for (Item dyeable : List.of(Content.CLOAKS.get("cloak_standard").get(), Content.ROBE_CHEST.get(), Content.BAG.get())) {
			ItemStack stack = new ItemStack(dyeable);
			((DyeableLeatherItem) dyeable).m_41115_(stack, 0x123456);
			// Each of the three items is dyed 0x123456 and must show the dye on layer 0 only. The
			// cast just before fails the test if an item is not a DyeableLeatherItem.
			assertEquals(List.of(0x123456, -1), List.of(colors.m_92676_(stack, 0), colors.m_92676_(stack, 1)), dyeable + " shows its dye");
		}
		assertEquals(TCAspects.catalog().require("vacuos").color(), colors.m_92676_(new ItemStack(Content.MATERIALS.get("cloth_space").get()), 0));
		ItemStack capsule = new ItemStack(Content.CAPSULE.get());
		// Fills the capsule with 1000 units through its fluid capability, and orElseThrow fails
		// fast if the stack exposes none. Layer 1 must then carry the colour of the fluid inside,
		// with full alpha.
		FluidUtil.getFluidHandler(capsule).orElseThrow(IllegalStateException::new).fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);
		assertEquals(0xFF3F76E4, colors.m_92676_(capsule, 1), "the water inside");
	}

	@Test
	void itemPropertiesGiveTheGemCutAndClusterType() {
		ItemStack gem = new ItemStack(Content.INFUSED_GEM.get());
		gem.m_41784_().m_128405_("cut", 1);
		// The property is looked up by item and id, so this fails if it is not registered under
		// the jaltabex namespace. A cut tag of 1 must read back as 1.
		assertEquals(1, ItemProperties.m_117829_(gem.m_41720_(), new ResourceLocation("jaltabex", "gem_cut")).m_142187_(gem, MC.f_91073_, null, 0));
		ItemStack cluster = new ItemStack(Metallurgy.CLUSTERS.get("cobalt").get());
		// The cobalt cluster reads 0, which the message calls the first type.
		assertEquals(0, ItemProperties.m_117829_(cluster.m_41720_(), new ResourceLocation("jaltabex", "cluster_type")).m_142187_(cluster, MC.f_91073_, null, 0), "no ore pixels to read: the first type");
	}

	@Test
	void etherealWallTakesItsCamouflagesColourAndQuads() {
		ClientWorld.join();
		BlockState wall = Content.ETHEREAL_WALL.get().m_49966_(), stone = Blocks.f_50069_.m_49966_();
		EtherealWall.Tile tile = ClientWorld.place(BlockPos.f_121853_, wall);
		BakedModel model = MC.m_91289_().getBlockModel(wall);
		// The wall's quads before any camouflage, kept for the final comparison.
		List<BakedQuad> own = model.getQuads(wall, null, null, tile.getModelData(), null);
		// Registers a tint of 0x123456 for the camouflage block. Before camouflage the wall
		// reports -1, and afterwards it must pass the camouflage block's tint through.
		MC.m_91298_().m_92589_((state, level, pos, tint) -> 0x123456, Blocks.f_50069_);
		assertEquals(-1, MC.m_91298_().m_92577_(wall, MC.f_91073_, BlockPos.f_121853_, 0));
		tile.setCamouflage(stone);
		assertEquals(0x123456, MC.m_91298_().m_92577_(wall, MC.f_91073_, BlockPos.f_121853_, 0), "the stone's tint");
		// assertSame: the wall's model must return the very quad list of the camouflage block's
		// model, not a copy, and so no longer its own quads.
		assertSame(MC.m_91289_().getBlockModel(stone).getQuads(stone, null, null, ModelData.EMPTY, null), model.getQuads(wall, null, null, tile.getModelData(), null), "the stone's quads");
		assertNotSame(own, model.getQuads(wall, null, null, tile.getModelData(), null));
	}

	@Test
	void cloakHangsInRoundRingsAndKamaWithItsBelt() {
		LocalPlayer player = ClientWorld.join();
		ClientWorld.wear(player, "cloak", new ItemStack(Content.CLOAKS.get("cloak_standard").get()));
		List<Vector3f> cloak = ClientWorld.drawn(ClientWorld.render(player), "models/cloak.png").positions;
		// 16 columns × 8 rows × 4 vertices = 512 positions.
		assertEquals(16 * 8 * 4, cloak.size(), "sixteen columns of eight rows");
		// For every pair of vertices at the same height, within 1e-4, the distance from the
		// vertical axis must match, so each horizontal ring is a circle. The check compares every
		// pair of the 512 points.
		for (Vector3f point : cloak)
			for (Vector3f other : cloak)
				if (Math.abs(point.y - other.y) < 1e-4) assertEquals(Math.hypot(point.x, point.z), Math.hypot(other.x, other.z), 1e-4, "each ring of the cloak is round");
		ClientWorld.wear(player, "cloak", new ItemStack(Content.CLOAKS.get("kama_standard").get()));
		MultiBufferSource.BufferSource kama = ClientWorld.render(player);
		// The kama replaces the cloak in the same slot: 6 panels × 4 = 24 cloak vertices, plus 4
		// belt sides × 4 = 16 on the baubles texture.
		assertEquals(6 * 4, ClientWorld.drawn(kama, "models/cloak.png").positions.size(), "six panels");
		assertEquals(4 * 4, ClientWorld.drawn(kama, "magicalbaubles.png").positions.size(), "the belt's four sides");
	}

	@Test
	void spectralCloakWearerIsDrawnHalfSeenByHimselfAndUnseenByOthers() {
		LocalPlayer player = ClientWorld.join();
		ItemStack cloak = new ItemStack(Content.CLOAKS.get("cloak_spectral").get());
		cloak.m_41784_().m_128379_("spectral", true);
		ClientWorld.wear(player, "cloak", cloak);
		// 0x80808080 is half of each of alpha, red, green and blue. Because the set must hold only
		// that value, every skin vertex carries it.
		assertEquals(Set.of(0x80808080), Set.copyOf(ClientWorld.drawn(ClientWorld.render(player), "steve.png").colors), "at half brightness and half opacity");
		LocalPlayer other = new LocalPlayer(MC.f_91073_, new GameProfile(UUID.randomUUID(), "Other"));
		ClientWorld.wear(other, "cloak", cloak);
		// Another player wearing the same stack must be drawn with alpha 0 and full white on every
		// skin vertex.
		assertEquals(Set.of(0x00FFFFFF), Set.copyOf(ClientWorld.drawn(ClientWorld.render(other), "steve.png").colors), "fully transparent");
	}

	@Test
	void gearIsDrawnOnTheWearersArms() {
		LocalPlayer player = ClientWorld.join();
		ClientWorld.wear(player, "shoulders", new ItemStack(Content.GEAR.get("shoulders_doublejump").get()));
		// A box is six faces of four vertices, 24 in all, so two boxes give 48.
		assertEquals(2 * 24, ClientWorld.drawn(ClientWorld.render(player), "magicalbaubles.png").positions.size(), "a box on each shoulder");
	}

	@Test
	void botaniaCosmeticIsDrawnInsteadOfTheCloak() {
		LocalPlayer player = ClientWorld.join();
		ItemStack cloak = new ItemStack(Content.CLOAKS.get("cloak_standard").get());
		((CosmeticAttachable) cloak.m_41720_()).setCosmeticItem(cloak, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("botania", "cosmetic_black_bowtie"))));
		ClientWorld.wear(player, "cloak", cloak);
		// No cloak vertices may appear, while the item renderer's counter must rise by exactly
		// one, for the bow tie.
		int draws = MC.m_91291_().draws;
		assertEquals(0, ClientWorld.drawn(ClientWorld.render(player), "models/cloak.png").positions.size());
		assertEquals(draws + 1, MC.m_91291_().draws, "the bow tie");
	}

	@Test
	void robeIsDrawnWithItsHoodOnlyUnderAnEmptyHead() {
		LocalPlayer player = ClientWorld.join();
		player.m_8061_(EquipmentSlot.CHEST, new ItemStack(Content.ROBE_CHEST.get()));
		// With an empty head slot, 22 boxes of 24 vertices are drawn. Once a helmet is worn the
		// count drops to 18 boxes, four fewer for the hood.
		assertEquals(22 * 24, ClientWorld.drawn(ClientWorld.render(player), "advancedrobes_1.png").positions.size(), "head and hood, body, sleeved arms and skirted legs");
		player.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
		assertEquals(18 * 24, ClientWorld.drawn(ClientWorld.render(player), "advancedrobes_1.png").positions.size(), "no hood under a helmet");
	}

	@Test
	void primordialArmourIsDrawnByOneModelPerPiece() {
		LocalPlayer player = ClientWorld.join();
		player.m_8061_(EquipmentSlot.FEET, new ItemStack(PrimordialContent.ARMOR.get("boots").get()));
		// Two boxes of 24, one per leg: the boots' model draws no other parts.
		assertEquals(2 * 24, ClientWorld.drawn(ClientWorld.render(player), "primordialarmor.png").positions.size(), "the boots cover the legs only");
	}

	@Test
	void invisibleGearIsNotDrawn() {
		LocalPlayer player = ClientWorld.join();
		ItemStack boots = new ItemStack(PrimordialContent.ARMOR.get("boots").get());
		// The enchantment is looked up by id at level 2, and with it the armour texture must get
		// no vertices at all.
		boots.m_41663_(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("jaltabex", "invisible_gear")), 2);
		player.m_8061_(EquipmentSlot.FEET, boots);
		assertEquals(0, ClientWorld.drawn(ClientWorld.render(player), "primordialarmor.png").positions.size());
	}
}
