/*
 * Checks the client side of three integrations with the mod loaded for the client. A multipart
 * tube part is drawn through the renderer registered for its type. The JEI plugin's two categories
 * show the client level's recipes and resync them. The research book's background, recipe views
 * and page filters respond to player knowledge and to recipe updates. Two static helpers run a
 * page through every registered visibility test and an entry through every registered recipe view,
 * as the book would.
 */
package lorlelix;

import static lorlelix.ClientWorld.MC;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.mojang.blaze3d.vertex.PoseStack;

import codechicken.multipart.api.MultipartClientRegistry;
import codechicken.multipart.api.part.render.PartRenderer;
import codechicken.multipart.block.TileMultipart;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.Jei;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import tc4revival.aspect.TCAspects;
import tc4revival.client.ClientKnowledge;
import tc4revival.content.EssentiaTubeFlow;
import tc4revival.research.PlayerKnowledge;
import tc4revival.research.ResearchPage;
import tc4revival.research.ResearchPageRecipes;

import thaumcraft.api.research.ResearchPresentation;
import thaumcraft.api.research.ResearchRecipeViews;

/** The client halves of the optional integrations: CB Multipart's part renderers, JEI's plugin and the research book's views. */
@ExtendWith(OnHost.class)
@OnHost.Client
class IntegrationsTest {
	@Test
	@SuppressWarnings("unchecked")
	void multipartTubeIsDrawnByTheTubeRenderer() {
		// Joins before anything reads MC.f_91073_, which is the level the part is added to.
		ClientWorld.join();
		MultipartCompat.Tube tube = new MultipartCompat.Tube(EssentiaTubeFlow.Kind.NORMAL);
		TileMultipart.addPart(MC.f_91073_, BlockPos.f_121853_, tube);
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		((PartRenderer<MultipartCompat.Tube>) MultipartClientRegistry.getRenderer(tube.getType())).renderDynamic(tube, new PoseStack(), buffers, 0xF000F0, OverlayTexture.f_118083_, 0);
		// The flush is what fills drawnVertices. Four vertices are one quad, which the message
		// says is the tube's core.
		buffers.m_109911_();
		assertEquals(4, buffers.drawnVertices, "the tube's core");
	}

	@Test
	void jeiShowsTheSpinningAndBlastViewsAndRefreshesTheirRecipes() {
		Jei jei = Jei.running;
		// The order is checked: spinning must come before blast, and the cast below relies on
		// index 0 being the spinning category.
		assertEquals(List.of(WGJei.SPIN, WGJei.BLAST), jei.categories.stream().map(IRecipeCategory::getRecipeType).toList());
		assertTrue(ItemStack.m_41728_(new ItemStack(Content.SPINNING_ITEM.get()), jei.catalysts.get(WGJei.SPIN).get(0)), "the spinning wheel");
		List<Object> spinning = jei.visible(WGJei.SPIN);
		// The visible list must equal the client level's recipe list for that type, element by
		// element and in the same order.
		assertEquals(MC.f_91073_.m_7465_().m_44013_(Content.SPINNING.get()), spinning, "the client's spinning recipes");
		Jei.Layout layout = new Jei.Layout();
		((IRecipeCategory<SpinningRecipe>) jei.categories.get(0)).setRecipe(layout, (SpinningRecipe) spinning.get(0), null);
		// One slot per input plus one for the output, so a recipe with three inputs lays out four
		// slots.
		assertEquals(((SpinningRecipe) spinning.get(0)).m_7527_().size() + 1, layout.slots.size(), "its inputs and its output");
		// Swaps in a level with a new RecipeManager. After the update event, the visible list must
		// follow the new level instead of keeping the list it had before.
		MC.f_91073_ = new ClientLevel(Level.f_46428_, MC.f_91073_.m_9598_(), new RecipeManager());
		MinecraftForge.EVENT_BUS.post(new RecipesUpdatedEvent());
		assertEquals(MC.f_91073_.m_7465_().m_44013_(Content.SPINNING.get()), jei.visible(WGJei.SPIN), "the synced recipes replace the old ones");
	}

	@Test
	void researchBookShowsTheAwakenedBackgroundTaggedChoicesAndOnlyMetalPagesThatMakeSomething() {
		ResearchPresentation.Background background = ResearchPresentation.BACKGROUNDS.values().stream().filter(b -> b.category().equals("WITCHGADG")).findFirst().orElseThrow();
		// Without ELDRITCHMINOR the supplier gives an empty texture. Once that research is
		// remembered, the same supplier gives the awakened background, so the texture is worked
		// out anew on each get().
		ClientKnowledge.accept(new PlayerKnowledge(TCAspects.catalog()));
		assertEquals(Optional.empty(), background.texture().get());
		PlayerKnowledge knowledge = new PlayerKnowledge(TCAspects.catalog());
		knowledge.rememberResearch("ELDRITCHMINOR");
		ClientKnowledge.accept(knowledge);
		assertEquals(Optional.of("jaltabex:textures/gui/research/wgresearchbackawoken.png"), background.texture().get());
		// A crucible entry whose catalyst is only a tag name. The views must turn it into one item
		// choice for each member of the tag.
		ResearchPageRecipes.Entry entry = new ResearchPageRecipes.Entry("jaltabex:GEMS", "", new ResearchPageRecipes.Crucible("GEMS", new ResearchPage.Ore(List.of("#forge:gems/diamond"), List.of()), new ResearchPage.Sequence(List.of()), Map.of()));
		ResearchPageRecipes.Entry shown = view(entry);
		List<ResearchPage.Recipe> choices = ((ResearchPage.Ore) ((ResearchPageRecipes.Crucible) shown.definition()).catalyst()).elements();
		assertEquals(List.of("minecraft:diamond"), choices.stream().map(choice -> ((ResearchPage.Item) choice).stack().key().item()).toList(), "the tag's items");
		// Viewing the same entry twice must return the same object, so results are kept. A recipe
		// update must drop what was kept.
		assertSame(shown, view(entry), "kept");
		MinecraftForge.EVENT_BUS.post(new RecipesUpdatedEvent());
		assertNotSame(shown, view(entry), "until the recipes change");
		// The id of the first spinning recipe serves as a recipe that exists. A page that
		// references it stays visible, and a page that references an id with no recipe is hidden.
		String made = MC.f_91073_.m_7465_().m_44013_(Content.SPINNING.get()).get(0).m_6423_().toString();
		assertTrue(visible("jaltabex:METALLURGICPERFECTION_cobalt", new ResearchPage("crucible", new ResearchPage.Reference(List.of(made)))));
		assertFalse(visible("jaltabex:METALLURGICPERFECTION_cobalt", new ResearchPage("crucible", new ResearchPage.Reference(List.of("jaltabex:nothing")))), "a page whose recipes make nothing is hidden");
	}

	static boolean visible(String key, ResearchPage page) {
		// allMatch lets any one registered test hide a page. With no tests registered, every page
		// is visible.
		return ResearchRecipeViews.PAGE_VISIBILITY.values().stream().allMatch(visible -> visible.test(key, page));
	}

	static ResearchPageRecipes.Entry view(ResearchPageRecipes.Entry entry) {
		// Each view receives the previous view's output, so the iteration order of RECIPE_VIEWS'
		// values decides the result.
		for (var view : ResearchRecipeViews.RECIPE_VIEWS.values()) entry = view.apply(entry);
		return entry;
	}
}
