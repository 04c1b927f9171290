/*
 * Registers two JEI categories, spinning and blast, and feeds them recipe lists collected from the
 * client level's recipe manager. collect rebuilds the two static lists and registerRecipes hands
 * them to JEI. refresh runs once the runtime is available and on each recipe update from
 * WGJeiEvents; it re-collects and swaps only the lists that changed. The runtime reference acts as
 * the on/off switch: onRuntimeUnavailable clears it and empties the lists, after which refresh
 * does nothing. Blast recipes are keyed by id and sorted, and include recipes found for the first
 * item of each forge clusters/ tag.
 */
package lorlelix;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Spinning-wheel and blast-furnace views. Recipes are read from the client level's recipe manager;
 * blast recipes also include those found for the first item of each forge:clusters/ tag.
 */
@JeiPlugin
public class WGJei implements IModPlugin {
    public static final RecipeType<SpinningRecipe> SPIN = RecipeType.create("jaltabex", "spinning", SpinningRecipe.class);
    public static final RecipeType<BlastRecipe> BLAST = RecipeType.create("jaltabex", "blast", BlastRecipe.class);

    /**
     * Null until JEI hands over its runtime; refresh does nothing while it is null.
     */
    private static IJeiRuntime runtime;
    /**
     * The lists start empty rather than null, so refresh can compare and hide the old lists on its
     * first call.
     */
    private static List<SpinningRecipe> spinning = List.of();
    private static List<BlastRecipe> blast = List.of();

    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("jaltabex", "main");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration r) {
        r.addRecipeCategories(new SpinningCategory(r.getJeiHelpers().getGuiHelper()),
                new BlastCategory(r.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration r) {
        // Collected here because registration needs the lists before the runtime exists; with no
        // client level, both lists are empty.
        collect();
        r.addRecipes(SPIN, spinning);
        r.addRecipes(BLAST, blast);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration r) {
        r.addRecipeCatalyst(new ItemStack(Content.SPINNING_ITEM.get()), SPIN);
        r.addRecipeCatalyst(new ItemStack(Blocks.f_50197_), BLAST);
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime r) {
        runtime = r;
        // Re-collects in case recipes changed since registerRecipes; if neither list differs, no
        // JEI calls are made.
        refresh();
    }

    @Override
    public void onRuntimeUnavailable() {
        runtime = null;
        spinning = List.of();
        blast = List.of();
    }

    private static void collect() {
        ClientLevel l = Minecraft.m_91087_().f_91073_;
        // With no level there is no recipe manager, so both views are emptied rather than left
        // stale.
        if (l == null) {
            spinning = List.of();
            blast = List.of();
            return;
        }
        spinning = l.m_7465_().m_44013_(Content.SPINNING.get());
        // Keyed by recipe id, so a cluster recipe with an id already seen replaces the earlier one
        // instead of being listed twice, and the views list recipes in id order.
        TreeMap<ResourceLocation, BlastRecipe> recipes = new TreeMap<>();
        for (BlastRecipe r : l.m_7465_().m_44013_(Content.BLAST_RECIPES.get()))
            if (!r.output().m_41619_() && r.input.m_43908_().length > 0) recipes.put(r.id, r);
        // Only forge tags whose path starts with clusters/ are probed, each with its first item
        // only; empty tags are skipped.
        ForgeRegistries.ITEMS.tags().getTagNames().filter(t -> t.f_203868_().m_135827_().equals("forge")
                && t.f_203868_().m_135815_().startsWith("clusters/")).forEach(tag -> {
            Iterator<Item> items = ForgeRegistries.ITEMS.tags().getTag(tag).iterator();
            if (items.hasNext())
                BlastRecipe.find(l, new ItemStack(items.next())).ifPresent(r -> recipes.put(r.id, r));
        });
        // An immutable copy, so later changes to the map cannot reach JEI, and equals in refresh
        // compares contents.
        blast = List.copyOf(recipes.values());
    }

    /** Re-collects the recipes and swaps JEI's views for those that changed. */
    public static void refresh() {
        if (runtime == null) return;
        // The previous lists are kept so they can be hidden if the new ones differ.
        List<SpinningRecipe> oldSpin = spinning;
        List<BlastRecipe> oldBlast = blast;
        collect();
        IRecipeManager m = runtime.getRecipeManager();
        if (!oldSpin.equals(spinning)) {
            // Hiding the old list also hides recipes present in both lists, so the new list is
            // unhidden after adding to show them again.
            m.hideRecipes(SPIN, oldSpin);
            m.addRecipes(SPIN, spinning);
            m.unhideRecipes(SPIN, spinning);
        }
        if (!oldBlast.equals(blast)) {
            m.hideRecipes(BLAST, oldBlast);
            m.addRecipes(BLAST, blast);
            m.unhideRecipes(BLAST, blast);
        }
    }

    public static class SpinningCategory implements IRecipeCategory<SpinningRecipe> {
        private final IDrawable background;
        private final IDrawable icon;

        public SpinningCategory(IGuiHelper g) {
            background = g.createDrawable(new ResourceLocation("jaltabex", "textures/gui/nei/spinningwheel.png"), 5, 11, 166, 106);
            icon = g.createDrawableItemStack(new ItemStack(Content.SPINNING_ITEM.get()));
        }

        @Override
        public RecipeType<SpinningRecipe> getRecipeType() {
            return SPIN;
        }

        @Override
        public Component getTitle() {
            return Component.m_237115_("tile.WG_WoodenDevice.spinningWheel.name");
        }

        @Override
        public IDrawable getBackground() {
            return background;
        }

        @Override
        public IDrawable getIcon() {
            return icon;
        }

        @Override
        public void setRecipe(IRecipeLayoutBuilder b, SpinningRecipe r, IFocusGroup f) {
            // One input slot per ingredient, stacked 18 pixels apart: y = 9, 27 and 45 for three
            // ingredients.
            for (int i = 0; i < r.m_7527_().size(); i++)
                b.addSlot(RecipeIngredientRole.INPUT, 21, 9 + 18 * i).addIngredients(r.m_7527_().get(i));
            // Needs a client level for its registry access; the output comes from the recipe, not
            // from the inputs.
            b.addSlot(RecipeIngredientRole.OUTPUT, 126, 46).addItemStack(r.m_8043_(Minecraft.m_91087_().f_91073_.m_9598_()));
        }
    }

    public static class BlastCategory implements IRecipeCategory<BlastRecipe> {
        private final IDrawable background;
        private final IDrawable icon;

        public BlastCategory(IGuiHelper g) {
            background = g.createDrawable(new ResourceLocation("jaltabex", "textures/gui/nei/blastfurnace.png"), 5, 11, 166, 106);
            // A 32x32 research icon; the wrapper below scales it by .5 to 16x16.
            IDrawableStatic image = g.drawableBuilder(new ResourceLocation("jaltabex", "textures/gui/research/icon_blastfurnace.png"), 0, 0, 32, 32).setTextureSize(32, 32).build();
            icon = new IDrawable() {
                @Override
                public int getWidth() {
                    return 16;
                }

                @Override
                public int getHeight() {
                    return 16;
                }

                @Override
                public void draw(GuiGraphics g, int x, int y) {
                    // The push and pop keep the translate and the .5 scale from affecting anything
                    // drawn after the icon.
                    g.m_280168_().m_85836_();
                    g.m_280168_().m_252880_(x, y, 0);
                    g.m_280168_().m_85841_(.5F, .5F, 1);
                    image.draw(g);
                    g.m_280168_().m_85849_();
                }
            };
        }

        @Override
        public RecipeType<BlastRecipe> getRecipeType() {
            return BLAST;
        }

        @Override
        public Component getTitle() {
            return Component.m_237115_("tile.WG_StoneDevice.blastFurnace.name");
        }

        @Override
        public IDrawable getBackground() {
            return background;
        }

        @Override
        public IDrawable getIcon() {
            return icon;
        }

        @Override
        public void setRecipe(IRecipeLayoutBuilder b, BlastRecipe r, IFocusGroup f) {
            // Each alternative stack of the ingredient is passed through m_255036_(r.count), so
            // the slot cycles through them at the recipe's count.
            b.addSlot(RecipeIngredientRole.INPUT, 24, 24).addItemStacks(Arrays.stream(r.input.m_43908_())
                    .map(s -> s.m_255036_(r.count)).toList());
            b.addSlot(RecipeIngredientRole.OUTPUT, 126, 14).addItemStack(r.output());
            // The second output slot is added only when the recipe has a non-empty bonus.
            if (!r.bonus().m_41619_())
                b.addSlot(RecipeIngredientRole.OUTPUT, 126, 39).addItemStack(r.bonus());
        }
    }
}
