/*
 * Registers the mod's client-side hooks on the mod event bus. It covers reload clearing, a HUD
 * overlay, block and item tint handlers, baked-model wrapping, item properties, menu screens,
 * Curios renderers, block entity renderers and the spinning wheel model layer. The wheel geometry
 * built by wheelLayer is registered under WHEEL_LAYER and then baked separately by WheelRenderer
 * for placed blocks and by ItemRenderer for held items, with both sharing WheelRenderer.draw. The
 * two item property functions and the cluster tint handler read the same per-metal array from
 * ClusterColors, which the reload listener empties along with three other classes.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.client.model.DynamicFluidContainerModel;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import tc4revival.client.LegacyGui;

import thaumcraft.api.aspects.Aspect;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * Subscribing with value CLIENT keeps these handlers, and the client-only classes they reference,
 * from being registered on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "jaltabex", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class WGClient
{
    @SubscribeEvent
    public static void reload(RegisterClientReloadListenersEvent e)
    {
        // Runs after every resource reload, so anything those four classes built from the previous
        // resource set is dropped rather than reused.
        e.registerReloadListener((ResourceManagerReloadListener)m ->
        {
            GemRenderer.clear();
            LegacyObj.clear();
            PhotoRenderer.clear();
            ClusterColors.clear();
        });
    }
    
    /**
     * Shared key between the layer registration in layers(), the block entity renderer's
     * constructor and the item renderer's lazy bake; all three must use this same instance's
     * location.
     */
    public static final ModelLayerLocation WHEEL_LAYER = new ModelLayerLocation(new ResourceLocation("jaltabex", "spinning_wheel"), "main");

    @SubscribeEvent
    public static void overlays(RegisterGuiOverlaysEvent e)
    {
        // Inserted directly above the vanilla helmet overlay and passed the screen width and
        // height so the steam can cover the whole view.
        e.registerAbove(VanillaGuiOverlay.HELMET.id(), "sauna", (gui, g, partial, w, h) -> WGEffects.renderSteam(g, w, h));
    }

    @SubscribeEvent
    public static void blockColors(RegisterColorHandlersEvent.Block e)
    {
        e.register((s, l, p, t) ->
        {
            // A tint request can come without a level or position, and -1 is returned there, as
            // for any block that isn't a camouflaged wall.
            if (l == null || p == null) return -1;
            BlockEntity blockEntity = l.m_7702_(p);
            // Only a wall tile with a camouflage set delegates; the camouflage state is passed
            // with the same level, position and tint index, so the wall takes on the disguise
            // block's tint.
            if (blockEntity instanceof EtherealWall.Tile tile && tile.camouflage != null) return Minecraft.m_91087_().m_91298_().m_92577_(tile.camouflage, l, p, t);
            return -1;
        }, Content.ETHEREAL_WALL.get());
    }

    @SubscribeEvent
    public static void bakedModels(ModelEvent.ModifyBakingResult e)
    {
        // Walks every baked model, because the ethereal wall can appear under several keys.
        for (var entry : e.getModels().entrySet())
        {
            // Only the two compared parts of the key are checked, so every entry that shares
            // "jaltabex" and "ethereal_wall" is wrapped, whatever the rest of its key holds.
            if (entry.getKey().m_135827_().equals("jaltabex") && entry.getKey().m_135815_().equals("ethereal_wall"))
            {
                // The original baked model is handed to the wrapper, so the wrapper can fall back
                // on it.
                entry.setValue(new EtherealWallModel(entry.getValue()));
            }
        }
    }

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent e)
    {
        // Registrations go through enqueueWork rather than running inline in the setup event.
        e.enqueueWork(() ->
        {
            ResearchRecipeDisplay.setup();
            // The gem_cut property lets the gem's item model choose an override from whatever
            // InfusedGem.cut returns for the stack.
            ItemProperties.register(Content.INFUSED_GEM.get(), new ResourceLocation("jaltabex", "gem_cut"), (s, l, p, seed) -> InfusedGem.cut(s));
            MenuScreens.m_96206_(Content.LOCK_MENU.get(), (TileLockClient.Screen::new));
            // Each cluster item gets a cluster_type property from element 1 of its metal's
            // ClusterColors array; element 0 of the same array is used as the tint in colors().
            Metallurgy.CLUSTERS.values().forEach(i -> ItemProperties.register(i.get(), new ResourceLocation("jaltabex", "cluster_type"), (s, l, p, seed) -> ClusterColors.get(((Metallurgy.Cluster)s.m_41720_()).metal)[1]));
            MenuScreens.m_96206_(Content.EQUIPPED_POUCH_MENU.get(), EquippedPouchScreen::new);
            MenuScreens.m_96206_(Content.LABEL_MENU.get(), LabelScreen::new);
            MenuScreens.m_96206_(Content.CUTTING_MENU.get(), CuttingScreen::new);
            MenuScreens.m_96206_(Content.SPINNING_MENU.get(), SpinningScreen::new);
            MenuScreens.m_96206_(Content.BAG_MENU.get(), BagScreen::new);
            MenuScreens.m_96206_(Content.CLOAK_MENU.get(), CloakScreen::new);
            // Every cloak and every gear item gets its own Curios renderer factory, so adding an
            // entry to either map also gives it a renderer here.
            Content.CLOAKS.values().forEach(item -> CuriosRendererRegistry.register(item.get(), CloakRenderer::new));
            Content.GEAR.values().forEach(item -> CuriosRendererRegistry.register(item.get(), AccessoryRenderer::new));
        });
    }

    @SubscribeEvent
    public static void colors(RegisterColorHandlersEvent.Item e)
    {
        e.register((s, i) -> InfusedGem.color(s), Content.INFUSED_GEM.get());
        // Only tint layer 0 of a cluster is coloured, using element 0 of the metal's ClusterColors
        // array; any other layer returns -1 and keeps its texture colours.
        e.register((s, i) -> i == 0 ? ClusterColors.get(((Metallurgy.Cluster)s.m_41720_()).metal)[0] : -1, Metallurgy.CLUSTERS.values().stream().map(Supplier::get).toArray(Item[]::new));
        e.register(new DynamicFluidContainerModel.Colors(), Content.CAPSULE.get());
        // Cloaks, robes and bags all tint only layer 0, using the colour their own item class
        // reads from the stack; other layers return -1.
        Content.CLOAKS.values().forEach(item -> e.register((s, i) -> i == 0 ? ((CloakItem)s.m_41720_()).m_41121_(s) : -1, item.get()));
        e.register((s, i) -> i == 0 ? ((AdvancedRobe)s.m_41720_()).m_41121_(s) : -1, Content.ROBE_CHEST.get(), Content.ROBE_LEGS.get());
        e.register((s, i) -> i == 0 ? ((BagItem)s.m_41720_()).m_41121_(s) : -1, Content.BAG.get(), Content.VOID_BAG.get(), Content.ENDER_BAG.get(), Content.HUNGRY_BAG.get());
        // Only material keys with the cloth_ prefix get a handler, and each one is coloured by a
        // fixed aspect.
        for (var entry : Content.MATERIALS.entrySet()) if (entry.getKey().startsWith("cloth_"))
        {
            // For example, "cloth_space" maps to vacuos and "cloth_golden" to lucrum, and any
            // other cloth_ key falls to praecantatio.
            String aspect = switch (entry.getKey()) {
                case "cloth_space" -> "vacuos";
                case "cloth_golden" -> "lucrum";
                default -> "praecantatio";
            };
            // The aspect name is captured per material, but the aspect lookup and its colour are
            // fetched again on every tint call.
            e.register((s, i) -> Aspect.getAspect(aspect).getColor(), entry.getValue().get());
        }
    }


    @SubscribeEvent
    public static void layers(EntityRenderersEvent.RegisterLayerDefinitions e)
    {
        // Supplies the layer definition that WheelRenderer and ItemRenderer later bake through
        // WHEEL_LAYER.
        e.registerLayerDefinition(WHEEL_LAYER, WGClient::wheelLayer);
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers e)
    {
        // Each tile type is tied to the constructor of its renderer, which receives the provider
        // context.
        e.registerBlockEntityRenderer(Content.LOCK_TILE.get(), TileLockClient.Renderer::new);
        e.registerBlockEntityRenderer(Content.SARCOPHAGUS_TILE.get(), SarcophagusRenderer::new);
        e.registerBlockEntityRenderer(Content.TERRAFORMER_TILE.get(), TerraformRenderer::new);
        e.registerBlockEntityRenderer(Content.TERRAFORM_FOCUS_TILE.get(), TerraformRenderer.FocusRenderer::new);
        e.registerBlockEntityRenderer(Content.PUMP_TILE.get(), PumpRenderer::new);
        e.registerBlockEntityRenderer(Content.LABEL_TILE.get(), LabelRenderer::new);
        e.registerBlockEntityRenderer(Content.CUTTING_TILE.get(), CuttingRenderer::new);
        e.registerBlockEntityRenderer(Content.SPINNING_TILE.get(), WheelRenderer::new);
        e.registerBlockEntityRenderer(Content.EXTRUDER_TILE.get(), ExtruderRenderer::new);
    }

    // Gui stuff

    public static class SpinningScreen extends AbstractContainerScreen<SpinningMenu>
    {
        private static final ResourceLocation TEXTURE = new ResourceLocation("jaltabex", "textures/gui/spinningwheel.png");

        public SpinningScreen(SpinningMenu menu, Inventory inv, Component title)
        {
            super(menu, inv, title);
            // The two inherited size fields are set to 184 by 233 before the screen is laid out.
            this.f_97726_ = 184;
            this.f_97727_ = 233;
        }

        @Override
        protected void m_7286_(GuiGraphics g, float ticks, int mouseX, int mouseY)
        {
            // The lower block is drawn from texture row 144 down to screen row 144, so the
            // background's top 144 rows and bottom 90 rows line up into one 234-row image.
            LegacyGui.blit(g, TEXTURE, this.f_97735_, this.f_97736_+144, 0, 144, 184, 90);

            // The left 38 columns and the right block from column 126 are always drawn, which
            // leaves an 88-column gap between them for the progress fill.
            LegacyGui.blit(g, TEXTURE, this.f_97735_, this.f_97736_, 0, 0, 38, 144);
            LegacyGui.blit(g, TEXTURE, this.f_97735_+126, this.f_97736_, 126, 0, 48, 144);
            // The fill width is 88 times the ratio of data slot 0 to slot 1, rounded up; for
            // example 30 of 60 gives ceil(44.0) = 44. The max(1, ...) keeps a zero in slot 1 from
            // dividing by zero.
            int width = (int)Math.ceil(88.0 * this.f_97732_.data.m_6413_(0) / Math.max(1, this.f_97732_.data.m_6413_(1)));
            // Nothing is drawn at zero progress, and min caps the fill at the 88-column gap if
            // slot 0 exceeds slot 1.
            if (width > 0) LegacyGui.blit(g, TEXTURE, this.f_97735_+38, this.f_97736_, 38, 0, Math.min(88, width), 144);
        }

        /**
         * Overridden empty so the inherited title and inventory labels are not drawn on this
         * screen.
         */
        @Override
        protected void m_280003_(GuiGraphics g, int mouseX, int mouseY)
        {
            // no text
        }

        @Override
        public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float ticks)
        {
            // The call before super paints underneath the container's own rendering, and the call
            // after paints over it, so this order has to stay.
            this.m_280273_(g);
            super.m_88315_(g, mouseX, mouseY, ticks);
            this.m_280072_(g, mouseX, mouseY);
        }
    }

    public static class BagScreen extends AbstractContainerScreen<BagMenu>
    {
        /**
         * Chosen once per screen, since the menu's filter flag decides between the void bag and
         * plain bag backgrounds.
         */
        private final ResourceLocation texture;

        public BagScreen(BagMenu menu, Inventory inv, Component title)
        {
            super(menu, inv, title);
            this.f_97726_ = 176;
            this.f_97727_ = 166;
            // A menu with filter true uses voidbag.png, and any other uses bag.png.
            texture = new ResourceLocation("jaltabex", "textures/gui/"+(menu.filter ? "voidbag" : "bag")+".png");
        }

        @Override
        protected void m_7286_(GuiGraphics g, float ticks, int mouseX, int mouseY)
        {
            LegacyGui.blit(g, this.texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
        }

        @Override
        protected void m_280003_(GuiGraphics g, int mouseX, int mouseY)
        {
            // Only the inventory heading is drawn, at (4, 74) relative to the screen's origin; the
            // bag's own title is left out.
            g.m_280614_(this.f_96547_, Component.m_237115_("container.inventory"), 4, 74, 4210752, false);
        }

        @Override
        public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float ticks)
        {
            this.m_280273_(g);
            super.m_88315_(g, mouseX, mouseY, ticks);
            this.m_280072_(g, mouseX, mouseY);
        }
    }

    public static class CloakScreen extends AbstractContainerScreen<CloakMenu>
    {
        /**
         * Shared by all cloak screens, unlike BagScreen, which builds its texture per menu.
         */
        private static final ResourceLocation TEXTURE = new ResourceLocation("jaltabex", "textures/gui/bagcloak.png");

        public CloakScreen(CloakMenu m, Inventory inv, Component title)
        {
            super(m, inv, title);
            this.f_97726_ = 176;
            this.f_97727_ = 166;
        }

        @Override
        protected void m_7286_(GuiGraphics g, float ticks, int x, int y)
        {
            // Draws the full 176 by 166 background in one piece, matching the size set in the
            // constructor.
            LegacyGui.blit(g, TEXTURE, this.f_97735_, this.f_97736_, 0, 0, 176, 166);
        }

        @Override
        protected void m_280003_(GuiGraphics g, int x, int y)
        {
            g.m_280614_(this.f_96547_, Component.m_237115_("container.inventory"), 4, 74, 4210752, false);
        }

        @Override
        public void m_88315_(GuiGraphics g, int x, int y, float ticks)
        {
            this.m_280273_(g);
            super.m_88315_(g, x, y, ticks);
            this.m_280072_(g, x, y);
        }
    }

    /**
     * Builds the spinning wheel's parts on a 64 by 32 texture. The parts include legs, base, a
     * square of wheel rims and diagonals, cross pieces, support, spindle and thread.
     */
    public static LayerDefinition wheelLayer()
    {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition r = mesh.m_171576_();
        box(r, "leg1", 0, 0, 0, 0, 0, 2, 8, 2, 1, 0, 14, 0, 0);
        box(r, "leg2", 0, 0, 0, 0, 0, 2, 8, 2, -3, 0, 14, 0, 0);
        box(r, "leg3", 0, 0, 0, 0, 0, 2, 6, 2, -1, 0, 1, 0, 0);
        box(r, "base", 0, 0, 0, 0, 0, 6, 2, 16, -3, 5, 0.25f, -10, 0);
        // The four wheel bars share texture region (8,0) or (8,4) and differ only in their pivot
        // offsets, forming the rim around a common centre.
        box(r, "wheel1", 8, 0, 0, 0, 0, 1, 3, 1, -0.5f, 12, 0, 0, 0);
        box(r, "wheel2", 8, 0, 0, 0, 0, 1, 3, 1, -0.5f, 12, 6.35f, 0, 0);
        box(r, "wheel3", 8, 4, 0, 0, 0, 1, 1, 3, -0.5f, 9.9f, 2.2f, 0, 0);
        box(r, "wheel4", 8, 4, 0, 0, 0, 1, 1, 3, -0.5f, 16.1f, 2.2f, 0, 0);
        // The diagonals sit at plus or minus 45 degrees about the first rotation axis to close the
        // rim's corners.
        box(r, "diagonal1", 8, 4, 0, 0, -1.5f, 1, 1, 3, -0.5f, 15.3f, 5.6f, 45, 0);
        box(r, "diagonal2", 8, 4, 0, 0, -1.5f, 1, 1, 3, -0.5f, 11, 6.3f, -45, 0);
        box(r, "diagonal3", 8, 4, 0, 0, -1.5f, 1, 1, 3, -0.5f, 15.3f, 1.8f, -45, 0);
        box(r, "diagonal4", 8, 4, 0, 0, -1.5f, 1, 1, 3, -0.5f, 11, 1.1f, 45, 0);
        box(r, "cross1", 28, 0, 0, 13, 3.7f, 1, 6, 1, -0.5f, -2.5f, -0.5f, 0, 0);
        box(r, "cross2", 28, 8, 0, 13.6f, 3, 1, 1, 6, -0.5f, -0.5f, -2.5f, 0, 0);
        // The support is the only part with a rotation on the last axis, 15 degrees.
        box(r, "support", 36, 0, 5, 10, 3.7f, 1, 7, 2, -0.5f, -4, -1, 0, 15);
        box(r, "spindle", 28, 0, 0, 9, 13, 1, 4, 1, -0.5f, 0, -0.5f, 0, 0);
        box(r, "thread", 0, 18, 0, 11, 13, 2, 3, 2, -1, 0, -1, 0, 0);
        // 64 and 32 must match the dimensions of the wheel texture, or the UV offsets above will
        // sample the wrong pixels.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    /**
     * Adds one cube to root under the given name, with the cube placed at (x, y, z) relative to a
     * pose at (px, py, pz).
     */
    private static void box(PartDefinition root, String name, int u, int v, float x, float y, float z, int sx, int sy, int sz, float px, float py, float pz, float rx, float rz)
    {
        // Rotations are given in degrees and converted to radians here, and the middle rotation is
        // always 0.
        root.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v).m_171481_(x, y, z, sx, sy, sz), PartPose.m_171423_(px, py, pz, (float)Math.toRadians(rx), 0, (float)Math.toRadians(rz)));
    }

    public static class WheelRenderer implements BlockEntityRenderer<SpinningWheel.Tile>
    {
        private final ModelPart model;
        private static final ResourceLocation TEXTURE = new ResourceLocation("jaltabex", "textures/models/spinningwheel.png");

        public WheelRenderer(BlockEntityRendererProvider.Context c)
        {
            // Bakes the layer registered under WHEEL_LAYER once per renderer instance.
            this.model = c.m_173582_(WHEEL_LAYER);
        }

        @Override
        public void m_6922_(SpinningWheel.Tile tile, float partial, PoseStack pose, MultiBufferSource buffers, int light, int overlay)
        {
            // Only the facing value from the tile's block state is used, so animation or tile data
            // does not affect the drawn model.
            draw(this.model, tile.m_58900_().m_61143_(SpinningWheel.FACING), pose, buffers, light, overlay);
        }

        /**
         * Shared by placed blocks and the item renderer. It turns the model about Axis.f_252436_
         * for the facing and shifts it back over the block, inside a push/pop pair.
         */
        public static void draw(ModelPart model, Direction facing, PoseStack pose, MultiBufferSource buffers, int light, int overlay)
        {
            // The push here and the pop at the end keep the rotation and translation from leaking
            // into whatever renders next with the same pose stack.
            pose.m_85836_();
            switch (facing)
            {
                case NORTH:
                {
                    // After each rotation the translation is chosen separately, so the model
                    // returns to the block's space for that orientation.
                    pose.m_252781_(Axis.f_252436_.m_252977_(90));
                    pose.m_85837_(-0.5, 0, 0);
                }
                break;
                case SOUTH:
                {
                    pose.m_252781_(Axis.f_252436_.m_252977_(270));
                    pose.m_85837_(0.5, 0, -1);
                }
                break;
                case WEST:
                {
                    pose.m_252781_(Axis.f_252436_.m_252977_(180));
                    pose.m_85837_(-0.5, 0, -1);
                }
                break;
                // EAST and any other facing fall here, with no rotation and only a half-block
                // shift on the first axis.
                default:
                {
                    pose.m_85837_(0.5, 0, 0);
                }
                break;
            }
            // The texture is resolved to its render type and buffer on every draw.
            model.m_104301_(pose, buffers.m_6299_(RenderType.m_110458_(TEXTURE)), light, overlay);
            pose.m_85849_();
        }
    }

    public static class ItemRenderer extends BlockEntityWithoutLevelRenderer
    {
        /**
         * Baked lazily on first use and cleared on reload, so it is rebuilt against the current
         * model set.
         */
        private ModelPart model;

        public ItemRenderer()
        {
            super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
        }

        @Override
        public void m_6213_(ResourceManager manager)
        {
            super.m_6213_(manager);
            // Dropping the baked part here forces the next wheel render to bake it again from the
            // reloaded layers.
            this.model = null;
        }

        @Override
        public void m_108829_(ItemStack stack, ItemDisplayContext display, PoseStack pose, MultiBufferSource buffers, int light, int overlay)
        {
            // Items are checked in order, and any stack not matched by the four named items is
            // drawn as the spinning wheel, including items this renderer was not set up for.
            if (stack.m_150930_(Content.PUMP_ITEM.get())) PumpRenderer.render(Direction.NORTH, pose, buffers, light, overlay);
            else if (stack.m_150930_(Content.LABEL_ITEM.get())) LabelRenderer.draw(null, Direction.NORTH, pose, buffers, light, overlay);
            else if (stack.m_150930_(Content.CUTTING_ITEM.get())) CuttingRenderer.draw(null, Direction.NORTH, pose, buffers, light, overlay);
            else if (stack.m_150930_(Content.EXTRUDER_ITEM.get())) ExtruderRenderer.draw(Direction.NORTH, 0, true, pose, buffers, light, overlay);
            else
            {
                // Bakes through the Minecraft instance's model set rather than a renderer context,
                // since items have no block entity provider.
                if (this.model == null) this.model = Minecraft.m_91087_().m_167973_().m_171103_(WHEEL_LAYER);
                // EAST selects the default case in draw, so the item shows the wheel with no
                // rotation.
                WheelRenderer.draw(this.model, Direction.EAST, pose, buffers, light, overlay);
            }
        }
    }
}
