/*
 * Builds a robe model with a hood, sleeves, skirt pieces and side panels on top of the humanoid
 * mesh, and hands out one shared instance of it. layer() starts from the base humanoid mesh and
 * adds extra cubes through detail(); the constructor builds its parts from that layer. prepare()
 * creates the shared instance on first use. On every call it brings that instance in line with the
 * caller's model and sets which head parts show, based on what the entity wears on its head.
 */
package lorlelix;

import java.util.Locale;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class RobeModel extends HumanoidModel<LivingEntity> {

    /**
     * Set by the first prepare() call and reused after that. Each call overwrites its state, so a
     * returned model reflects only the most recent call.
     */
    private static RobeModel cached;

    public RobeModel() {
        // layer() rebuilds the whole definition each time a RobeModel is constructed, but
        // prepare() constructs one only while cached is null.
        super(layer().m_171564_());
    }

    /**
     * Always returns the same cached instance, never the model passed in.
     */
    public static HumanoidModel<?> prepare(LivingEntity player, HumanoidModel<?> model) {
        if (cached == null) {
            cached = new RobeModel();
        }
        RobeModel robe = cached;

        // Each of these seven parts receives the field of the same name from the incoming model,
        // so the cached robe stays in step with the model it replaces.
        robe.f_102808_.m_104315_(model.f_102808_);
        robe.f_102809_.m_104315_(model.f_102809_);
        robe.f_102810_.m_104315_(model.f_102810_);
        robe.f_102811_.m_104315_(model.f_102811_);
        robe.f_102812_.m_104315_(model.f_102812_);
        robe.f_102813_.m_104315_(model.f_102813_);
        robe.f_102814_.m_104315_(model.f_102814_);

        // These three fields are copied as plain values rather than through a part method.
        robe.f_102610_ = model.f_102610_;
        robe.f_102817_ = model.f_102817_;
        robe.f_102609_ = model.f_102609_;

        // f_102809_ is hidden on every call, whatever the head slot holds.
        robe.f_102809_.f_104207_ = false;

        // The hood is shown only with an empty head slot or with goggles/glasses worn.
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        // Lower-casing with Locale.ROOT makes the match independent of the system locale, so a key
        // containing "Goggles" still matches "goggles".
        String key = head.m_41778_().toLowerCase(Locale.ROOT);
        robe.f_102808_.f_104207_ = (head.m_41619_() || key.contains("goggles") || key.contains("glasses"));

        return robe;
    }

    public static LayerDefinition layer() {
        // The base humanoid mesh gets a deformation of 0.5 applied to it.
        MeshDefinition mesh = m_170681_(new CubeDeformation(0.5F), 0.0F);
        PartDefinition root = mesh.m_171576_();

        // Both arms are redefined as 4×11×4 boxes at texture 40,16. The left box starts at x=-1
        // instead of -3, and its pivot sits at x=+5, mirroring the right arm.
        PartDefinition rightArm = root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        PartDefinition leftArm = root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_().m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 11.0F, 4.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        detail(rightArm, "sleeve1", 40, 32, -2.5F, 4.2F, 2.0F, 3.0F, 5.0F, 1.0F, 0.25F, 0.0F, 0.0F);
        detail(rightArm, "sleeve2", 48, 32, -2.0F, 6.4F, 2.0F, 2.0F, 3.0F, 1.0F, 0.25F, 0.125F, 0.0F);
        detail(leftArm, "sleeve1", 40, 32, -0.5F, 4.2F, 2.0F, 3.0F, 5.0F, 1.0F, 0.25F, 0.0F, 0.0F);
        detail(leftArm, "sleeve2", 48, 32, 0.0F, 6.4F, 2.0F, 2.0F, 3.0F, 1.0F, 0.25F, 0.125F, 0.0F);

        // Head, legs and body are looked up from the base mesh by name. The details therefore
        // attach as children and move with those parts.
        PartDefinition head = root.m_171597_("head");
        detail(head, "hood1", 32, 0, -4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 7.0F, 1.0F, 0.0F, 0.0F);
        detail(head, "hood2", 64, 0, -4.0F, -7.8F, 3.0F, 8.0F, 6.0F, 2.0F, 0.5F, -0.0875F, 0.0F);
        detail(head, "hood3", 64, 8, -3.0F, -7.5F, 5.0F, 6.0F, 6.0F, 1.0F, 0.25F, -0.125F, 0.0F);

        PartDefinition rightLeg = root.m_171597_("right_leg");
        PartDefinition leftLeg = root.m_171597_("left_leg");
        PartDefinition body = root.m_171597_("body");
        detail(rightLeg, "skirt1", 4, 32, -0.5F, 0.0F, 1.4F, 2.0F, 8.0F, 1.0F, 0.25F, 0.125F, 0.0F);
        detail(rightLeg, "skirt2", 0, 32, -2.0F, 0.0F, 1.4F, 1.0F, 7.0F, 1.0F, 0.25F, 0.125F, 0.0F);
        detail(leftLeg, "skirt1", 4, 32, -1.5F, 0.0F, 1.4F, 2.0F, 8.0F, 1.0F, 0.25F, 0.125F, 0.0F);
        detail(leftLeg, "skirt2", 0, 32, 1.0F, 0.0F, 1.4F, 1.0F, 7.0F, 1.0F, 0.25F, 0.125F, 0.0F);
        detail(body, "side1", 10, 32, -2.0F, 12.5F, -2.0F, 1.0F, 6.0F, 4.0F, 0.25F, 0.0F, 0.1875F);
        detail(body, "side2", 10, 32, -4.3F, 11.0F, -2.0F, 1.0F, 1.0F, 4.0F, 0.25F, 0.0F, 0.0F);
        detail(body, "side3", 10, 32, 1.0F, 12.5F, -2.0F, 1.0F, 6.0F, 4.0F, 0.25F, 0.0F, -0.1875F);
        detail(body, "side4", 10, 32, 3.3F, 11.0F, -2.0F, 1.0F, 1.0F, 4.0F, 0.25F, 0.0F, 0.0F);
        detail(body, "back", 64, 8, -3.0F, 4.0F, 1.0F, 6.0F, 8.0F, 1.0F, 0.25F, 0.0F, 0.0F);

        // The texture size of 128×64 is large enough for the hood pieces at u=64.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    /**
     * Each detail adds one child cube with the given texture offset, origin, size and grow. rx and
     * rz go into the pose, with 0 in its middle slot.
     */
    private static void detail(PartDefinition part, String name, int u, int v, float x, float y, float z, float sx, float sy, float sz, float grow, float rx, float rz) {
        part.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v).m_171488_(x, y, z, sx, sy, sz, new CubeDeformation(grow)), PartPose.m_171430_(rx, 0.0F, rz));
    }

}
