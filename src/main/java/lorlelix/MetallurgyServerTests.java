/*
 * Runs in-world game tests against the metallurgy recipes and the runtime code that reads them.
 * They cover crucible selection and assembly, furnace, blast and bonus outputs, transmutation
 * pricing with its network round trip, blast tag fallbacks, and special mining drops. Each test
 * looks recipes up by id through recipe(), checks a chain of conditions with a message each, and
 * ends with pass(). The mining test changes WGConfig.CLUSTERS and restores it before it ends.
 */
package lorlelix;

import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import io.netty.buffer.Unpooled;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

import tc4revival.aspect.TCAspects;
import tc4revival.aspect.item.ItemAspects;
import tc4revival.content.ClusterType;
import tc4revival.content.CrucibleRecipe;
import tc4revival.content.InfernalBonusRecipe;
import tc4revival.content.SpecialMining;
import tc4revival.content.TCItems;

@GameTestHolder("jaltabex")
@PrefixGameTestTemplate(false)
public class MetallurgyServerTests {
	/**
	 * Resolves jaltabex:<key>. orElseThrow throws NoSuchElementException when the id is absent,
	 * and type.cast throws ClassCastException for another class; either one ends the test.
	 */
	static <T> T recipe(GameTestHelper helper, String key, Class<T> type) {
		return type.cast(helper.m_177100_().m_7465_().m_44043_(
			new ResourceLocation("jaltabex", key)).orElseThrow());
	}

	@GameTest(template = "empty")
	public static void optionalMetalAcquisitionFurnaceAndBonusUseRealTaggedOutputs(
	        GameTestHelper helper) {
		var level = helper.m_177100_();
		helper.m_246336_(Metallurgy.enabled("nickel"), "Test nickel tags installed");
		var recipe = recipe(helper, "cluster_nickel", MetalCrucibleRecipe.class);
		var costs = recipe.costs();
		// The input carries the recipe's own costs and a research predicate that accepts every
		// key, so only the item and the aspects decide the match.
		var input = new CrucibleRecipe.Input(
			new ItemStack(Items.f_42010_), costs, key -> true);
		// The comparison uses ==, so CrucibleRecipe.find must return the registered extension
		// instance itself, not an equal copy.
		helper.m_246336_(CrucibleRecipe.find(level, input).orElseThrow() == recipe,
			"Core crucible selects the extension recipe");
		var result = recipe.assemble(input, level.m_9598_());
		helper.m_246336_(result.m_150930_(Metallurgy.CLUSTERS.get("nickel").get()),
			"Ore produces the corresponding cluster");
		var furnace = level.m_7465_().m_44015_(
			RecipeType.f_44108_, new SimpleContainer(result), level).orElseThrow();
		var smelt = furnace.m_5874_(new SimpleContainer(result), level.m_9598_());
		// Expects two ingots; the blast check expects three ingots and time 440, the count and
		// duration the generator writes for the blast recipe.
		helper.m_246336_(smelt.m_150930_(Items.f_42415_) && smelt.m_41613_() == 2,
			"Furnace returns exactly two tagged ingots");
		var triple = BlastRecipe.find(level, result).orElseThrow();
		helper.m_246336_(triple.output().m_150930_(Items.f_42415_)
				&& triple.output().m_41613_() == 3 && triple.time == 440,
			"Blast returns three tagged ingots at original time");
		var bonus = InfernalBonusRecipe.find(level, result).orElseThrow();
		helper.m_246336_(bonus instanceof MetalBonusRecipe
				&& bonus.m_8043_(level.m_9598_()).m_150930_(Items.f_42695_),
			"Core infernal furnace resolves the optional nugget bonus");
		// recipe() throws if the ignatius recipe is missing, so it must stay registered, yet its
		// output must be an empty stack while that metal is not enabled.
		helper.m_246336_(!Metallurgy.enabled("ignatius")
				&& recipe(helper, "cluster_ignatius", MetalCrucibleRecipe.class)
					.m_8043_(level.m_9598_()).m_41619_(),
			"Missing optional metal never produces a placeholder item");
		pass(helper);
	}

	@GameTest(template = "empty")
	public static void transmutationPreservesGlobalAspectsAndSynchronizesDynamicCosts
	        (GameTestHelper helper) {
		var level = helper.m_177100_();
		var recipe = recipe(helper, "transmute_nickel", MetalCrucibleRecipe.class);
		var original = ItemAspects.direct(new ItemStack(Items.f_42415_)).orElseThrow();
		// The copy is taken before pricing, so the later comparison can detect any change to the
		// stored aspects.
		var before = original.copy();
		var fees = recipe.costs();
		var metal = TCAspects.catalog().require("metallum");
		helper.m_246336_(fees.amount(metal) == 2,
			"Legacy transmutation requires precisely two metal");
		// Costs are computed: metallum must be 2, as in the generated recipe, and every other
		// ingot aspect must appear at its own amount.
		for (var aspect : original.aspects())
			if (!aspect.equals(metal))
				helper.m_246336_(fees.amount(aspect) == original.amount(aspect),
					"Every nonmetal ingot aspect retained");
		helper.m_246336_(ItemAspects.direct(new ItemStack(Items.f_42415_))
			.orElseThrow().view().equals(before.view()),
			"Pricing never mutates registered item aspects");
		var input = new CrucibleRecipe.Input(
			new ItemStack(Items.f_42695_), fees, key -> true);
		helper.m_246336_(recipe.matches(input, level)
			&& recipe.remainder(fees).orElseThrow().isEmpty(),
			"Dynamic aspects charged exactly");
		var out = recipe.assemble(input, level.m_9598_());
		helper.m_246336_(out.m_150930_(Items.f_42695_) && out.m_41613_() == 3,
			"One nugget produces three matching nuggets");
		// The same item and costs, with a predicate that rejects every research key, must not
		// match.
		helper.m_246336_(!recipe.matches(new CrucibleRecipe.Input(
				new ItemStack(Items.f_42695_), fees, key -> false), level),
			"Research remains mandatory for actual crafting");
		// Round-trip through the network serializer as a client would receive it
		var buffer = new FriendlyByteBuf(Unpooled.buffer());
		// Write and read share one buffer; the finally block frees it even if either serializer
		// call throws.
		try {
			Content.METAL_CRUCIBLE.get().m_6178_(buffer, recipe);
			recipe = Content.METAL_CRUCIBLE.get()
				.m_8005_(recipe.m_6423_(), buffer);
		} finally {
			buffer.release();
		}
		// recipe now holds the decoded copy, so this compares the costs after the round trip with
		// those computed before it.
		helper.m_246336_(recipe.costs().view().equals(fees.view()),
			"Client receives authoritative computed costs");
		pass(helper);
	}

	@GameTest(template = "empty")
	public static void customClustersAndSpecialSmeltingFollowOriginalTagRules
	        (GameTestHelper helper) {
		var level = helper.m_177100_();
		var automatic = BlastRecipe.find(level,
			new ItemStack(Items.f_151049_)).orElseThrow();
		helper.m_246336_(automatic.output().m_150930_(Items.f_42616_)
				&& automatic.output().m_41613_() == 3,
			"An unlisted third-party cluster is tripled by tag");
		var steel = BlastRecipe.find(level,
			new ItemStack(Items.f_42416_)).orElseThrow();
		helper.m_246336_(steel.output().m_150930_(Items.f_42461_)
				&& steel.time == 1200 && !steel.special,
			"Optional iron-to-steel conversion retains original 1200 ticks");
		var block = BlastRecipe.find(level,
			new ItemStack(Items.f_41913_)).orElseThrow();
		// An empty steelBlock means the blast output must be nine steel ingots; otherwise it must
		// be exactly one of that block.
		var steelBlock = BlastRecipe.tagged("forge:storage_blocks/steel", 1);
		helper.m_246336_(steelBlock.m_41619_()
				? block.output().m_150930_(Items.f_42461_) && block.output().m_41613_() == 9
				: ItemStack.m_150942_(block.output(), steelBlock)
					&& block.output().m_41613_() == 1,
			"Installed steel block takes precedence, absent block falls back to nine ingots");
		// Uses the jaltabex_test tag instead of the forge one, so the nine-ingot fallback is
		// checked even when a steel block is installed.
		var absent = JsonParser.parseString("""
{"tag":"jaltabex_test:absent_steel_block","fallback_tag":"forge:ingots/steel","fallback_count":9}""").getAsJsonObject();
		helper.m_246336_(BlastRecipe.output(absent).m_150930_(Items.f_42461_)
				&& BlastRecipe.output(absent).m_41613_() == 9,
			"Independent missing-block fixture preserves nine-ingot fallback in modpacks");
		var rutile = BlastRecipe.find(level,
			new ItemStack(Items.f_41977_)).orElseThrow();
		helper.m_246336_(rutile.output().m_150930_(Items.f_42460_)
				&& rutile.time == 1200 && rutile.special,
			"Rutile yields one titanium ingot with special furnace state");
		pass(helper);
	}

	// Logs the calling test's name and marks the test as succeeded
	private static void pass(GameTestHelper helper) {
		// Index 0 is getStackTrace and index 1 is pass, so index 2 is the test method that called
		// pass.
		LogUtils.getLogger().info("JALTABEX_TEST_PASS {}",
			Thread.currentThread().getStackTrace()[2].getMethodName());
		helper.m_177412_();
	}

	@GameTest(template = "empty")
	public static void nativeSpecialMiningUsesOptionalTagsAndPreservesDropCount
	        (GameTestHelper helper) {
		// The fixed seed 100 keeps the random choices in SpecialMining.apply the same on every
		// run.
		var random = RandomSource.m_216335_(100L);
		var source = new ItemStack(Items.f_42010_, 3);
		// source is reused below with clusters disabled, so it must stay unchanged: the same item
		// with a count of three.
		var out = SpecialMining.apply(source, 20, random);
		helper.m_246336_(out.m_150930_(Metallurgy.CLUSTERS.get("nickel").get())
				&& out.m_41613_() == 3 && source.m_150930_(Items.f_42010_)
				&& source.m_41613_() == 3,
			"Native mining resolves optional tags at runtime and preserves drop count without changing source");
		helper.m_246336_(SpecialMining.apply(new ItemStack(Items.f_41834_, 2), 20, random)
			.m_150930_(TCItems.cluster(ClusterType.IRON)),
			"Original mining branches retain priority");
		// The setting is a shared static value; it is saved and restored in finally so that a
		// failed check cannot leave clusters disabled for later tests.
		var previous = WGConfig.CLUSTERS.get();
		try {
			WGConfig.CLUSTERS.set(false);
			helper.m_246336_(SpecialMining.apply(source, 20, random).m_150930_(Items.f_42010_),
				"Disabled clusters never change drops");
		} finally {
			WGConfig.CLUSTERS.set(previous);
		}
		pass(helper);
	}
}
