/*
 * Client-side hooks that change how research pages show recipes. setup registers a background, a
 * recipe view and a page-visibility rule. The view, display, passes entries through resolve.
 * resolve rebuilds each recipe tree and expands "#"-prefixed ore names into the items of that tag.
 * For metal transmute keys, display then swaps in the live crucible output and costs. Rebuilt
 * entries are kept in a shared cache, which the three event handlers clear whenever tags, recipes
 * or the session change.
 */
package lorlelix;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.recipe.RecipeAspectData;
import tc4revival.client.ClientKnowledge;
import tc4revival.research.ResearchDefinition;
import tc4revival.research.ResearchPage;
import tc4revival.research.ResearchPageRecipes;

import thaumcraft.api.research.ResearchPresentation;
import thaumcraft.api.research.ResearchRecipeViews;

@Mod.EventBusSubscriber(
   modid = "jaltabex",
   value = {Dist.CLIENT}
)
public class ResearchRecipeDisplay {
   // This is not an event handler, so none of the three hooks exists until something calls it.
   public static void setup() {
      // The background applies only when a knowledge snapshot exists and has the ELDRITCHMINOR
      // marker. With no snapshot, it yields empty.
      ResearchPresentation.registerBackground("jaltabex:awakened", 0, "WITCHGADG", () -> ClientKnowledge.snapshot().map((knowledge) -> {
         return knowledge.researchMarkers().contains("ELDRITCHMINOR");
      }).orElse(false) ? Optional.of("jaltabex:textures/gui/research/wgresearchbackawoken.png") : Optional.empty());
      ResearchRecipeViews.registerRecipeView("jaltabex:metals", 0, ResearchRecipeDisplay::display);
      // Only pages whose key starts with the METALLURGICPERFECTION_ prefix and whose recipe is a
      // Reference can be hidden. All other pages stay visible.
      ResearchRecipeViews.registerPageVisibility("jaltabex:metals", 0, (key, page) -> {
         if (key.startsWith("jaltabex:METALLURGICPERFECTION_")) {
            ResearchPage.Recipe pageRecipe = page.recipe();
            if (pageRecipe instanceof ResearchPage.Reference) {
               ResearchPage.Reference reference = (ResearchPage.Reference)pageRecipe;
               ClientLevel level = Minecraft.m_91087_().f_91073_;
               if (level == null) {
                  // Without a loaded level, recipes cannot be checked, so the page is shown.
                  return true;
               }

               // The page is visible if any referenced id finds a recipe whose m_8043_ result is
               // not m_41619_.
               return reference.keys().stream().anyMatch((id) -> {
                  return level.m_7465_().m_44043_(ResourceLocation.m_135820_(id)).filter((recipe) -> {
                     return !recipe.m_8043_(level.m_9598_()).m_41619_();
                  }).isPresent();
               });
            }
         }

         return true;
      });
   }

   // Entries outside the jaltabex namespace, or any entry while no level is loaded, pass through
   // untouched. All others go through resolve first.
   private static ResearchPageRecipes.Entry display(ResearchPageRecipes.Entry original) {
      String key = original.key();
      if (!key.startsWith("jaltabex:")) {
         return original;
      } else {
         ClientLevel level = Minecraft.m_91087_().f_91073_;
         if (level == null) {
            return original;
         } else {
            ResearchPageRecipes.Entry resolved = resolve(original);
            if (!key.startsWith("jaltabex:transmute_")) {
               return resolved;
            } else {
               // For transmute keys, the live recipe is looked up by the entry's own key. Anything
               // but a MetalCrucibleRecipe keeps the resolved entry.
               Recipe<?> recipe = level.m_7465_().m_44043_(ResourceLocation.m_135820_(key)).orElse(null);
               if (recipe instanceof MetalCrucibleRecipe) {
                  MetalCrucibleRecipe metal = (MetalCrucibleRecipe)recipe;
                  if (resolved.definition() instanceof ResearchPageRecipes.Crucible) {
                     ResearchPageRecipes.Crucible crucible = (ResearchPageRecipes.Crucible)resolved.definition();
                     ItemStack output = metal.m_8043_(level.m_9598_());
                     if (output.m_41619_()) {
                        return resolved;
                     } else {
                        // A LinkedHashMap keeps the aspects in the order the cost view yields
                        // them.
                        LinkedHashMap<String, Integer> aspects = new LinkedHashMap<>();
                        metal.costs().view().forEach((aspect, amount) -> {
                           aspects.put(aspect.tag(), amount);
                        });
                        // The displayed output comes from the recipe's own result: the item id
                        // with 0 in the key, and the result's count.
                        ResearchDefinition.Stack stack = new ResearchDefinition.Stack(new RecipeAspectData.Key(ForgeRegistries.ITEMS.getKey(output.m_41720_()).toString(), 0), output.m_41613_(), false, Optional.empty(), Optional.empty());
                        // Research and the already-resolved catalyst are kept. Only the output and
                        // aspects come from the metal recipe.
                        return new ResearchPageRecipes.Entry(resolved.key(), resolved.legacyClass(), new ResearchPageRecipes.Crucible(crucible.research(), crucible.catalyst(), new ResearchPage.Item(stack), aspects));
                     }
                  } else {
                     return resolved;
                  }
               } else {
                  return resolved;
               }
            }
         }
      }
   }

   // Keyed by identity, so two equal Entry objects are cached separately. Each distinct instance
   // is rebuilt at most once until the next clear.
   private static Map<ResearchPageRecipes.Entry, ResearchPageRecipes.Entry> cache = Collections.synchronizedMap(new IdentityHashMap<>());

   @SubscribeEvent
   public static void tags(TagsUpdatedEvent event) {
      // The cached choices are fixed from the tag contents at build time, so a tag reload makes
      // them stale.
      cache.clear();
   }

   @SubscribeEvent
   public static void recipes(RecipesUpdatedEvent event) {
      cache.clear();
   }

   @SubscribeEvent
   public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
      // Clearing on logout stops entries built for one world from showing in the next.
      cache.clear();
   }

   // The key and legacyClass are copied. Only the definition is rebuilt. computeIfAbsent on the
   // synchronized map runs the build while holding its lock.
   public static ResearchPageRecipes.Entry resolve(ResearchPageRecipes.Entry entry) {
      return cache.computeIfAbsent(entry, (value) -> {
         return new ResearchPageRecipes.Entry(value.key(), value.legacyClass(), definition(value.definition()));
      });
   }

   // Five definition kinds are rebuilt, with their item slots run through node or sequence and all
   // other fields copied. Any other kind is returned as is.
   private static ResearchPageRecipes.Definition definition(ResearchPageRecipes.Definition value) {
      if (value instanceof ResearchPageRecipes.Crafting) {
         ResearchPageRecipes.Crafting crafting = (ResearchPageRecipes.Crafting)value;
         return new ResearchPageRecipes.Crafting(crafting.kind(), node(crafting.output()), sequence(crafting.ingredients()), crafting.research(), crafting.aspects(), crafting.width(), crafting.height(), crafting.mirrored(), crafting.matchesInputNbt());
      } else if (value instanceof ResearchPageRecipes.Infusion) {
         ResearchPageRecipes.Infusion infusion = (ResearchPageRecipes.Infusion)value;
         return new ResearchPageRecipes.Infusion(infusion.research(), node(infusion.input()), node(infusion.output()), sequence(infusion.ingredients()), infusion.aspects(), infusion.instability());
      } else if (value instanceof ResearchPageRecipes.Crucible) {
         ResearchPageRecipes.Crucible crucible = (ResearchPageRecipes.Crucible)value;
         return new ResearchPageRecipes.Crucible(crucible.research(), node(crucible.catalyst()), node(crucible.output()), crucible.aspects());
      } else if (value instanceof ResearchPageRecipes.Enchanting) {
         ResearchPageRecipes.Enchanting enchanting = (ResearchPageRecipes.Enchanting)value;
         return new ResearchPageRecipes.Enchanting(enchanting.research(), enchanting.enchantmentId(), enchanting.enchantmentName(), enchanting.maxLevel(), enchanting.baseXp(), enchanting.instability(), enchanting.aspects(), sequence(enchanting.ingredients()));
      } else if (value instanceof ResearchPageRecipes.Compound) {
         ResearchPageRecipes.Compound compound = (ResearchPageRecipes.Compound)value;
         return new ResearchPageRecipes.Compound(compound.aspects(), compound.width(), compound.height(), compound.depth(), sequence(compound.blocks()));
      } else {
         return value;
      }
   }

   private static ResearchPage.Sequence sequence(ResearchPage.Sequence value) {
      // Each element goes through node, so nested sequences and ores are expanded at any depth.
      return new ResearchPage.Sequence(value.elements().stream().map(ResearchRecipeDisplay::node).toList());
   }

   private static ResearchPage.Recipe node(ResearchPage.Recipe value) {
      if (value instanceof ResearchPage.Sequence) {
         ResearchPage.Sequence sequence = (ResearchPage.Sequence)value;
         return sequence(sequence);
      } else if (value instanceof ResearchPage.Ore) {
         ResearchPage.Ore ore = (ResearchPage.Ore)value;
         LinkedHashMap<ResourceLocation, ResearchPage.Recipe> choices = new LinkedHashMap<>();
         // Only names starting with "#" count. Plain names add nothing to choices.
         Iterator<String> names = ore.names().iterator();

         // The outer loop runs only once. The inner loop drains the names, then the return leaves
         // the method.
         while(true) {
            while(names.hasNext()) {
               String name = names.next();
               if (name.startsWith("#")) {
                  ResourceLocation id = ResourceLocation.m_135820_(name.substring(1));
                  // A name that does not parse as an id is skipped.
                  if (id != null) {
                     Iterator<Item> items = ForgeRegistries.ITEMS.tags().getTag(TagKey.m_203882_(Registries.f_256913_, id)).iterator();

                     while(items.hasNext()) {
                        Item item = items.next();
                        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(item);
                        // putIfAbsent keeps each item once, in first-seen order, even when several
                        // tags share it. Each choice is a single item with 0 in its key.
                        choices.putIfAbsent(itemId, new ResearchPage.Item(new ResearchDefinition.Stack(new RecipeAspectData.Key(itemId.toString(), 0), 1, false, Optional.empty(), Optional.empty())));
                     }
                  }
               }
            }

            // Example: if the names are "#a:b" and "c:d", and tag a:b holds two items, then the
            // choices are those two items. If no tag gave any item, the ore's own elements are
            // used instead, each passed through node. The names list is kept either way.
            return new ResearchPage.Ore(ore.names(), choices.isEmpty() ? ore.elements().stream().map(ResearchRecipeDisplay::node).toList() : List.copyOf(choices.values()));
         }
      } else {
         return value;
      }
   }
}
