/*
 * Bootstraps the mod from its constructor. It registers deferred registries, custom ingredients
 * and config specs on the mod event bus, and attaches static handler classes to the Forge game
 * bus. It also queues common-setup work that adds search, soil, aspect and boots rules to the
 * Thaumcraft API. That queued work goes through enqueueWork, so it runs on the main thread after
 * parallel setup.
 */
package lorlelix;

import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import tc4revival.config.TCConfig;
import tc4revival.content.TravellerBootsItem;

import thaumcraft.api.aspects.ItemAspectProviders;
import thaumcraft.api.equipment.BootsBehaviorProviders;
import thaumcraft.api.research.ResearchCategories;
import thaumcraft.api.research.ResearchPresentation;
import thaumcraft.api.worldgen.NaturalGenerationRules;
import thaumcraft.api.worldgen.VillageAdditions;

@Mod("jaltabex")
public class JaltaBex {
	public JaltaBex() {
        RevivalFeatures.register();
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		CraftingHelper.register(TagOrItemIngredient.ID, TagOrItemIngredient.SERIALIZER);
		// Multipart compatibility is wired in only when the cb_multipart mod is present.
		if (ModList.get().isLoaded("cb_multipart")) MultipartCompat.register(bus);
		WGWorldgen.PIECES.register(bus);
		VillageAdditions.register(WGWorldgen::village);
		SmelteryCompat.register();
		WallMirror.register();
		PrimordialContent.register();
		BlastFurnace.init();
		Metallurgy.register();
		Terraformer.register();
		Metallurgy.init();
		// The COMMON config type is backed by the WGConfig.SERVER spec; the client spec is
		// registered separately at the end.
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, WGConfig.SERVER);
		WGMagic.ENCHANTMENTS.register(bus);
		WGMagic.EFFECTS.register(bus);
		Content.ITEMS.register(bus);
		Content.BLOCKS.register(bus);
		Content.TILES.register(bus);
		Content.MENUS.register(bus);
		Content.RECIPES.register(bus);
		Content.SERIALIZERS.register(bus);
		Content.TABS.register(bus);
		bus.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(() -> {
			// When LIMIT_BOOK_SEARCH is off, every node matches; when it is on, only nodes whose
			// research category equals the searched category match.
			ResearchPresentation.registerSearch("jaltabex:legacy_search", 0, () -> true,
					(category, node) -> !WGConfig.LIMIT_BOOK_SEARCH.get() || node.research().category().equals(category));
			NaturalGenerationRules.registerSoil("jaltabex:ring", 0, "thaumcraft:eldritch_ring",
					block -> WGConfig.allowedGround(block, true));
			NaturalGenerationRules.registerSoil("jaltabex:hilltop", 0, "thaumcraft:hilltop_stones",
					block -> WGConfig.allowedGround(block, false));
			PrimordialEvents.setupProtection();
			ItemAspectProviders.registerRuleTransform("jaltabex:tags", 0, json -> {
				TagAspectExpansion.expand(json);
				return json;
			});
			// The provider applies to PrimordialGear.Armor items. When the player is airborne, not
			// flying and moving forward, it returns 0.03 if hovering and 0.05 otherwise. In every
			// other state it returns the incoming value unchanged.
			BootsBehaviorProviders.registerMovementProvider("jaltabex:primordial", 100,
					stack -> stack.m_41720_() instanceof PrimordialGear.Armor,
					(context, current) -> !context.flying() && context.forward() && !context.grounded()
							? context.hovering() ? 0.03f : 0.05f : current);
			// Repair is rejected whenever BOOTS_REPAIR is off, whatever the material.
			BootsBehaviorProviders.registerRepairPolicy("jaltabex:traveller", 100,
					stack -> stack.m_41720_() instanceof TravellerBootsItem,
					(boots, material) -> WGConfig.BOOTS_REPAIR.get() && material.m_150930_(Items.f_42454_)
							? BootsBehaviorProviders.RepairDecision.ACCEPT : BootsBehaviorProviders.RepairDecision.REJECT);
		}));
		bus.addListener(WGData::gather);
		bus.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(CrystalCapsule::initDispenser));
		MinecraftForge.EVENT_BUS.register(BagEvents.class);
		MinecraftForge.EVENT_BUS.register(WGAccessories.class);
		MinecraftForge.EVENT_BUS.register(WGMagic.class);
		MinecraftForge.EVENT_BUS.register(WGLoadedChunks.class);
		// These are suppliers, so the mod check and the mirror config value are read each time
		// enablement is queried, not once at construction.
		ResearchCategories.registerEnablement("jaltabex:CLOAK_RAVEN", () -> ModList.get().isLoaded("twilightforest"));
		ResearchCategories.registerEnablement("jaltabex:MIRRORPUMP", () -> TCConfig.SERVER.allowMirrors.get());
		WGAccessories.registerCrafting();
		WGNetwork.init();
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, WGConfig.CLIENT);
	}
}
