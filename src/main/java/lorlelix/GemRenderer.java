/*
 * Draws a gem item from triangles read out of an OBJ resource. load parses the file once into
 * triangle lists keyed by object or group name and keeps them in a static cache, which clear and
 * the resource-manager override empty. m_108829_ picks a group by the stack's cut, sets up the
 * pose for the display context and hands the triangles to draw, which sends every vertex through
 * put.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.slf4j.LoggerFactory;

public class GemRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Shared by every instance; null means not loaded yet, and a failed read still stores whatever
     * was parsed before the failure.
     */
    private static Map<String, List<Triangle>> model;
    public record Triangle(Vec3 a, Vec3 b, Vec3 c, Vec3 normal) {}

    private static final ResourceLocation OBJ = new ResourceLocation("jaltabex", "models/gems.obj");
    private static final ResourceLocation WHITE = new ResourceLocation("jaltabex", "textures/models/white.png");

    public GemRenderer() { super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_()); }

    public static void clear() { model = null; }

    public static Map<String, List<Triangle>> load() {
        if (model != null) return model;
        Map<String, List<Triangle>> grouped = new HashMap<>();
        List<Vec3> vertices = new ArrayList<>();
        // Faces that come before any o or g line are filed under this initial name.
        String current = "";
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(Minecraft.m_91087_().m_91098_().m_215595_(OBJ), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] part = line.trim().split("\\s+");
                // Skips blank lines and single-token lines; a v line with fewer than four tokens
                // still throws, which the catch below handles.
                if (part.length < 2) continue;
                switch (part[0]) {
                    case "v" -> vertices.add(new Vec3(Double.parseDouble(part[1]), Double.parseDouble(part[2]), Double.parseDouble(part[3])));
                    // The assignment inside the call sends later faces to this group; an existing
                    // group is reused, so a repeated name appends to it.
                    case "o", "g" -> grouped.computeIfAbsent(current = part[1], key -> new ArrayList<>());
                    case "f" -> {
                        List<Triangle> target = grouped.computeIfAbsent(current, key -> new ArrayList<>());
                        Vec3 first = vertex(vertices, part[1]);
                        // Fan triangulation: n indices give n-2 triangles, e.g. f 1 2 3 4 yields
                        // (1,2,3) and (1,3,4), all sharing the first vertex.
                        for (int i = 2; i < part.length - 1; i++) {
                            Vec3 second = vertex(vertices, part[i]);
                            Vec3 third = vertex(vertices, part[i + 1]);
                            target.add(new Triangle(first, second, third, second.m_82546_(first).m_82537_(third.m_82546_(first)).m_82541_()));
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException exception) {
            // Any parse or index error ends reading early; the partial map is still cached below,
            // so the file is not read again until clear runs.
            LoggerFactory.getLogger("JaltaBex").error("Cannot read external gemstone model", exception);
        }
        model = grouped;
        return model;
    }

    // OBJ indices are 1-based; negative ones count back from the last vertex read
    private static Vec3 vertex(List<Vec3> vertices, String token) {
        // Only the part before the first slash counts, so 5/2/7 uses vertex 5; with 10 vertices
        // read, 3 maps to slot 2 and -1 to slot 9, while 0 fails and is caught in load.
        int index = Integer.parseInt(token.split("/")[0]);
        return vertices.get(index > 0 ? index - 1 : vertices.size() + index);
    }

    @Override
    public void m_6213_(ResourceManager manager) {
        super.m_6213_(manager);
        // Dropping the cache after the superclass call makes the next load reread the file from
        // the current resources.
        clear();
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext display, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        pose.m_85836_();
        pose.m_85837_(0.5D, 0.4D, 0.5D);
        pose.m_252781_(Axis.f_252436_.m_252977_(90.0F));
        pose.m_252781_(Axis.f_252403_.m_252977_(22.5F));
        // Contexts without a case keep only the shared transforms above.
        switch (display) {
            case GUI -> {
                pose.m_85841_(2.5F, 2.5F, 2.5F);
                pose.m_252781_(Axis.f_252403_.m_252977_(180.0F));
                pose.m_85837_(-0.025D, -0.14D, 0.2D);
            }
            case GROUND -> pose.m_85841_(2.0F, 2.0F, 2.0F);
            case FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND -> {
                pose.m_85841_(1.0F, 1.0F, -1.0F);
                pose.m_85837_(0.75D, 0.0625D, 0.0D);
            }
            case THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND -> {
                pose.m_85841_(1.5F, 1.5F, 1.5F);
                pose.m_85837_(0.3125D, 0.0D, 0.0D);
                pose.m_252781_(Axis.f_252403_.m_252977_(15.0F));
                pose.m_252781_(Axis.f_252529_.m_252977_(5.0F));
            }
        }
        // Cut 0 selects the point-cut group and any other value the oval one; a group absent from
        // the file yields an empty list and draws nothing.
        String cut = InfusedGem.cut(stack) == 0 ? "PointCut_00" : "OvalCut_04";
        List<Triangle> triangles = load().getOrDefault(cut, List.of());
        int color = InfusedGem.color(stack);
        // First pass in the stack's color at alpha 0.9375.
        draw(triangles, pose, buffers.m_6299_(RenderType.m_110473_(WHITE)), light, overlay, color, 0.9375F);
        if (display != ItemDisplayContext.GUI) {
            // The inner m_85836_/m_85849_ pair confines this pass's extra transforms, so the third
            // pass uses the same pose as the first.
            pose.m_85836_();
            pose.m_85841_(0.875F, 0.875F, 0.875F);
            pose.m_85837_(0.0D, 0.015625D, 0.0D);
            // Fixed light value and white color, independent of the light and color passed in.
            draw(triangles, pose, buffers.m_6299_(RenderType.m_110488_(WHITE)), 0x00F000F0, overlay, 0x00FFFFFF, 1.0F);
            pose.m_85849_();
        }
        // Third pass only when m_41790_ is true, again in white.
        if (stack.m_41790_())
            draw(triangles, pose, buffers.m_6299_(RenderType.m_110499_()), light, overlay, 0x00FFFFFF, 1.0F);
        pose.m_85849_();
    }

    private static void draw(List<Triangle> triangles, PoseStack p, VertexConsumer out, int light, int overlay, int color, float alpha) {
        // Each triangle goes out as four vertices, the last repeating c, with UV corners (0,0),
        // (1,0), (1,1), (1,1).
        for (Triangle t : triangles) {
            put(out, p, t.a, t.normal, color, alpha, light, overlay, 0, 0);
            put(out, p, t.b, t.normal, color, alpha, light, overlay, 1, 0);
            put(out, p, t.c, t.normal, color, alpha, light, overlay, 1, 1);
            put(out, p, t.c, t.normal, color, alpha, light, overlay, 1, 1);
        }
    }

    private static void put(VertexConsumer out, PoseStack p, Vec3 v, Vec3 normal, int rgb, float alpha, int light, int overlay, float u, float texv) {
        // Color channels come from bits 16-23, 8-15 and 0-7, so 0x3366CC gives 0.2, 0.4, 0.8;
        // higher bits are ignored and alpha is passed separately.
        out.m_252986_(p.m_85850_().m_252922_(), (float) v.f_82479_, (float) v.f_82480_, (float) v.f_82481_)
                .m_85950_(((rgb >> 16) & 255) / 255.0F, ((rgb >> 8) & 255) / 255.0F, (rgb & 255) / 255.0F, alpha)
                .m_7421_(u, texv).m_86008_(overlay).m_85969_(light)
                .m_252939_(p.m_85850_().m_252943_(), (float) normal.f_82479_, (float) normal.f_82480_, (float) normal.f_82481_).m_5752_();
    }
}
