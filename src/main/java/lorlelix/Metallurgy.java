/*
 * Registers one cluster item per listed metal, together with a mining rule. While the metal is
 * enabled, the rule turns stacks tagged as that metal's ore or raw material into the cluster.
 * Whether a metal is enabled is checked on each call against the config and the current forge
 * tags. init() ties two research entries to the config switches and adds the copper, tin, silver
 * and lead variants to their visible parents.
 */
package lorlelix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import tc4revival.content.SpecialMining;

import thaumcraft.api.research.ResearchCategories;
import thaumcraft.api.research.ResearchPrerequisites;

/**
 * Metal clusters: ores and raw materials of the listed metals mine into a
 * cluster item while the metal is enabled.
 */
public class Metallurgy {
	/**
	 * The map is filled by register() in METALS order and is keyed by the metal name.
	 */
	public static final Map<String, RegistryObject<Item>> CLUSTERS = new LinkedHashMap<>();

	public static final List<String> METALS = List.of("aluminum", "cobalt", "ardite", "nickel",
			"fz_dark_iron", "manganese", "zinc", "platinum", "ignatius", "shadow_iron", "lemurite",
			"midasium", "vyroxeres", "ceruclase", "alduorite", "kalendrite", "vulcanite", "sanguinite",
			"prometheum", "deep_iron", "infuscolium", "oureclase", "astral_silver", "carmot", "mithril",
			"rubracium", "orichalcum", "adamantine", "atlarus", "eximite", "meutoite");

	public static void register() {
		for (String metal : METALS) {
			// The registered object is read only inside the mining supplier, so it is resolved
			// when a drop is made, not at registration.
			CLUSTERS.put(metal, Content.ITEMS.register(metal + "_cluster", () -> new Cluster(metal)));
			TagKey<Item> ore = ItemTags.create(new ResourceLocation("forge", "ores/" + metal));
			SpecialMining.register(new ResourceLocation("jaltabex", metal), stack -> enabled(metal)
					&& (stack.m_204117_(ore) || stack.m_204117_(ItemTags.create(
							new ResourceLocation("forge", "raw_materials/" + metal)))), () -> new ItemStack(
					CLUSTERS.get(metal).get()), 1);
		}
	}

	/** A metal is enabled when clusters are configured on and it has an ore or raw material and an ingot. */
	public static boolean enabled(String metal) {
		// Both tag lookups run on each call, so the answer follows config changes and tag reloads.
		return WGConfig.CLUSTERS.get() && (!BlastRecipe.tagged("forge:ores/" + metal, 1).m_41619_()
				|| !BlastRecipe.tagged("forge:raw_materials/" + metal, 1).m_41619_())
				&& !BlastRecipe.tagged("forge:ingots/" + metal, 1).m_41619_();
	}

	public static class Cluster extends Item {
		public final String metal;

		public Cluster(String metal) {
			super(new Properties());
			this.metal = metal;
		}

		@Override
		public String m_5524_() {
			return "item.WG_Cluster";
		}

		@Override
		public Component m_7626_(ItemStack stack) {
			// Names the cluster after the metal's ingot, dropping the ingot name's last word.
			ItemStack ingot = BlastRecipe.tagged("forge:ingots/" + metal, 1);
			// For example, "Cobalt Ingot" becomes "Cobalt". With no ingot, the raw metal name such
			// as "shadow_iron" has no space and is used unchanged.
			String name = ingot.m_41619_() ? metal : ingot.m_41786_().getString();
			int end = name.lastIndexOf(' ');
			if (end > 0) name = name.substring(0, end);
			// The shortened name is passed as the argument of the shared "item.WG_Cluster"
			// translation.
			return Component.m_237110_(m_5524_(), name);
		}
	}

	public static void init() {
		ResearchCategories.registerEnablement("jaltabex:METALLURGICPERFECTION_CLUSTERS",
				WGConfig.CLUSTERS::get);
		ResearchCategories.registerEnablement("jaltabex:METALLURGICPERFECTION_TRANSMUTATION",
				WGConfig.TRANSMUTATIONS::get);
		// The prerequisite hook returns all other entries unchanged. For the clusters entry with
		// PURECOPPER and PURETIN in the catalog, those two are added to the visible parents unless
		// already present. Hidden parents are kept as they are.
		ResearchPrerequisites.register(new ResourceLocation("jaltabex", "metal_parents"), (entry, catalog, parents) -> {
			String prefix = entry.key().equals("jaltabex:METALLURGICPERFECTION_CLUSTERS")
					? "PURE" : entry.key().equals("jaltabex:METALLURGICPERFECTION_TRANSMUTATION")
					? "TRANS" : null;
			if (prefix == null) return parents;
			ArrayList<String> visible = new ArrayList<>(parents.visible());
			for (String metal : List.of("COPPER", "TIN", "SILVER", "LEAD"))
				if (catalog.find(prefix + metal).isPresent() && !visible.contains(prefix + metal))
					visible.add(prefix + metal);
			return new ResearchPrerequisites.Parents(visible, parents.hidden());
		});
	}
}
