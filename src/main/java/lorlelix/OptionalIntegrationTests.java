/*
 * Builds the optional-integration game tests at runtime, adding a check only when its companion
 * mod is loaded, so a check for an absent mod is never registered. Each check exercises real
 * companion content: multipart essentia tubes, cosmetic attachment and its crafting recipes, a
 * melting recipe with tag-derived aspects, and a drying recipe. Every check ends in pass, which
 * logs the calling method's name and then reports success. Only nativeTransport defers its final
 * assertions, using a scheduled delay so the native jar can tick first.
 */
package lorlelix;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTestGenerator;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.TestFunction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.content.EssentiaJarBlockEntity;
import tc4revival.content.EssentiaTransport;
import tc4revival.content.EssentiaTubeFlow;
import tc4revival.content.RevealedAspectContainer;
import tc4revival.content.WandInteractable;

import vazkii.botania.api.item.CosmeticAttachable;

@GameTestHolder("jaltabex")
@PrefixGameTestTemplate(false)
public class OptionalIntegrationTests {
	/**
	 * Queries ModList once and appends checks per mod id, so the returned batch is empty when none
	 * of the four mods is present.
	 */
	@GameTestGenerator
	public static Collection<TestFunction> installedIntegrations() {
		var tests = new ArrayList<TestFunction>();
		var mods = ModList.get();
		if (mods.isLoaded("cb_multipart")) {
			tests.add(test("multipart_native_transport", MultipartChecks::nativeTransport));
			tests.add(test("multipart_conversion_and_occlusion", MultipartChecks::conversion));
		}
		if (mods.isLoaded("botania")) {
			tests.add(test("botania_cosmetic_round_trip", OptionalIntegrationTests::cosmetics));
			tests.add(test("botania_cosmetic_crafting_returns_decoration", OptionalIntegrationTests::cosmeticCrafting));
		}
		if (mods.isLoaded("tconstruct")) {
			tests.add(test("tconstruct_cluster_units_and_aspects", OptionalIntegrationTests::melting));
		}
		if (mods.isLoaded("rackitup")) {
			tests.add(test("rackitup_brain_drying", OptionalIntegrationTests::drying));
		}
		return tests;
	}

	/**
	 * Every check shares the batch "wg_optional", a "jaltabex."-prefixed name, the
	 * "jaltabex:empty" structure, a 200-tick limit, no setup delay and a required flag; the
	 * 55-tick wait in nativeTransport fits inside that limit.
	 */
	private static TestFunction test(String name, java.util.function.Consumer<GameTestHelper> run) {
		return new TestFunction("wg_optional", "jaltabex." + name, "jaltabex:empty", 200, 0L, true, run);
	}

	/**
	 * Grouped separately and reached only through method references registered under the
	 * cb_multipart check.
	 */
	public static class MultipartChecks {
		public static void nativeTransport(GameTestHelper h) {
			var level = h.m_177100_();
			var pos = h.m_177449_(new BlockPos(2, 3, 2));
			// A native essentia jar is placed at the adjacent position that the delayed check
			// reads back, so the buffer tube above has somewhere to drain.
			level.m_46597_(pos.m_7495_(), tc4revival.content.TCArcane.ESSENTIA_JAR.get().m_49966_());
			var part = new MultipartCompat.Tube(EssentiaTubeFlow.Kind.BUFFER);
			codechicken.multipart.block.TileMultipart.addPart(level, pos, part);
			var blockEntity = level.m_7702_(pos);
			// The later cast to EssentiaTransport depends on this check, because the multipart
			// tile must expose the native interfaces itself.
			h.m_246336_(blockEntity instanceof EssentiaTransport && blockEntity instanceof WandInteractable && blockEntity instanceof RevealedAspectContainer,
					"Multipart forwards all three native contracts");

			var aspect = tc4revival.aspect.TCAspects.catalog().require("aer");
			var transport = (EssentiaTransport)blockEntity;
			// Eight single-unit inserts of aer, each of which must be fully accepted; this total
			// of 8 is what the jar is expected to hold later.
			for (var i = 0; i < 8; i++) {
				h.m_246336_(transport.addEssentia(aspect, 1, net.minecraft.core.Direction.UP) == 1,
						"Native one-unit fill reaches multipart buffer");
			}
			// After 55 ticks, 8 units went in, so the jar must hold exactly 8 aer and the part
			// buffer must be empty; a higher jar count or leftover contents would mean duplication
			// or a stalled transfer.
			h.m_177306_(55L, () -> {
				var jar = (EssentiaJarBlockEntity)level.m_7702_(pos.m_7495_());
				h.m_246336_(jar.amount() == 8 && jar.aspect().equals(aspect) && part.flow.contents().isEmpty(),
						"Real native jar tick empties the shared-space buffer without duplication");
				pass(h);
			});
		}

		public static void conversion(GameTestHelper h) {
			var level = h.m_177100_();
			var pos = h.m_177449_(new BlockPos(2, 2, 2));
			level.m_46597_(pos, tc4revival.content.TCArcane.ESSENTIA_FILTER.get().m_49966_());
			var nativeTube = (tc4revival.content.EssentiaTubeBlockEntity)level.m_7702_(pos);
			var aspect = tc4revival.aspect.TCAspects.catalog().require("ignis");
			// Sets up three distinct pieces of state that conversion must carry over: an ignis
			// filter, a closed west port, and one ignis unit entered from the east.
			nativeTube.flow().filter(aspect);
			nativeTube.flow().setOpen(net.minecraft.core.Direction.WEST, false);
			nativeTube.flow().addEssentia(aspect, 1, net.minecraft.core.Direction.EAST);

			// Exactly one resulting part is required, which also makes the iterator().next() below
			// safe.
			var converted = new MultipartCompat.Converter().convert(level, pos, level.m_8055_(pos));
			h.m_246336_(converted.success() && converted.result().size() == 1, "All native filter state can convert");

			var part = (MultipartCompat.Tube)converted.result().iterator().next();
			h.m_246336_(part.flow.filter().equals(aspect) && !part.flow.open(net.minecraft.core.Direction.WEST)
					&& part.flow.contents().amount(aspect) == 1, "Conversion retains filter, closed port and contained essentia");

			// Saves to a fresh tag and loads into a new FILTER tube; only the filter and contents
			// are rechecked here, not the closed port.
			var nbt = new CompoundTag();
			part.save(nbt);
			var restored = new MultipartCompat.Tube(EssentiaTubeFlow.Kind.FILTER);
			restored.load(nbt);
			h.m_246336_(restored.flow.filter().equals(aspect) && restored.flow.contents().amount(aspect) == 1,
					"Multipart persistence retains transport state");
			// A 16×2×16 slab along one face must pass the occlusion test beside the tube, while a
			// 4×4×4 cube at the centre must fail it.
			h.m_246336_(part.occlusionTest(new MultipartCompat.Probe(net.minecraft.world.level.block.Block.m_49796_(0, 0, 0, 16, 2, 16)))
					&& !part.occlusionTest(new MultipartCompat.Probe(net.minecraft.world.level.block.Block.m_49796_(6, 6, 6, 10, 10, 10))),
					"A face cover fits but intersecting center parts do not");
			pass(h);
		}
	}

	/**
	 * For the storage cloak and the base shoulders, attaches a bowtie, copies the stack through a
	 * save-and-reload of its tag, then clears the cosmetic on the copy only; the original must
	 * stay decorated and the unrelated ownerName tag must survive.
	 */
	public static void cosmetics(GameTestHelper h) {
		var cosmetic = ForgeRegistries.ITEMS.getValue(new ResourceLocation("botania", "cosmetic_black_bowtie"));
		// ForgeRegistries.ITEMS can answer an unknown key with its default entry rather than null,
		// so both results are rejected.
		h.m_246336_(cosmetic != null && cosmetic != Items.f_41852_, "Installed Botania cosmetic found");
		for (var item : List.of(Content.CLOAKS.get("cloak_storage").get(), Content.GEAR.get("shoulders_base").get())) {
			var stack = new ItemStack(item);
			stack.m_41784_().m_128359_("ownerName", "preserved");
			var attach = (CosmeticAttachable)item;
			attach.setCosmeticItem(stack, new ItemStack(cosmetic));
			var copy = ItemStack.m_41712_(stack.m_41739_(new CompoundTag()));
			h.m_246336_(attach.getCosmeticItem(copy).m_150930_(cosmetic), "Actual Botania interface persists cosmetic");
			attach.setCosmeticItem(copy, ItemStack.f_41583_);
			h.m_246336_(attach.getCosmeticItem(copy).m_41619_() && !attach.getCosmeticItem(stack).m_41619_()
					&& copy.m_41783_().m_128461_("ownerName").equals("preserved"), "Removal changes only the copied cosmetic");
		}
		pass(h);
	}

	/**
	 * For the cloak, the shoulders and Botania's mana_ring, runs both attach and removal recipes
	 * through the real recipe manager in a 2×2 grid. Each item carries an ownerName tag and the
	 * bowtie carries a testMarker tag, so NBT loss on either side is detected.
	 */
	public static void cosmeticCrafting(GameTestHelper h) {
		var player = net.minecraftforge.common.util.FakePlayerFactory.getMinecraft(h.m_177100_());
		var grid = new net.minecraft.world.inventory.TransientCraftingContainer(player.f_36095_, 2, 2);
		var registry = ForgeRegistries.ITEMS;
		var cosmetic = registry.getValue(new ResourceLocation("botania", "cosmetic_black_bowtie"));
		for (var item : List.of(Content.CLOAKS.get("cloak_storage").get(), Content.GEAR.get("shoulders_base").get(),
				registry.getValue(new ResourceLocation("botania", "mana_ring")))) {
			// Cleared at the start of each pass so the previous item's removal input cannot
			// satisfy this iteration's match.
			grid.m_6211_();
			var original = new ItemStack(item);
			original.m_41784_().m_128359_("ownerName", "preserved");
			var decoration = new ItemStack(cosmetic);
			decoration.m_41784_().m_128359_("testMarker", "original");
			grid.m_6836_(0, original);
			grid.m_6836_(1, decoration);

			// orElseThrow fails the test outright when no crafting recipe accepts item plus
			// decoration.
			var craftRecipe = h.m_177100_().m_7465_()
					.m_44015_(net.minecraft.world.item.crafting.RecipeType.f_44107_, grid, h.m_177100_()).orElseThrow();
			var decorated = craftRecipe.m_5874_(grid, h.m_177100_().m_9598_());
			h.m_246336_(decorated.m_41720_() instanceof CosmeticAttachable, "Actual attach recipe produces wearable");
			var api = (CosmeticAttachable)decorated.m_41720_();
			h.m_246336_(api.getCosmeticItem(decorated).m_150930_(cosmetic), "Actual attach recipe retains decoration");

			grid.m_6211_();
			// The decorated stack alone in slot 2 is the removal input; the remainder is expected
			// back in that same slot.
			grid.m_6836_(2, decorated);
			var remove = h.m_177100_().m_7465_()
					.m_44015_(net.minecraft.world.item.crafting.RecipeType.f_44107_, grid, h.m_177100_()).orElseThrow();
			var clean = remove.m_5874_(grid, h.m_177100_().m_9598_());
			var rest = remove.m_7457_(grid);
			h.m_246336_(clean.m_150930_(item) && api.getCosmeticItem(clean).m_41619_()
					&& clean.m_41783_().m_128461_("ownerName").equals("preserved"), "Removal preserves wearable and unrelated NBT");
			// The remainder list must contain one non-empty stack of size 1 at index 2, so a
			// duplicated or misplaced decoration fails.
			h.m_246336_(rest.get(2).m_150930_(cosmetic) && rest.get(2).m_41613_() == 1 && rest.stream().filter(stack -> !stack.m_41619_()).count() == 1,
					"Actual removal returns exactly one decoration in its input slot");
			h.m_246336_(rest.get(2).m_41783_().m_128461_("testMarker").equals("original"), "Returned decoration retains NBT");
			// Restricted to this mod's own wearables; for them, editing the returned decoration's
			// tag must leave the cosmetic stored on the decorated stack unchanged, proving the
			// remainder is an independent copy.
			if (item instanceof CloakItem || item instanceof WGAccessories.Gear) {
				rest.get(2).m_41783_().m_128359_("testMarker", "changed");
				h.m_246336_(api.getCosmeticItem(decorated).m_41783_().m_128461_("testMarker").equals("original"),
						"Remainder is independent of input NBT: " + registry.getKey(item));
			}
		}
		pass(h);
	}

	public static void melting(GameTestHelper h) {
		var level = h.m_177100_();
		var recipe = level.m_7465_().m_44043_(new ResourceLocation("jaltabex", "compat/melting/iron")).orElseThrow();
		// The melting recipe class belongs to the optional mod, so its accessor is reached reflectively
		try {
			var fluid = (net.minecraftforge.fluids.FluidStack)recipe.getClass().getMethod("getOutput").invoke(recipe);
			// Three ingots at 90 each give the 270 required here, and the fluid must resolve to
			// tconstruct:molten_iron.
			h.m_246336_(fluid.getAmount() == 270
					&& ForgeRegistries.FLUIDS.getKey(fluid.getFluid()).toString().equals("tconstruct:molten_iron"),
					"Original three ingots become exactly 270 modern mB");
		} catch (ReflectiveOperationException e) {
			// Wrapped unchecked so a missing accessor fails the test instead of being swallowed.
			throw new RuntimeException(e);
		}
		// An ingot stack resolved from the cobalt tag must carry 3 metallum, 1 ignis and 1 motus
		// once aspects are applied to the installed items.
		var cobalt = BlastRecipe.tagged("forge:ingots/cobalt", 1);
		var direct = tc4revival.aspect.item.ItemAspects.direct(cobalt).orElseThrow();
		h.m_246336_(direct.amount(tc4revival.aspect.TCAspects.catalog().require("metallum")) == 3
				&& direct.amount(tc4revival.aspect.TCAspects.catalog().require("ignis")) == 1
				&& direct.amount(tc4revival.aspect.TCAspects.catalog().require("motus")) == 1,
				"Old cobalt tag aspects expanded against installed TCon items");
		pass(h);
	}

	public static void drying(GameTestHelper h) {
		var recipe = h.m_177100_().m_7465_()
				.m_44043_(new ResourceLocation("jaltabex", "compat/brainjerky")).orElseThrow();
		// The drying recipe class belongs to the optional mod, so its accessors are reached reflectively
		try {
			var ingredient = (net.minecraft.world.item.crafting.Ingredient)recipe.getClass().getMethod("getIngredient").invoke(recipe);
			var ticks = (Integer)recipe.getClass().getMethod("getDryingTime").invoke(recipe);
			// The result, the ingredient and a drying time of 600 ticks are combined in one
			// assertion, so any single mismatch fails it.
			h.m_246336_(recipe.m_8043_(h.m_177100_().m_9598_()).m_150930_(Content.BRAINJERKY.get())
					&& ingredient.test(new ItemStack(tc4revival.content.TCItems.ZOMBIE_BRAIN.get())) && ticks == 600,
					"Installed drying rack accepts zombie brain and produces original jerky after 600 ticks");
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		pass(h);
	}

	// Logs the name of the calling test before marking it successful
	private static void pass(GameTestHelper h) {
		// Stack index 0 is getStackTrace, 1 is pass and 2 is the test method, so the logged name
		// is the check that just finished.
		LogUtils.getLogger().info("JALTABEX_OPTIONAL_TEST_PASS {}",
				Thread.currentThread().getStackTrace()[2].getMethodName());
		h.m_177412_();
	}
}
