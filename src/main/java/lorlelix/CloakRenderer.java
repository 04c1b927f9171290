/*
 * Draws a worn cloak on a humanoid model through the Curios renderer hook, unless
 * WGMagicClient.hidden applies or a loaded Botania handler draws it. render picks a texture and
 * tint from the CloakItem, pushes the pose and anchors it, then calls cloak for a hooded shell
 * built from CIRCLE and DIVIDER, or kama for skirt panels and a belt. Both emit faces through
 * quad. WGConfig.CLOAK_ANIMATION mode 1 tilts the cloak with the legs; mode 2 stretches it front
 * to back.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public class CloakRenderer implements ICurioRenderer {
    //constants
    private static final double[] CIRCLE = new double[]{0.5, 0.49039, 0.46194, 0.41573, 0.35355, 0.27779, 0.19134, 0.09755, 0.0, -0.09755, -0.19134, -0.27779, -0.35355, -0.41573, -0.46194, -0.49039, -0.5, -0.49039, -0.46194, -0.41573, -0.35355, -0.27779, -0.19134, -0.09755, 0.0, 0.09755, 0.19134, 0.27779, 0.35355, 0.41573, 0.46194, 0.49039};
    /**
     * One radius factor per hood row j from 0 to 7, rising from 0.3 to 1.1 so later rows flare
     * outward.
     */
    private static final double[] DIVIDER = new double[]{0.3, 0.725, 0.75, 0.8, 0.825, 0.9, 1.0, 1.1};

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext context, PoseStack pose, RenderLayerParent<T, M> renderer, MultiBufferSource buffers, int light, float limb, float amount, float partial, float age, float headYaw, float pitch) {
        if (WGMagicClient.hidden(stack, context.entity())) {
            return;
        }
        //hand off to botania
        if (ModList.get().isLoaded("botania") && BotaniaCosmeticRenderer.render(stack, context, pose, renderer, buffers, light, limb, amount, partial, age, headYaw, pitch)) {
            return;
        }

        if (renderer.m_7200_() instanceof HumanoidModel<?> human && stack.m_41720_() instanceof CloakItem item) {
            //fade and drop the dye when invisible
            int color = item.m_41121_(stack);
            float alpha = context.entity().m_21023_(MobEffects.f_19609_) ? 0.1001f : 1.0f;
            if (alpha < 1.0f) {
                color = 0xffffff;
            }
            String variant = item.kind.equals("wolf") ? "wolf" : item.kind.equals("raven") ? "raven" : "";
            // kind "plain" uses textures/tg/cloak.png; "wolf" gives textures/models/cloakwolf.png,
            // "raven" cloakraven.png, and any other kind textures/models/cloak.png.
            ResourceLocation texture = new ResourceLocation("jaltabex", item.kind.equals("plain") ? "textures/tg/cloak.png" : "textures/models/cloak" + variant + ".png");
            // Every transform below lands on this pushed entry, which is popped after drawing so
            // the parent renderer's pose is left as it was.
            pose.m_85836_();
            //kama only drops when crouching, the cloak follows the body
            if (item.kama) {
                if (human.f_102817_) {
                    pose.m_85837_(0, 0.2, 0);
                }
            } else {
                human.f_102810_.m_104299_(pose);
            }
            //tilt with the legs when cloak animation mode is 1
            if (!item.kama && WGConfig.CLOAK_ANIMATION.get() == 1) {
                if (human.f_102814_.f_104203_ > 0) {
                    // Each leg tilts only when its rotation is positive, by 15% of it: rotations
                    // 0.4 and -0.4 give a tilt of 0.06.
                    pose.m_252781_(Axis.f_252529_.m_252961_(human.f_102814_.f_104203_ * 0.15f));
                }
                if (human.f_102813_.f_104203_ > 0) {
                    pose.m_252781_(Axis.f_252529_.m_252961_(human.f_102813_.f_104203_ * 0.15f));
                }
            }
            //move to the shoulders
            pose.m_85837_(0, 1.45, 0);
            //flip vertically
            pose.m_85841_(1.0f, -1.0f, 1.0f);
            VertexConsumer out = buffers.m_6299_(RenderType.m_110473_(texture));

            //draw model
            if (item.kama) {
                kama(pose, out, buffers, light, color, alpha, human, context.entity().m_20142_());
            } else {
                cloak(pose, out, light, color, alpha, human);
            }

            //all done
            pose.m_85849_();
        }
    }

    /**
     * Sweeps 16 columns and 8 rows, one quad per cell; each row's top edge reuses the previous
     * row's bottom edge kept in prevX0 to prevZ1, so rows stay joined.
     */
    private static void cloak(PoseStack pose, VertexConsumer vertex, int light, int color, float alpha, HumanoidModel<?> human) {
        double prevX0 = CIRCLE[0];
        double prevX1 = CIRCLE[1];
        double prevZ0 = CIRCLE[24];
        double prevZ1 = CIRCLE[25];

        //calculate angle
        double angle = Math.toDegrees(Math.max(human.f_102814_.f_104203_, human.f_102813_.f_104203_));
        // angle is the larger leg rotation in degrees; in mode 2 at 45 degrees stretch is 1 + 0.3
        // * 45 / 90 = 1.15, and it stays 1 at or below one degree.
        double stretch = WGConfig.CLOAK_ANIMATION.get() == 2 && angle > 1 ? (1 + 0.3 * angle / 90) : 1;

        //render layers
        for (int i = 0; i < 16; i++) {
            int a = i;
            int b = (i + 1);
            // z is read 24 entries ahead, wrapped into 0 to 31: i = 8 gives c = 0 and d = 1, i = 7
            // gives c = 31 and d = 0.
            int c = (i + 24);
            if (c > 31) {
                c -= 32;
            }
            int d = (c + 1);
            if (d > 31) {
                d -= 32;
            }

            //render rows
            for (int j = 0; j < 8; j++) {
                // Heights fall as CIRCLE[j] falls: j = 0 gives 0.25 * 7 = 1.75, and the last row's
                // h1 uses CIRCLE[8] = 0.
                double h0 = (CIRCLE[j] * CIRCLE[j]) * 7;
                double h1 = (CIRCLE[j + 1] * CIRCLE[j + 1]) * 7;
                //calculate scale with prepared list
                double x0 = CIRCLE[a] * 1.5 * DIVIDER[j];
                double x1 = CIRCLE[b] * 1.5 * DIVIDER[j];
                double z0 = CIRCLE[c] * 1.5 * DIVIDER[j];
                double z1 = CIRCLE[d] * 1.5 * DIVIDER[j];

                //scale the hood
                if (j == 2) {
                    // Equals row 1's scaled h1, so rows 1 and 2 share an edge height.
                    h0 *= 0.975;
                }
                if (j == 1) {
                    h1 *= 0.975;
                    // Equals row 0's h1, which is also scaled by 0.9, keeping rows 0 and 1 joined.
                    h0 *= 0.9;
                }
                //collapse the first row to a point
                if (j == 0) {
                    // Because these zeros are stored as the prev values, row 1 also starts at the
                    // centre and opens out to DIVIDER[1] = 0.725.
                    z1 = z0 = x1 = x0 = prevZ1 = prevZ0 = prevX1 = prevX0 = 0;
                    h0 *= 0.9;
                    h1 *= 0.9;
                }

                //scale by animation
                z0 *= stretch;
                z1 *= stretch;

                //emit vertexes in groups
                quad(pose, vertex, light, color, alpha, 0, 1, 0, new double[][]{
                        {prevX0, h0, prevZ0, (double) i / 16, (double) j / 8},
                        {x0, h1, z0, (double) i / 16, (double) (j + 1) / 8},
                        {x1, h1, z1, (double) (i + 1) / 16, (double) (j + 1) / 8},
                        {prevX1, h0, prevZ1, (double) (i + 1) / 16, (double) j / 8}
                });

                //store
                prevX0 = x0;
                prevX1 = x1;
                prevZ0 = z0;
                prevZ1 = z1;
            }
        }
    }
    /**
     * Draws six skirt panels, two thin seam panels at x = 0.0376 and -0.0376, and a four-sided
     * belt on its own texture; ap is the top edge height, h the panel length and w the padding
     * past the body box.
     */
    private static void kama(PoseStack pose, VertexConsumer vertex, MultiBufferSource buffers, int light, int color, float alpha, HumanoidModel<?> human, boolean sprint) {
        double ap = 13.0 / 16;
        double h = 9.0 / 16;
        double w = 0.038;

        //lift the front with the leg swing
        double limit = sprint ? 60 : 70;
        // l follows f_102814_ and r follows f_102813_ as a share of limit degrees times 0.4375: a
        // 35 degree swing while walking gives 35 / 70 * 0.4375 = 0.21875 and dl = 0.46875.
        // Negative swings give 0; swings past limit are not capped.
        double l = Math.max(0, Math.toDegrees(human.f_102814_.f_104203_) / limit) * 0.4375;
        double r = Math.max(0, Math.toDegrees(human.f_102813_.f_104203_) / limit) * 0.4375;
        double dl = 0.25 + l;
        double dr = 0.25 + r;

        //right side
        quad(pose, vertex, light, color, alpha, 1, 0, 0, new double[][]{
                {28d / 64, ap - h + 0.1, -2d / 16, 0, 1},
                {4d / 16 + w, ap, -2d / 16, 0, 0},
                {4d / 16 + w, ap, 2d / 16 + w, 16d / 64, 0},
                {24d / 64, ap - h + l, dl, 16d / 64, 1}
        });
        //front, right half
        quad(pose, vertex, light, color, alpha, 0, 0, 1, new double[][]{
                {24d / 64, ap - h + l, dl, 16d / 64, 1},
                {0.0, ap - h - 0.1 + l, dl, 33d / 64, 1},
                {-2d / 64, ap, 2d / 16 + w, 33d / 64, 0},
                {4d / 16 + w, ap, 2d / 16 + w, 16d / 64, 0}
        });
        //center seam
        quad(pose, vertex, light, color, alpha, 0, 0, 1, new double[][]{
                {-0.0376, ap - h + r, dr, 33d / 64, 1},
                {-0.0376, ap, 2d / 16 + w, 33d / 64, 0},
                {-0.0376, ap, 2d / 16 + w, 31d / 64, 0},
                {-0.0376, ap - h + l, dl, 31d / 64, 1}
        });
        // Mirrors the previous seam; each seam runs from the r edge to the l edge, covering the
        // gap when the legs differ.
        quad(pose, vertex, light, color, alpha, 0, 0, 1, new double[][]{
                {0.0376, ap - h + r, dr, 33d / 64, 1},
                {0.0376, ap, 2d / 16 + w, 33d / 64, 0},
                {0.0376, ap, 2d / 16 + w, 31d / 64, 0},
                {0.0376, ap - h + l, dl, 31d / 64, 1}
        });
        //front, left half
        quad(pose, vertex, light, color, alpha, 0, 0, 1, new double[][]{
                {-24d / 64, ap - h + r, dr, 48d / 64, 1},
                {-4d / 16 - w, ap, 2d / 16 + w, 48d / 64, 0},
                {2d / 64, ap, 2d / 16 + w, 31d / 64, 0},
                {0.0, ap - h - 0.1 + r, dr, 31d / 64, 1}
        });
        //left side
        quad(pose, vertex, light, color, alpha, -1, 0, 0, new double[][]{
                {-24d / 64, ap - h + r, dr, 48d / 64, 1},
                {-4d / 16 - w, ap, 2d / 16 + w, 48d / 64, 0},
                {-4d / 16 - w, ap, -2d / 16, 1.0, 0},
                {-28d / 64, ap - h + 0.1, -2d / 16, 1.0, 1}
        });

        //switch to the belt texture
        vertex = buffers.m_6299_(RenderType.m_110473_(new ResourceLocation("jaltabex", "textures/models/magicalbaubles.png")));

        //belt corners
        double[][] corners = new double[][]{
                {-4d / 16 - w, 2d / 16 + w},
                {-4d / 16 - w, -2d / 16 - w},
                {4d / 16 + w, -2d / 16 - w},
                {4d / 16 + w, 2d / 16 + w}
        };
        // Belt side i spans uv[i] to uv[i + 1] in u and 0.875 to 1 in v; side 2 runs from 3/16 to
        // 4/16.
        double[] uv = new double[]{0, 1d / 16, 3d / 16, 4d / 16, 6d / 16};

        for (int i = 0; i < 4; i++) {
            double[] a0 = corners[i];
            double[] a1 = corners[(i + 1) % 4];
            // Side i runs from corner i to corner (i + 1) % 4 with normals -x, -z, +x, +z for i =
            // 0 to 3; the colour is fixed to white while alpha still applies.
            quad(pose, vertex, light, 0xffffff, alpha, i == 0 ? -1 : i == 2 ? 1 : 0, 0, i == 1 ? -1 : i == 3 ? 1 : 0, new double[][]{
                    {a0[0], ap - 2d / 16, a0[1], uv[i], 1},
                    {a0[0], ap + 2d / 16, a0[1], uv[i], 0.875},
                    {a1[0], ap + 2d / 16, a1[1], uv[i + 1], 0.875},
                    {a1[0], ap - 2d / 16, a1[1], uv[i + 1], 1}
            });
        }
    }
    /**
     * Each points entry is x, y, z, u, v; position and normal both pass through the current pose
     * entry, and color 0x336699 becomes channels 0.2, 0.4 and 0.6 plus alpha.
     */
    private static void quad(PoseStack pose, VertexConsumer vertex, int light, int color, float alpha, float nx, float ny, float nz, double[][] points) {
        for (double[] a : points) {
            vertex
                    .m_252986_(pose.m_85850_().m_252922_(), (float) a[0], (float) a[1], (float) a[2])
                    .m_85950_((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, alpha)
                    .m_7421_((float) a[3], (float) a[4])
                    .m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(light)
                    .m_252939_(pose.m_85850_().m_252943_(), nx, ny, nz)
                    .m_5752_();
        }
    }
}
