/*
 * Checks what the mod hands the revival's APIs and the game while loading. Each test reads one
 * registry or hook and feeds it sample input: soil rules, item-aspect rule transforms, boots
 * movement, research gating by mod and by config, metallurgy parents, creative tab contents,
 * village additions, the data generator's output and the generated research catalogue. Config
 * values switched off for a check are set back to true right after it, so later tests see the
 * defaults again.
 */
package lorlelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.UnaryOperator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.RegistryAccess;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import host.DataFiles;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import tc4revival.config.TCConfig;
import tc4revival.research.ResearchCatalogs;
import tc4revival.research.ResearchDefinition;

import thaumcraft.api.aspects.ItemAspectProviders;
import thaumcraft.api.equipment.BootsBehaviorProviders;
import thaumcraft.api.research.ResearchCategories;
import thaumcraft.api.research.ResearchPrerequisites;
import thaumcraft.api.worldgen.NaturalGenerationRules;
import thaumcraft.api.worldgen.VillageAdditions;

/** What the mod hands the Thaumcraft revival and the game at loading: common setup, research hooks, the creative tab, the data run. */
@ExtendWith(OnHost.class)
class SetupJobsTest {
	@Test
	void commonSetupRegistersRevivalRules() {
		// Each registered soil rule must accept Blocks.f_50069_ and refuse Blocks.f_50652_, and
		// there must be exactly two rules.
		for (NaturalGenerationRules.Soil soil : NaturalGenerationRules.SOILS.values())
			assertTrue(soil.allowed().test(Blocks.f_50069_) && !soil.allowed().test(Blocks.f_50652_), soil.feature() + " follows the ground list");
		assertEquals(2, NaturalGenerationRules.SOILS.values().size());
		// A minimal rules object: an empty entries array plus one jaltabex:tag_aspects entry that
		// names the cloak tag with no aspects. It is written in Gson's lenient syntax, with
		// unquoted keys and single quotes.
		JsonObject rules = JsonParser.parseString("{entries:[],'jaltabex:tag_aspects':[{tag:'forge:travellers_gear/cloaks',aspects:[]}]}").getAsJsonObject();
		// The transforms are chained in the map's iteration order, and each one gets the previous
		// one's output.
		for (UnaryOperator<JsonObject> transform : ItemAspectProviders.RULE_TRANSFORMS.values()) rules = transform.apply(rules);
		// After all the transforms the tag key must be gone and the output must mention
		// jaltabex:cloak_plain; the rules text is the failure message.
		assertTrue(rules.toString().contains("jaltabex:cloak_plain") && !rules.has("jaltabex:tag_aspects"), rules.toString());
		// The first movement provider whose applies test accepts the mod's boots is the one
		// checked.
		BootsBehaviorProviders.Movement boots = BootsBehaviorProviders.MOVEMENT.values().stream()
			.filter(m -> m.applies().test(new ItemStack(PrimordialContent.ARMOR.get("boots").get()))).findFirst().orElseThrow();
		// Only the context's third flag differs between the two cases: false gives 0.05 instead of
		// the 0.02 passed in, and true hands back the 0.02 unchanged.
		assertEquals(0.05f, boots.provider().speed(new BootsBehaviorProviders.MovementContext(false, true, false, false), 0.02f), "in the air");
		assertEquals(0.02f, boots.provider().speed(new BootsBehaviorProviders.MovementContext(false, true, true, false), 0.02f), "on the ground");
		assertFalse(ResearchCategories.enabled("jaltabex:CLOAK_RAVEN"), "no Twilight Forest");
		// The mirror option is switched off only for the next check and then restored, since a
		// later test could otherwise see it off.
		TCConfig.SERVER.allowMirrors.set(false);
		assertFalse(ResearchCategories.enabled("jaltabex:MIRRORPUMP"));
		TCConfig.SERVER.allowMirrors.set(true);
	}

	@Test
	void metallurgyResearchFollowsConfigAndMetalParents() {
		WGConfig.TRANSMUTATIONS.set(false);
		assertFalse(ResearchCategories.enabled("jaltabex:METALLURGICPERFECTION_TRANSMUTATION"));
		WGConfig.TRANSMUTATIONS.set(true);
		ResearchCatalogs.Catalog catalog = ResearchCatalogs.catalog();
		// PURECOPPER is added to the ALCHEMY category so the metal_parents rule has that research
		// available in the catalogue.
		catalog.add(new ResearchDefinition("PURECOPPER", "ALCHEMY", List.of(), Set.of()));
		// The rule gets the clusters research, the catalogue and parents with A visible and an
		// empty second list, and it must keep A and append PURECOPPER.
		ResearchPrerequisites.Parents parents = ResearchPrerequisites.RULES.get(new ResourceLocation("jaltabex", "metal_parents"))
			.apply(catalog.require("jaltabex:METALLURGICPERFECTION_CLUSTERS"), catalog, new ResearchPrerequisites.Parents(List.of("A"), List.of()));
		assertEquals(List.of("A", "PURECOPPER"), parents.visible());
	}

	@Test
	void creativeTabHidesEntriesAndFillsCapsules() {
		CreativeModeTab tab = Content.TAB.get();
		// The tab's display items are built first, then copied, so the checks below read one fixed
		// list.
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
		List<ItemStack> shown = List.copyOf(tab.getDisplayItems());
		// No wall mirror may appear, and no cluster whose metal Metallurgy.enabled rejects.
		assertFalse(shown.stream().anyMatch(s -> s.m_41720_() == WallMirror.ITEM.get() || s.m_41720_() instanceof Metallurgy.Cluster c && !Metallurgy.enabled(c.metal)), "hidden and disabled entries");
		// Each shown stack is mapped through CrystalCapsule.fluid, and stacks that give an empty
		// fluid are dropped.
		List<Fluid> filled = shown.stream().map(CrystalCapsule::fluid).filter(f -> !f.isEmpty()).map(FluidStack::getFluid).toList();
		// Both listed Fluids fields must be among the capsule fluids, and comparing the list's
		// size with the size of a set built from it rejects any fluid that appears twice.
		assertTrue(filled.containsAll(List.of(Fluids.f_76193_, Fluids.f_76195_)) && filled.size() == Set.copyOf(filled).size(), "one capsule per source fluid");
		assertEquals(13, shown.stream().filter(s -> s.m_41720_() == Content.INFUSED_GEM.get()).count());
	}

	@Test
	void villageGetsPhotoWorkshopBesideAStreet() {
		StructurePiecesBuilder builder = new StructurePiecesBuilder();
		// A one-block-tall street at y 63 running from x 0 to 20 and z 0 to 4, added as a plains
		// straight street piece.
		BoundingBox street = new BoundingBox(0, 63, 0, 20, 63, 4);
		builder.addPiece(new PoolElementStructurePiece(null, new StructurePoolElement("minecraft:village/plains/streets/straight_01"), street));
		// Seeds 0 to 7 are tried in turn. Each seed runs every addition, and the loop stops before
		// the next seed as soon as the builder holds more than one piece.
		for (long seed = 0; builder.build().pieces().size() == 1 && seed < 8; seed++)
			for (var addition : VillageAdditions.ADDITIONS)
				addition.accept(new Structure.GenerationContext(new RegistryAccess() {}, new ChunkGenerator(), new RandomState(), new LevelHeightAccessor() {}, new WorldgenRandom(seed)), builder);
		// If no seed added a piece, get(1) throws here and the test fails.
		BoundingBox workshop = builder.build().pieces().get(1).getBoundingBox();
		// The workshop box is checked with m_71049_ against the street, expecting false, and
		// against a box one block wider on each horizontal side, from y 63 to 70, expecting true.
		assertTrue(builder.build().pieces().get(1) instanceof PhotoWorkshopPiece && !workshop.m_71049_(street) && workshop.m_71049_(new BoundingBox(-1, 63, -1, 21, 70, 5)));
	}

	@Test
	void dataRunWritesEveryProvidersFiles() throws Exception {
		// The generator writes into a fresh temporary directory, so every file checked below comes
		// from this run.
		Path out = Files.createTempDirectory("data");
		DataGenerator generator = new DataGenerator(out);
		// Posting GatherDataEvent on the mod bus lets the mod's listeners add their providers to
		// the generator before generator.m_123917_ is called.
		FMLJavaModLoadingContext.get().getModEventBus().post(new GatherDataEvent(generator, true));
		generator.m_123917_();
		// One sample file for each kind of output: recipe, research catalogue, item model, loot
		// table, curios tag, language and atlas. Files.size throws for a missing file, so each
		// file must exist and must not be empty.
		for (String file : List.of("data/jaltabex/recipes/dye_bag.json", "data/jaltabex/research_catalog/main.json", "assets/jaltabex/models/item/bag.json",
				"data/jaltabex/loot_tables/blocks/sauna_stove.json", "data/curios/tags/items/cloak.json", "assets/jaltabex/lang/en_us.json", "assets/minecraft/atlases/blocks.json"))
			assertTrue(Files.size(out.resolve(file)) > 0, file);
	}

	@Test
	void researchCatalogueGivesEachEntryItsOwnCellAndEachStubItsAliasIcon() {
		// Each cell is stored as "category column,row", so a failed add means two entries share
		// one display cell within a category.
		Set<String> cells = new HashSet<>();
		Map<String, JsonObject> entries = new HashMap<>();
		// Only the jaltabex:main research catalogue is read, and each of its categories holds a
		// research array.
		for (JsonElement category : DataFiles.json("research_catalog").get(new ResourceLocation("jaltabex", "main")).getAsJsonObject().getAsJsonArray("categories"))
			for (JsonElement element : category.getAsJsonObject().getAsJsonArray("research")) {
				JsonObject entry = element.getAsJsonObject();
				assertTrue(cells.add(entry.get("category").getAsString() + " " + entry.get("displayColumn") + "," + entry.get("displayRow")), entry.get("key") + " shares a cell");
				entries.put(entry.get("key").getAsString(), entry);
			}
		// Each alias stub is looked up by ResearchAliases.key of its original name. Its icon_item
		// item must equal the alias's item when the alias has one, and otherwise its icon_resource
		// must equal the alias's texture. A stub missing from the catalogue gives null here, and
		// the test fails there.
		for (ResearchAliases.Alias alias : ResearchAliases.ALL) {
			JsonObject stub = entries.get(ResearchAliases.key(alias.original()));
			assertEquals(alias.item() != null ? alias.item() : alias.texture(),
				stub.has("icon_item") ? stub.getAsJsonObject("icon_item").get("item").getAsString() : stub.get("icon_resource").getAsString(), stub.get("key").getAsString());
		}
	}
}
