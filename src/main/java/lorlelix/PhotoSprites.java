/*
 * Caches the sprites for the photo plate and developed photo item textures, base and overlay, from
 * one texture atlas, and serves them per item stack. The stitch handler refills the cache; get
 * builds the same key and falls back to the client atlas when the cache misses.
 */
package lorlelix;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jaltabex", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class PhotoSprites
{
  /**
   * Keys are built the same way in id and stitched, so lookups find the stitched entries.
   */
  private static final Map<ResourceLocation, TextureAtlasSprite> SPRITES = new HashMap<>();

  public static ResourceLocation id(ItemStack stack, boolean overlay)
  {
    // A stack passing the Content.PLATE check with overlay true gives
    // jaltabex:items/mat_photoplate_overlay; every other stack maps to developedphoto.
    return new ResourceLocation("jaltabex",
        "items/mat_"+(stack.m_150930_(Content.PLATE.get()) ? "photoplate" : "developedphoto")
            +(overlay ? "_overlay" : ""));
  }

  @SubscribeEvent
  public static void stitched(TextureStitchEvent.Post event)
  {
    // Only the atlas whose location equals InventoryMenu.f_39692_ refills the cache.
    if(!event.getAtlas().m_118330_().equals(InventoryMenu.f_39692_))
      return;
    // Clearing first drops sprites left over from an earlier stitch.
    SPRITES.clear();
    for(String material : new String[]{"photoplate", "developedphoto"})
      for(String suffix : new String[]{"", "_overlay"})
      {
        ResourceLocation id = new ResourceLocation("jaltabex", "items/mat_"+material+suffix);
        SPRITES.put(id, event.getAtlas().m_118316_(id));
      }
  }

  public static TextureAtlasSprite get(ItemStack stack, boolean overlay)
  {
    ResourceLocation id = id(stack, overlay);
    TextureAtlasSprite sprite = SPRITES.get(id);
    // A miss, for example before any stitch, goes to the live atlas instead.
    if(sprite!=null)
      return sprite;
    return Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(id);
  }
}
