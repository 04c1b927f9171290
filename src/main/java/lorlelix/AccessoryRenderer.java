/*
 * Draws shoulder and vambrace gear worn in curio slots as a pair of cubes that follow the wearer's
 * arms. render returns early for hidden stacks, and also when Botania is loaded and its cosmetic
 * renderer reports that it drew. Otherwise it takes a model from a cache keyed by gear kind and
 * chest-slot state, building it with make on first use. It then copies the arm poses from the
 * parent humanoid model and draws with a texture chosen by the kind's suffix.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public class AccessoryRenderer implements ICurioRenderer {
    /**
     * Each distinct key is built once by make and reused for the life of this renderer.
     */
    private final Map<String, ModelPart> models = new HashMap<>();

    // Builds a pair of arm cubes; the "_unarmored" suffix selects a tighter fit when no chestplate is worn.
    private static ModelPart make(String kind) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        boolean unarmored = kind.endsWith("_unarmored");
        // The suffix is stripped first, so the rules below see only the base kind.
        kind = kind.replace("_unarmored", "");
        boolean shoulders = kind.startsWith("shoulders");
        // Texture column: 40 for shoulders_knockback, vambrace_strength or any *_base kind, else
        // 24. For example, "vambrace_strength_unarmored" becomes "vambrace_strength", giving u 40,
        // v 24 and y 7.
        int u = kind.equals("shoulders_knockback") || kind.equals("vambrace_strength") || kind.endsWith("_base") ? 40 : 24;
        int v = shoulders ? 16 : 24;
        // Vambraces are shifted 7 units down the arm, while shoulders sit at the top.
        int y = shoulders ? 0 : 7;
        // Only shoulders react to armor, growing by 1.125 over a chestplate and .5 without one.
        // Vambraces always grow by .125.
        CubeDeformation deform = new CubeDeformation(shoulders ? unarmored ? .5F : 1.125F : .125F);
        root.m_171599_("right", CubeListBuilder.m_171558_().m_171514_(u, v).m_171488_(-3, -2 + y, -2, 4, 4, 4, deform), PartPose.m_171419_(-5, 2, 0));
        // Same texture area as the right cube, with the extra m_171480_ call. The x offset of -1
        // instead of -3 mirrors the right cube's placement about the arm.
        root.m_171599_("left", CubeListBuilder.m_171558_().m_171514_(u, v).m_171480_().m_171488_(-1, -2 + y, -2, 4, 4, 4, deform), PartPose.m_171419_(5, 2, 0));
        // The UV values above are in a 64x32 texture.
        return LayerDefinition.m_171565_(mesh, 64, 32).m_171564_();
    }

    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slot, PoseStack poses, RenderLayerParent<T, M> renderer, MultiBufferSource buffer, int light, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Checked before the Botania path, so a hidden stack draws nothing at all.
        if (WGMagicClient.hidden(stack, slot.entity()))
            return;

        // The mod check guards the call into BotaniaCosmeticRenderer. When it returns true, the
        // default cubes are skipped.
        if (ModList.get().isLoaded("botania") && BotaniaCosmeticRenderer.render(stack, slot, poses, renderer, buffer, light, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch))
            return;

        // Non-humanoid parent models, and gear of other kinds, draw nothing here.
        if (renderer.m_7200_() instanceof HumanoidModel<?> human && stack.m_41720_() instanceof WGAccessories.Gear gear && (gear.kind.startsWith("shoulders") || gear.kind.startsWith("vambrace"))) {
            // For example, "shoulders_knockback" with an empty chest-slot stack gives the key
            // "shoulders_knockback_unarmored".
            ModelPart model = models.computeIfAbsent(gear.kind + (slot.entity().m_6844_(EquipmentSlot.CHEST).m_41619_() ? "_unarmored" : ""), AccessoryRenderer::make);
            // Poses are copied every frame before drawing, so the cubes follow the current arm
            // animation.
            model.m_171324_("right").m_104315_(human.f_102811_);
            model.m_171324_("left").m_104315_(human.f_102812_);
            // *_base kinds use the tg texture, and all others use the magicalbaubles texture, both
            // under the jaltabex namespace.
            model.m_104301_(poses, buffer.m_6299_(RenderType.m_110458_(new ResourceLocation("jaltabex", gear.kind.endsWith("_base") ? "textures/tg/tgtextures.png" : "textures/models/magicalbaubles.png"))), light, OverlayTexture.f_118083_);
        }
    }
}
