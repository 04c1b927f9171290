/*
 * Defines a crucible recipe for one metal that is either a normal recipe or a transmutation. A
 * transmutation's aspect cost is derived from the ingot's direct aspects with metallum set to 2.
 * That cost is cached per resolver object and returned as a copy. Before sending, the serializer
 * writes the computed cost into the JSON's "aspects". A client-side copy, marked received, then
 * uses the superclass cost. matches() combines availability, research state, the catalyst and
 * remainder(), which subtracts the cost from the crucible's contents.
 */
package lorlelix;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Optional;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;
import tc4revival.aspect.item.ItemAspectResolver;
import tc4revival.aspect.item.ItemAspects;
import tc4revival.content.CrucibleRecipe;

import thaumcraft.api.research.ResearchCategories;

/**
 * JSON-driven metal crucible recipe.
 *
 * <p>Transmutation recipes derive their cost from the item registered in
 * {@code forge:ingots/<metal>}, with its metallum replaced by a fixed amount,
 * and produce nuggets of that metal.</p>
 */
public class MetalCrucibleRecipe extends CrucibleRecipe {
	public final String metal;
	public final boolean transmutation;
	private final JsonObject json;
	/**
	 * True only for recipes read from the network, which use the cost the server already sent
	 * instead of recomputing it.
	 */
	private final boolean received;
	/**
	 * This field is volatile so a snapshot stored by one thread is seen whole by others. Two
	 * threads may both compute a snapshot, and the last one stored wins.
	 */
	private volatile CostSnapshot calculated;

	public MetalCrucibleRecipe(ResourceLocation id, JsonObject json, boolean received) {
		super(id, json);
		this.json = json.deepCopy();
		this.received = received;
		metal = json.get("metal").getAsString();
		transmutation = json.get("transmutation").getAsBoolean();
	}

	@Override
	public AspectAmounts costs() {
		// The computed cost is cached and recalculated whenever the direct resolver changes.
		if (transmutation && !received) {
			ItemAspectResolver generation = ItemAspects.directResolver();
			CostSnapshot snapshot = calculated;
			// The resolver is compared by identity, so any new resolver object forces a
			// recalculation.
			if (snapshot == null || snapshot.generation() != generation) {
				AspectAmounts computed = ItemAspects.direct(
						BlastRecipe.tagged("forge:ingots/" + metal, 1)).orElseGet(AspectAmounts::new).copy();
				Aspect metallum = TCAspects.catalog().require("metallum");
				// All existing metallum is removed before 2 is added. For example, ingot aspects
				// of metallum 4 and ordo 1 become metallum 2 and ordo 1. An ingot with no aspects
				// costs just metallum 2.
				computed.remove(metallum, computed.amount(metallum));
				computed.add(metallum, 2);
				snapshot = new CostSnapshot(generation, computed);
				calculated = snapshot;
			}
			// A copy is returned so callers cannot change the cached amounts.
			return snapshot.amounts().copy();
		}
		return super.costs();
	}

	public boolean available() {
		// A transmutation needs the config switch plus both an ingot and a nugget item. Every
		// other recipe depends only on Metallurgy.enabled.
		return transmutation
				? WGConfig.TRANSMUTATIONS.get()
						&& !BlastRecipe.tagged("forge:ingots/" + metal, 1).m_41619_()
						&& !BlastRecipe.tagged("forge:nuggets/" + metal, 1).m_41619_()
				: Metallurgy.enabled(metal);
	}

	@Override
	public boolean matches(Input input, Level level) {
		return available() && ResearchCategories.enabled(research()) && input.researchKnown(research())
				&& catalystMatches(input.m_8020_(0)) && remainder(input.aspects()).isPresent();
	}

	/**
	 * If any single aspect falls short, the result is empty and nothing is subtracted. For
	 * example, contents of metallum 5 and ordo 1 against a cost of metallum 2 and ordo 1 leave
	 * metallum 3.
	 */
	public Optional<AspectAmounts> remainder(AspectAmounts contents) {
		AspectAmounts fee = costs();
		if (fee.view().entrySet().stream()
				.anyMatch(entry -> contents.amount(entry.getKey()) < entry.getValue()))
			return Optional.empty();
		AspectAmounts result = contents.copy();
		fee.view().forEach(result::remove);
		return Optional.of(result);
	}

	@Override
	public ItemStack m_8043_(RegistryAccess access) {
		if (!available()) return ItemStack.f_41583_;
		// A transmutation makes three nuggets, and every other recipe uses the superclass result.
		// Both return the empty stack when the recipe is unavailable.
		return transmutation ? BlastRecipe.tagged("forge:nuggets/" + metal, 3) : super.m_8043_(access);
	}

	public ItemStack assemble(Input input, RegistryAccess access) {
		return m_8043_(access);
	}

	@Override
	public RecipeSerializer<?> m_7707_() {
		return Content.METAL_CRUCIBLE.get();
	}

	@Override
	public ItemStack m_5874_(Container container, RegistryAccess access) {
		return assemble((Input) container, access);
	}

	@Override
	public boolean m_5818_(Container container, Level level) {
		return matches((Input) container, level);
	}

	/** Cost computed for one resolver generation. */
	private record CostSnapshot(Object generation, AspectAmounts amounts) {
	}

	public static class Serializer implements RecipeSerializer<MetalCrucibleRecipe> {
		@Override
		public MetalCrucibleRecipe m_6729_(ResourceLocation id, JsonObject json) {
			return new MetalCrucibleRecipe(id, json, false);
		}

		@Override
		public MetalCrucibleRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
			// The 65536 limit matches the one used for writing. The recipe is marked as received
			// so costs() trusts the sent aspects.
			return new MetalCrucibleRecipe(id, JsonParser.parseString(buf.m_130136_(65536)).getAsJsonObject(), true);
		}

		@Override
		public void m_6178_(FriendlyByteBuf buf, MetalCrucibleRecipe recipe) {
			JsonObject json = recipe.json.deepCopy();
			JsonObject aspects = new JsonObject();
			// Writing costs() here sends the server's computed transmutation cost, which replaces
			// any "aspects" in the stored JSON.
			recipe.costs().view().forEach((aspect, amount) -> aspects.addProperty(aspect.tag(), amount));
			json.add("aspects", aspects);
			buf.m_130072_(json.toString(), 65536);
		}
	}
}
