/*
 * Game tests, all on the "empty" template, for item and menu behaviour on a running server. They
 * cover the brain jerky research rolls and food values, the Traveller boots repair rule, research
 * aliases reading the completion of their originals, and a focus pouch menu opened on an equipped
 * belt slot. Each test checks its conditions with the helper and ends through pass.
 */
package lorlelix;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.util.UUID;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.TCAspects;
import tc4revival.content.FocusPouchItem;
import tc4revival.content.TCItems;
import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;
import tc4revival.research.ResearchCatalogs;
import tc4revival.research.ResearchDefinition;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

@GameTestHolder("jaltabex")
@PrefixGameTestTemplate(false)
public class MiscServerTests {
    @GameTest(template="empty") public static void brainJerkyPreservesLegacyResearchRollsAndFoodValues(GameTestHelper helper) {
        // A fixed UUID gives the same fake player every run.
        FakePlayer player = FakePlayerFactory.get(helper.m_177100_(), new GameProfile(UUID.fromString("f9301967-a657-4388-a5b1-10909b0bff34"), "WGFoodTester"));
        KnowledgeSavedData data = KnowledgeSavedData.get(helper.m_177100_().m_7654_());
        // Creates the knowledge record if absent, so the snapshot below exists instead of
        // orElseThrow failing.
        data.ensure(player.m_20148_(), i -> 0);
        PlayerKnowledge before = data.snapshot(player.m_20148_()).orElseThrow();
        // Total aspect points before eating, used as the baseline.
        int prior = before.knownAspects().values().stream().mapToInt(Integer::intValue).sum();
        // Food level starts at 5 so the six-point restore can be checked as 11.
        player.m_36324_().m_38705_(5);

        ItemStack stack = new ItemStack(Content.BRAINJERKY.get(), 2);
        // Calls the item's m_5922_ hook directly with stack, level and player.
        stack.m_41720_().m_5922_(stack, helper.m_177100_(), player);

        int after = data.snapshot(player.m_20148_()).orElseThrow().knownAspects().values().stream().mapToInt(Integer::intValue).sum();
        // Between 1 (one roll giving one point) and 6 (three rolls giving two points each).
        helper.m_246336_(after - prior >= 1 && after - prior <= 6, "One to three independent rolls award one or two points each");
        // The stack goes from 2 to 1 and food from 5 to 11.
        helper.m_246336_(stack.m_41613_() == 1 && player.m_36324_().m_38702_() == 11, "Brain jerky consumes one item and restores six hunger");
        helper.m_246336_(Content.NETHERCAKE.get().m_41473_().m_38745_() == 1.5f && Content.SWEETWART.get().m_41473_().m_38744_() == 2, "Original cake and sweetwart values retained");
        pass(helper);
    }

    @GameTest(template="empty") public static void bootsAndAliasesUseOriginalRules(GameTestHelper helper) {
        ItemStack boots = new ItemStack(TCItems.TRAVELLER_BOOTS.get());
        helper.m_246336_(boots.m_41720_().m_6832_(boots, new ItemStack(Items.f_42454_)), "WG enables leather repair on Traveller boots");
        helper.m_246336_(!boots.m_41720_().m_6832_(boots, new ItemStack(Items.f_42416_)), "Unrelated repair ingredient rejected");
        // Each alias gets fresh knowledge, so one alias's check cannot affect another's.
        for (ResearchAliases.Alias alias : ResearchAliases.ALL) {
            ResearchDefinition fake = ResearchCatalogs.catalog().require(ResearchAliases.key(alias.original()));
            helper.m_246336_(fake.parents().isEmpty() && !fake.has(ResearchDefinition.Flag.HIDDEN), "Mirror is a visible reference, not a gated duplicate");
            PlayerKnowledge knowledge = new PlayerKnowledge(TCAspects.catalog());
            knowledge.rememberResearch(alias.original());
            // Knowing only the original must count the alias as completed without adding the alias
            // key to the markers.
            helper.m_246336_(ResearchCatalogs.rules().completed(knowledge, fake.key()) && !knowledge.researchMarkers().contains(fake.key()), "Mirror reads original completion without extra markers");
        }
        pass(helper);
    }

    @GameTest(template="empty") public static void equippedPouchWritesThroughAndCannotFollowReplacement(GameTestHelper helper) {
        FakePlayer player = FakePlayerFactory.get(helper.m_177100_(), new GameProfile(UUID.fromString("29d0c04b-4d20-4318-87ca-58b0b4c6b2f7"), "WGPouchTester"));
        ICuriosItemHandler inventory = CuriosApi.getCuriosInventory(player).resolve().orElseThrow();
        ICurioStacksHandler belt = inventory.getStacksHandler("belt").orElseThrow();
        ItemStack pouch = new ItemStack(TCItems.FOCUS_POUCH.get());
        // The pouch must be in belt slot 0 before the menu is built, since the menu is bound to
        // "belt", 0.
        belt.getStacks().setStackInSlot(0, pouch);
        EquippedPouchMenu menu = new EquippedPouchMenu(1, player.m_150109_(), "belt", 0);
        Item focusItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation("thaumcraft", "focus_fire"));
        ItemStack focus = new ItemStack(focusItem);
        helper.m_246336_(menu.m_6875_(player) && menu.f_38839_.get(0).m_5857_(focus) && !menu.f_38839_.get(0).m_5857_(new ItemStack(Items.f_42329_)), "Equipped menu admits only focuses");
        // Slot 17 is written through the menu and must appear in the pouch's stored contents at
        // once.
        menu.contents.m_6836_(17, focus);
        helper.m_246336_(FocusPouchItem.contents(pouch).get(17).m_150930_(focusItem), "Last slot persists immediately");

        ItemStack replacement = new ItemStack(TCItems.FOCUS_POUCH.get());
        // Swapping the stack in the slot must make the old menu fail m_6875_.
        belt.getStacks().setStackInSlot(0, replacement);
        helper.m_246336_(!menu.m_6875_(player), "Replacing the equipped pouch invalidates its old menu");
        // A write through the stale menu must leave the old pouch's focus in place and the
        // replacement's slot empty.
        menu.contents.m_6836_(17, ItemStack.f_41583_);
        helper.m_246336_(FocusPouchItem.contents(pouch).get(17).m_150930_(focusItem) && FocusPouchItem.contents(replacement).get(17).m_41619_(), "Stale menu cannot edit either displaced or replacement pouch");
        // Leaves the belt slot empty when the test ends.
        belt.getStacks().setStackInSlot(0, ItemStack.f_41583_);
        pass(helper);
    }

    private static void pass(GameTestHelper helper) {
        // Stack frame 0 is getStackTrace and 1 is pass, so frame 2 is the test method that called
        // pass, whose name is logged with the pass marker.
        LogUtils.getLogger().info("JALTABEX_TEST_PASS {}", Thread.currentThread().getStackTrace()[2].getMethodName());
        helper.m_177412_();
    }
}
