/*
 * Fixed server game tests on the "empty" template that check legacy-parity rules. They cover the
 * tag-first, item-fallback ingredient across direct, infusion and network use; gem affinity
 * defaults and a full network round trip of an override; and unbreakable puzzle blocks with their
 * resistance values and item aspects. Each test ends in pass, which logs under its own marker and
 * reports success.
 */
package lorlelix;

import com.mojang.logging.LogUtils;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("jaltabex")
@PrefixGameTestTemplate(false)
public class ParityServerTests {
	@GameTest(template = "empty")
	public static void orePreferenceUsesFallbackOnlyWhenPrimaryTagIsEmpty(GameTestHelper h) {
		// The jaltabex:test_absent_metal tag has no entries, so only the fallback iron ingot
		// matches and diamond is refused.
		var fallback = new TagOrItemIngredient(new ResourceLocation("jaltabex", "test_absent_metal"),
				new ResourceLocation("minecraft", "iron_ingot"));
		h.m_246336_(fallback.test(new ItemStack(Items.f_42416_)) && !fallback.test(new ItemStack(Items.f_42415_)),
				"Absent silver falls back to iron only");

		// The forge:gems/diamond tag is populated, so the iron fallback must be ignored entirely.
		var primary = new TagOrItemIngredient(new ResourceLocation("forge", "gems/diamond"),
				new ResourceLocation("minecraft", "iron_ingot"));
		h.m_246336_(primary.test(new ItemStack(Items.f_42415_)) && !primary.test(new ItemStack(Items.f_42416_)),
				"Installed primary ingredient disables the fallback");

		// Feeds the ingredient's JSON form under key "ingredient" to the infusion parser, so
		// pedestal matching goes through deserialization rather than the same object.
		var json = new com.google.gson.JsonObject();
		json.add("ingredient", primary.m_43942_());
		var infusion = new tc4revival.content.InfusionIngredient(json);
		h.m_246336_(infusion.matches(new ItemStack(Items.f_42415_)) && !infusion.matches(new ItemStack(Items.f_42416_)),
				"Actual infusion pedestal matching retains the same preference");
		// Released in finally so the buffer is freed even when an assertion inside throws.
		var buffer = new net.minecraft.network.FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
		try {
			TagOrItemIngredient.SERIALIZER.write(buffer, primary);
			var remote = (TagOrItemIngredient)TagOrItemIngredient.SERIALIZER.parse(buffer);
			h.m_246336_(remote.test(new ItemStack(Items.f_42415_)) && !remote.test(new ItemStack(Items.f_42416_)),
					"Network ingredient retains preference");
		} finally {
			buffer.release();
		}

		pass(h);
	}

	@GameTest(template = "empty")
	public static void gemDatapackAffinityRoundtripAndOriginalDefaults(GameTestHelper h) {
		// With no override, diamond must resolve to exactly ordo and perditio with no aversions.
		var old = GemAffinities.find(new ItemStack(Items.f_42415_), h.m_177100_());
		h.m_246336_(old.affinities().equals(Set.of("ordo", "perditio")) && old.aversions().isEmpty(),
				"Original diamond affinities are supplied by recipes");

		// Every field takes a non-default value, including enabled false and priority -2, so a
		// field dropped by the serializer is caught after the round trip.
		var definition = com.google.gson.JsonParser.parseString("{\"ingredient\":{\"item\":\"minecraft:diamond\"},\"affinities\":[\"aer\"],\"aversions\":[\"ignis\"],\"priority\":-2,\"enabled\":false}").getAsJsonObject();
		var recipe = new GemAffinityRecipe(new ResourceLocation("jaltabex", "test_affinity_override"), definition);
		var buffer = new net.minecraft.network.FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
		try {
			Content.GEM_AFFINITY_SERIALIZER.get().m_6178_(buffer, recipe);
			// Read back under the original id from the same buffer the write just filled.
			var remote = (GemAffinityRecipe)Content.GEM_AFFINITY_SERIALIZER.get().m_8005_(recipe.id, buffer);
			h.m_246336_(!remote.enabled && remote.priority == -2 && remote.definition.affinities().equals(Set.of("aer"))
					&& remote.definition.aversions().equals(Set.of("ignis")) && remote.ingredient.test(new ItemStack(Items.f_42415_)),
					"Client receives complete custom affinity and removal rules");
		} finally {
			buffer.release();
		}

		pass(h);
	}

	@GameTest(template = "empty")
	public static void creativeLocksAndBlockResistanceRetainLegacyRules(GameTestHelper h) {
		var lock = Content.LOCK.get().m_49966_();
		var plate = Content.OBSIDIAN_PLATE.get().m_49966_();
		// A negative destroy speed marks a block unbreakable, which is required for both puzzle
		// blocks.
		h.m_246336_(lock.m_60800_(h.m_177100_(), h.m_177449_(BlockPos.f_121853_)) < 0 && plate.m_60800_(h.m_177100_(), h.m_177449_(BlockPos.f_121853_)) < 0,
				"Puzzle locks and plates cannot be bypassed by survival mining");
		h.m_246336_(Content.LOCK.get().m_7325_() == 999.0f && Content.OBSIDIAN_PLATE.get().m_7325_() == 999.0f,
				"Original lock explosion resistance is preserved");
		// Expected values are 6.0 for the spinning wheel and 9.0 for the pump.
		h.m_246336_(Content.SPINNING_WHEEL.get().m_7325_() == 6.0f && Content.PUMP.get().m_7325_() == 9.0f,
				"Legacy resistance API conversion is applied to wood and metal devices");
		// The crimson title item must carry its explicit aspects, 2 sensus and 1 humanus, rather
		// than derived ones.
		var aspects = tc4revival.aspect.item.ItemAspects.direct(new ItemStack(Content.GEAR.get("title_crimson_cult").get())).orElseThrow();
		h.m_246336_(aspects.amount(tc4revival.aspect.TCAspects.catalog().require("sensus")) == 2
				&& aspects.amount(tc4revival.aspect.TCAspects.catalog().require("humanus")) == 1,
				"Dropped crimson title retains explicit original aspects");
		pass(h);
	}

	// Logs the name of the calling test before marking it successful
	private static void pass(GameTestHelper h) {
		// Index 2 of the stack trace is the calling test, whose name is logged after the
		// JALTABEX_TEST_PASS marker.
		LogUtils.getLogger().info("JALTABEX_TEST_PASS {}",
				Thread.currentThread().getStackTrace()[2].getMethodName());
		h.m_177412_();
	}
}
