package lorlelix;

import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

import host.Launcher;

/** The mod's own game tests, run on the stand-in host as its gametest run does, each reported as a test of its own. */
class HostGameTests {
	/** Game tests whose issue is still open: skipped until it is done. This list only shrinks. */
	static final Set<String> PENDING = Set.of(
		// issue 7: blast furnace and metallurgy
		"furnaceTriplesClustersAndHonorsBellowsAndQueueSave", "furnaceLavaConsumesValidItemsRejectsOthersAndKeepsNbtDistinct",
		"optionalMetalAcquisitionFurnaceAndBonusUseRealTaggedOutputs", "transmutationPreservesGlobalAspectsAndSynchronizesDynamicCosts",
		"customClustersAndSpecialSmeltingFollowOriginalTagRules", "nativeSpecialMiningUsesOptionalTagsAndPreservesDropCount",
		// issue 8: cloaks, accessories, devices, gems, bags and robes
		"accessoriesHaveUniqueSlotsAndModifiers", "cuttingAffinitiesAndVirtualOutputSurviveSave", "cuttingShiftClickConsumesOnlyProducedItems",
		"accessoryEnchantmentAcceptsUndamageableGear", "robeDiscountAndTextileResearch",
		// issue 9: utilities, misc and parity
		"mirrorPumpDrainsLinkedSourceAndRejectsInvalidExtractions", "kamaConversionPreservesCloakStorageAndEnchantment",
		"bootsAndAliasesUseOriginalRules", "orePreferenceUsesFallbackOnlyWhenPrimaryTagIsEmpty", "gemDatapackAffinityRoundtripAndOriginalDefaults",
		"creativeLocksAndBlockResistanceRetainLegacyRules",
		// issue 10: bags' magic, effects, camera and photographs
		"voidBagDeletesMatchingStackAndChargesOneRandomPrimal", "customEffectsUseOriginalDamageAndPassengerRules",
		"cameraConsumesOnePlateAndPreservesScanIdentity", "photoDevelopingScalesCostAndCopiesData", "workshopRestoresGeometryAndWeightedPhotographs",
		// issue 11: primordial gear
		"primordialInfusionsReturnPearlsExactlyOnceAndHaveEveryRecipe", "primordialArmorCancelsArrowsDeflectsProjectilesAndWeakensNewWarpEffects",
		"primordialBlockingRetainsHalfDamageInsteadOfModernShieldImmunity", "primordialBlockingWorksThroughPlayerHurtWithoutShieldImmunity",
		"primordialHammerHarvestsFacePlaneWithoutWearAndSneakingRestrictsItsArea",
		// issue 12: terraformer, wall mirror
		"everyFocusRetainsOriginalBiomeAspectAndAcquisition", "terraformerRequiresBothCostsAndChangesOnlyOneBiomeCell",
		"wallMirrorBreakingUpperRemovesBaseWithoutDuplicatingDrops",
		// issue 13: optional integrations
		"jaltabex.multipart_native_transport", "jaltabex.botania_cosmetic_round_trip", "jaltabex.botania_cosmetic_crafting_returns_decoration");

	@TestFactory
	@SuppressWarnings("unchecked")
	Stream<DynamicTest> gameTests() throws Throwable {
		Map<String, String> results = (Map<String, String>) Launcher.host(false).getMethod("gametests").invoke(null);
		Assertions.assertFalse(results.isEmpty(), "the host found no game tests");
		results.forEach((name, failure) -> System.out.println((PENDING.contains(name) ? "PENDING " : failure == null ? "PASS " : "FAIL ") + name + (failure == null ? "" : ": " + failure)));
		return results.entrySet().stream().map(result -> DynamicTest.dynamicTest(result.getKey(), () -> {
			Assumptions.assumeFalse(PENDING.contains(result.getKey()), "pending: its issue is open");
			Assertions.assertNull(result.getValue(), result.getValue());
		}));
	}
}
