/*
 * Draws photo items: a flat textured quad in most display contexts, a thin extruded slab when the
 * item lies on the ground, and a "paper" view in a larger coordinate space that adds an
 * aspect-coloured overlay quad. On the ground and paper paths, subject draws what the photo shows
 * on top: either an entity rebuilt from the photo tag or the stored item. Rebuilt entities are
 * kept in a size-capped, least-recently-used cache that is emptied whenever the client level
 * object changes. A static flag blocks nested subject calls while a subject is being drawn.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;

public class PhotoRenderer extends BlockEntityWithoutLevelRenderer
{
  /**
   * Shared renderer, created lazily by instance() on its first call and reused afterwards.
   */
  private static PhotoRenderer instance;
  /**
   * Cache from photo tag to rebuilt entity. The access-order flag makes iteration start at the
   * least recently used entry, so removing the first key evicts the stalest one.
   */
  private static final LinkedHashMap<CompoundTag, Entity> ENTITIES = new LinkedHashMap<>(16, 0.75F, true);
  /**
   * Level the cached entities were built in. subject compares it by reference to the current level
   * and clears the cache when they differ.
   */
  private static Level lastLevel;
  /**
   * Set for the length of a subject draw, so that any photo drawn inside that draw skips its own
   * subject.
   */
  private static boolean rendering;

  public PhotoRenderer()
  {
    super(Minecraft.m_91087_().m_167982_(),
        Minecraft.m_91087_().m_167973_());
  }

  public static PhotoRenderer instance()
  {
    if(instance==null)
      instance = new PhotoRenderer();
    return instance;
  }

  /**
   * Empties the cache and forgets the level, so the next subject call records the current level
   * again.
   */
  public static void clear()
  {
    ENTITIES.clear();
    lastLevel = null;
  }

  /**
   * Photo plates get the "photoplate" texture and every other stack gets "developedphoto".
   */
  public static ResourceLocation texture(ItemStack stack)
  {
    return new ResourceLocation("jaltabex",
        "textures/items/mat_"+(stack.m_150930_(Content.PLATE.get())?"photoplate": "developedphoto")+".png");
  }

  /**
   * The pose is pushed at the start and popped at the end, so none of the transforms below leak to
   * the caller.
   */
  @Override
  public void m_108829_(ItemStack stack, ItemDisplayContext type,
                        PoseStack pose, MultiBufferSource buffers, int light, int overlay)
  {
    pose.m_85836_();
    // On the ground the pose turns 90 degrees about Y around the block centre before the slab and
    // subject are drawn. Every other context gets a single unit-square quad with no subject.
    if(type==ItemDisplayContext.GROUND)
    {
      pose.m_85837_(.5, .5, .5);
      pose.m_252781_(Axis.f_252436_.m_252977_(90));
      pose.m_85837_(-.5, -.5, 0);

      extruded(stack, pose, buffers, light, overlay);
      subject(stack, pose, buffers, light, overlay, false);
    }
    else
      quad(stack, false, pose, buffers, 0, 0, 1, 1, 0, 0xFFFFFF, light, overlay);
    pose.m_85849_();
  }

  /**
   * Draws the photo in a space where the quad runs from -7 to 135 on both axes. The subject's hand
   * transforms use this scale.
   */
  static public void paper(ItemStack stack,
                           PoseStack pose, MultiBufferSource buffers, int light, int overlay)
  {
    quad(stack, false, pose, buffers, -7, -7, 142, 142, 0, 0xFFFFFF, light, overlay);
    AspectAmounts aspects = PhotoData.aspects(PhotoData.of(stack));
    int color;
    if(aspects.isEmpty())
      color = 0xFFFFFF;
    else
    {
      List<Aspect> sorted = aspects.alphabetical();
      LocalPlayer player = Minecraft.m_91087_().f_91074_;
      // Without a player the tick count stays 0, so the first aspect's colour is shown.
      int ticks = (player==null ? 0 : player.f_19797_);
      // The colour steps to the next aspect in alphabetical order every 68 ticks. For example, 150
      // ticks with 3 aspects gives 150/68 = 2, and 2 % 3 = 2, which selects the third aspect.
      color = sorted.get((ticks/68)%sorted.size()).color();
    }
    // The overlay sprite is tinted and sits at z -0.001, just off the base quad, so the two don't
    // share a depth.
    quad(stack, true, pose, buffers, -7, -7, 142, 142, -.001f, color, light, overlay);
    subject(stack, pose, buffers, light, overlay, true);
  }

  /**
   * Emits one quad with fully opaque alpha. The overlay flag picks which sprite PhotoSprites
   * returns, and color is a packed 0xRRGGBB tint.
   */
  static public void quad(ItemStack stack, boolean overlay,
                          PoseStack pose, MultiBufferSource buffers,
                          float x, float y, float w, float h, float z, int color, int light, int overlayLight)
  {
    int alpha = 255;
    TextureAtlasSprite sprite = PhotoSprites.get(stack, overlay);
    VertexConsumer consumer = buffers.m_6299_(RenderType.m_110473_(InventoryMenu.f_39692_));

    // Corners run (x, y+h), (x+w, y+h), (x+w, y), (x, y). The bottom edge uses the sprite's
    // m_118412_ v and the left edge its m_118409_ u.
    vertex(consumer, pose, x, y+h, z, sprite.m_118409_(), sprite.m_118412_(), color, alpha, light, overlayLight);
    vertex(consumer, pose, x+w, y+h, z, sprite.m_118410_(), sprite.m_118412_(), color, alpha, light, overlayLight);
    vertex(consumer, pose, x+w, y, z, sprite.m_118410_(), sprite.m_118411_(), color, alpha, light, overlayLight);
    vertex(consumer, pose, x, y, z, sprite.m_118409_(), sprite.m_118411_(), color, alpha, light, overlayLight);
  }

  /**
   * Writes a single vertex with a fixed normal of (0, 0, -1), transformed by the pose's normal
   * matrix.
   */
  private static void vertex(VertexConsumer consumer, PoseStack pose,
                             float x, float y, float z,
                             float u, float v, int color, int alpha,
                             int light, int overlayLight)
  {
    // Unpacks the packed colour into bytes. For example, 0x3366CC becomes red 51, green 102, blue
    // 204.
    consumer.m_252986_(pose.m_85850_().m_252922_(), x, y, z)
        .m_6122_((color>>16)&255, (color>>8)&255, color&255, alpha)
        .m_7421_(u, v)
        .m_86008_(overlayLight)
        .m_85969_(light)
        .m_252939_(pose.m_85850_().m_252943_(), 0, 0, -1)
        .m_5752_();
  }

  /**
   * Builds a slab one unit square and 1/16 deep. Front and back faces are followed by thin side
   * walls for each texel column and each texel row, so the sprite's outline gains visible
   * thickness.
   */
  static public void extruded(ItemStack stack, PoseStack pose, MultiBufferSource buffers, int light, int overlay)
  {
    TextureAtlasSprite sprite = PhotoSprites.get(stack, false);
    VertexConsumer consumer = buffers.m_6299_(RenderType.m_110458_(InventoryMenu.f_39692_));
    // u0 is read from m_118410_ and u1 from m_118409_, so the front face shows the sprite flipped
    // horizontally compared with quad.
    float u0 = sprite.m_118410_(), u1 = sprite.m_118409_();
    float v0 = sprite.m_118411_(), v1 = sprite.m_118412_();
    float zEnd = -1f/16f;

    // front face
    meshVertex(consumer, pose, 0, 0, 0, u0, v1, 0, 0, 1, light, overlay);
    meshVertex(consumer, pose, 1, 0, 0, u1, v1, 0, 0, 1, light, overlay);
    meshVertex(consumer, pose, 1, 1, 0, u1, v0, 0, 0, 1, light, overlay);
    meshVertex(consumer, pose, 0, 1, 0, u0, v0, 0, 0, 1, light, overlay);

    // back face
    meshVertex(consumer, pose, 0, 1, zEnd, u0, v0, 0, 0, -1, light, overlay);
    meshVertex(consumer, pose, 1, 1, zEnd, u1, v0, 0, 0, -1, light, overlay);
    meshVertex(consumer, pose, 1, 0, zEnd, u1, v1, 0, 0, -1, light, overlay);
    meshVertex(consumer, pose, 0, 0, zEnd, u0, v1, 0, 0, -1, light, overlay);

    int w = sprite.m_245424_().m_246492_(), h = sprite.m_245424_().m_245330_();
    // Each column i gets a left wall at x0 and a right wall at x1, both with normals along X. Each
    // wall samples the single texel column at its centre.
    for(int i = 0; i < w; ++i)
    {
      float x0 = i/(float)w, x1 = (i+1)/(float)w;
      // For example, with w = 16 and i = 3, x0 is 3/16 and u lies 3.5/16 of the way from u0 to u1,
      // the middle of the fourth column.
      float u = u0+(u1-u0)*(i+.5f)/w;
      meshVertex(consumer, pose, x0, 0, zEnd, u, v1, -1, 0, 0, light, overlay);
      meshVertex(consumer, pose, x0, 0, 0, u, v1, -1, 0, 0, light, overlay);
      meshVertex(consumer, pose, x0, 1, 0, u, v0, -1, 0, 0, light, overlay);
      meshVertex(consumer, pose, x0, 1, zEnd, u, v0, -1, 0, 0, light, overlay);

      meshVertex(consumer, pose, x1, 1, zEnd, u, v0, 1, 0, 0, light, overlay);
      meshVertex(consumer, pose, x1, 1, 0, u, v0, 1, 0, 0, light, overlay);
      meshVertex(consumer, pose, x1, 0, 0, u, v1, 1, 0, 0, light, overlay);
      meshVertex(consumer, pose, x1, 0, zEnd, u, v1, 1, 0, 0, light, overlay);
    }
    // Rows mirror the columns: a top wall at y1 and a bottom wall at y0 for each texel row. v runs
    // from v1 toward v0, so row 0 samples the texel nearest v1.
    for(int i = 0; i < h; ++i)
    {
      float y0 = i/(float)h, y1 = (i+1)/(float)h;
      float v = v1+(v0-v1)*(i+.5f)/h;

      meshVertex(consumer, pose, 0, y1, 0, u0, v, 0, 1, 0, light, overlay);
      meshVertex(consumer, pose, 1, y1, 0, u1, v, 0, 1, 0, light, overlay);
      meshVertex(consumer, pose, 1, y1, zEnd, u1, v, 0, 1, 0, light, overlay);
      meshVertex(consumer, pose, 0, y1, zEnd, u0, v, 0, 1, 0, light, overlay);

      meshVertex(consumer, pose, 1, y0, 0, u1, v, 0, -1, 0, light, overlay);
      meshVertex(consumer, pose, 0, y0, 0, u0, v, 0, -1, 0, light, overlay);
      meshVertex(consumer, pose, 0, y0, zEnd, u0, v, 0, -1, 0, light, overlay);
      meshVertex(consumer, pose, 1, y0, zEnd, u1, v, 0, -1, 0, light, overlay);
    }
  }

  /**
   * Same as vertex, except the colour is white and opaque and the normal is given per face.
   */
  private static void meshVertex(VertexConsumer consumer, PoseStack pose,
                                 float x, float y, float z,
                                 float u, float v, int nx, int ny, int nz,
                                 int light, int overlay)
  {
    consumer.m_252986_(pose.m_85850_().m_252922_(), x, y, z)
        .m_6122_(255, 255, 255, 255)
        .m_7421_(u, v)
        .m_86008_(overlay)
        .m_85969_(light)
        .m_252939_(pose.m_85850_().m_252943_(), nx, ny, nz)
        .m_5752_();
  }

  /**
   * hand selects the paper-scale transforms, and false selects the unit-square ground transforms.
   * Nothing is drawn without a client level, or while another subject draw is running.
   */
  private static void subject(ItemStack stack, PoseStack pose, MultiBufferSource buffers,
                              int light, int overlay, boolean hand)
  {
    if(rendering)
      return;

    Minecraft mc = Minecraft.m_91087_();
    if(mc.f_91073_==null)
      return;
    CompoundTag tag = PhotoData.of(stack);
    ItemStack item = PhotoData.item(tag);

    // Every return after this push, including the one for a nested photograph, goes through the
    // finally block, which pops the pose.
    pose.m_85836_();
    try
    {
      rendering = true;
      if(item.m_41619_())
      {
        // Entities belong to a specific level, so cached ones are dropped when the level object
        // changes.
        if(mc.f_91073_!=lastLevel)
        {
          clear();
          lastLevel = mc.f_91073_;
        }

        Entity entity = ENTITIES.get(tag);
        // Only tags with an "entityType" key are rebuilt. A null result from PhotoData.entity is
        // not cached, so it is attempted again on the next frame.
        if(entity==null && tag.m_128441_("entityType"))
        {
          entity = PhotoData.entity(tag, mc.f_91073_);
          if(entity!=null)
          {
            // Once 64 entries are held, the least recently used one is evicted before the new one
            // is stored.
            if(ENTITIES.size()>=64)
              ENTITIES.remove(ENTITIES.keySet().iterator().next());
            ENTITIES.put(tag.m_6426_(), entity);
          }
        }
        if(entity!=null)
        {
          // size normalises the entity's bounds. For an entity 3.6 tall and 0.6 wide, size =
          // max(2, 0.4) = 2, so the hand scale becomes 10.
          float size = Math.max(entity.m_20206_()/1.8f, entity.m_20205_()/1.5f);
          if(hand)
          {
            pose.m_252781_(Axis.f_252529_.m_252977_(180));
            pose.m_252880_(65, -85, 2);
            pose.m_85841_(20f/size, 20f/size, .1f);
          }
          else
          {
            pose.m_85837_(.5, .25, .05);
            pose.m_85841_(.25f/size, .25f/size, .1f/size);
          }
          if(entity instanceof EnderDragon)
          {
            pose.m_85841_(2, 2, 1);
            pose.m_252781_(Axis.f_252436_.m_252977_(180));
            pose.m_252880_(0, 2, 0);
          }
          // The dispatcher's m_114468_ flag is off only for this draw. The finally block also sets
          // it back on, so it is restored even if the draw throws.
          mc.m_91290_().m_114468_(false);
          mc.m_91290_().m_114384_(entity, 0, 0, 0, 0, 0,
              pose, buffers, light);
          mc.m_91290_().m_114468_(true);
        }
      }
      else if(item.m_41720_() instanceof ScanCamera.Photograph)
        return;
      else if(item.m_41720_() instanceof BlockItem)
      {
        // Block items and other items with m_7521_ true share the same outer scale and placement,
        // then use their own fixed rotation and translation chains before rendering with no
        // display context.
        if(hand)
          pose.m_85841_(20f, 20f, 20f);
        else
        {
          pose.m_85841_(.25f, -.25f, -.25f);
          pose.m_85837_(-1.25, -4.5, 1.625);
          pose.m_252781_(Axis.f_252529_.m_252977_(-25));
        }
        pose.m_252781_(Axis.f_252529_.m_252977_(-90));
        pose.m_252781_(Axis.f_252436_.m_252977_(-90));
        pose.m_252781_(Axis.f_252403_.m_252977_(65));
        pose.m_85837_(1.5, -2.4, -3.25);
        pose.m_252781_(Axis.f_252436_.m_252977_(90));
        mc.m_91291_().m_269128_(item, ItemDisplayContext.NONE, light, overlay,
            pose, buffers, mc.f_91073_, 0);
      }
      else
      {
        BakedModel model = mc.m_91291_().m_174264_(item,
            mc.f_91073_, mc.f_91074_, 0);
        if(!model.m_7521_())
        {
          if(hand)
            pose.m_85841_(20f, 20f, 20f);
          else
          {
            pose.m_85841_(.25f, -.25f, -.25f);
            pose.m_85837_(-1.25, -4.5, 1.625);
            pose.m_252781_(Axis.f_252529_.m_252977_(-25));
          }
          pose.m_252781_(Axis.f_252529_.m_252977_(180));
          pose.m_252781_(Axis.f_252436_.m_252977_(-45));
          pose.m_252781_(Axis.f_252403_.m_252977_(-35));
          pose.m_85837_(3.625, -1.5, -1.75);
          pose.m_85841_(-1f, 1f, -1f);
          pose.m_85837_(0, -.3, 0);
          pose.m_85841_(1.5f, 1.5f, 1.5f);
          pose.m_252781_(Axis.f_252436_.m_252977_(50));
          pose.m_252781_(Axis.f_252403_.m_252977_(335));
          pose.m_85837_(-.9375, -.0625, 0);
          pose.m_85837_(.5, .5, -.03125);
          mc.m_91291_().m_269128_(item, ItemDisplayContext.NONE, light, overlay,
              pose, buffers, mc.f_91073_, 0);
        }
        else
        {
          // Models with m_7521_ false are drawn in the GUI context, flattened to a very small
          // depth scale and flipped on Y.
          if(hand)
          {
            pose.m_252880_(64, 64, -2);
            pose.m_85841_(56f, -56f, .05f);
          }
          else
          {
            pose.m_85837_(.5, .5, -.01);
            pose.m_85841_(.5f, -.5f, .01f);
          }
          mc.m_91291_().m_269128_(item, ItemDisplayContext.GUI, light, overlay,
              pose, buffers, mc.f_91073_, 0);
        }
      }
    } finally
    {
      // Restores the flag, the guard and the pose in every case, whichever branch ran and whether
      // or not it returned early.
      mc.m_91290_().m_114468_(true);
      rendering = false;
      pose.m_85849_();
    }
  }
}
