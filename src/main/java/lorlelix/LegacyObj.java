/*
 * Parses Wavefront OBJ models into named groups of triangles and writes those triangles to a
 * vertex consumer. get() loads each model once and keeps it in a static map until clear() is
 * called. Polygons are split into triangle fans at parse time, and each triangle stores one
 * normal. draw() then streams a chosen group's triangles with the caller's pose, light, overlay
 * and colour.
 */
package lorlelix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.slf4j.LoggerFactory;

/** Minimal Wavefront OBJ parser and vertex writer. */
public class LegacyObj {
	public record Point(Vec3 xyz, float u, float v) {
	}

	public record Face(Point a, Point b, Point c, Vec3 normal) {
	}

	/**
	 * This plain HashMap is shared by all callers and is emptied only by clear(), which is what
	 * forces models to be read again.
	 */
	private static final Map<ResourceLocation, LegacyObj> CACHE = new HashMap<>();
	/**
	 * A LinkedHashMap keeps groups in file order. Faces that appear before any "g" or "o" line are
	 * stored under the empty name.
	 */
	private final Map<String, List<Face>> parts = new LinkedHashMap<>();

	public static void clear() {
		CACHE.clear();
	}

	public static LegacyObj get(ResourceLocation path) {
		return CACHE.computeIfAbsent(path, LegacyObj::new);
	}

	/**
	 * On a read or parse error the problem is logged and the model keeps whatever faces were
	 * parsed before the error. A missing model therefore draws nothing instead of failing.
	 */
	private LegacyObj(ResourceLocation path) {
		ArrayList<Vec3> vertices = new ArrayList<>();
		ArrayList<float[]> uvs = new ArrayList<>();
		String part = "";
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				Minecraft.m_91087_().m_91098_().m_215595_(path), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// A blank line splits to a single empty token and is skipped by the length check.
				String[] tokens = line.trim().split("\\s+");
				if (tokens.length < 2)
					continue;
				switch (tokens[0]) {
					case "v" -> vertices.add(new Vec3(Double.parseDouble(tokens[1]),
							Double.parseDouble(tokens[2]), Double.parseDouble(tokens[3])));
					// The v coordinate is stored flipped, so 0.25 in the file becomes 0.75.
					case "vt" -> uvs.add(new float[]{Float.parseFloat(tokens[1]),
							1 - Float.parseFloat(tokens[2])});
					case "g", "o" -> part = tokens[1];
					// A polygon is fanned from its first point: "f 1 2 3 4" yields the triangles
					// (1,2,3) and (1,3,4). A face with fewer than three points adds no triangles.
					case "f" -> {
						List<Face> list = parts.computeIfAbsent(part, key -> new ArrayList<>());
						Point a = point(vertices, uvs, tokens[1]);
						for (int i = 2; i < tokens.length - 1; i++) {
							Point b = point(vertices, uvs, tokens[i]);
							Point c = point(vertices, uvs, tokens[i + 1]);
							// The normal is computed once per triangle from a, b and c, and all
							// three vertices share it.
							Vec3 normal = b.xyz.m_82546_(a.xyz).m_82537_(c.xyz.m_82546_(a.xyz)).m_82541_();
							list.add(new Face(a, b, c, normal));
						}
					}
				}
			}
		} catch (IOException | RuntimeException exception) {
			LoggerFactory.getLogger("JaltaBex").error(
					"Cannot read original external model {}", path, exception);
		}
	}

	/**
	 * OBJ indices are 1-based, and negative ones count back from the end of the list. For example,
	 * "3" maps to 2, and "-1" with 10 entries maps to 9.
	 */
	private static int index(String value, int size) {
		int index = Integer.parseInt(value);
		return index > 0 ? index - 1 : size + index;
	}

	/**
	 * For the tokens "3/5/2", "3//2" and "3", the vertex is always the first field. Texture
	 * coordinates come from the second field when it is present, and default to (0, 0) otherwise.
	 */
	private static Point point(List<Vec3> vertices, List<float[]> uvs, String token) {
		String[] indices = token.split("/");
		float[] uv = indices.length > 1 && !indices[1].isEmpty()
				? uvs.get(index(indices[1], uvs.size())) : new float[]{0, 0};
		return new Point(vertices.get(index(indices[0], vertices.size())), uv[0], uv[1]);
	}

	/**
	 * An unknown group name draws nothing. Each triangle is sent as four vertices, with c
	 * repeated, so the consumer always receives vertices in groups of four.
	 */
	public void draw(String part, PoseStack pose, VertexConsumer out, int light, int overlay, int rgb, float alpha) {
		for (Face f : parts.getOrDefault(part, List.of())) {
			vertex(f.a, f.normal, pose, out, light, overlay, rgb, alpha);
			vertex(f.b, f.normal, pose, out, light, overlay, rgb, alpha);
			vertex(f.c, f.normal, pose, out, light, overlay, rgb, alpha);
			vertex(f.c, f.normal, pose, out, light, overlay, rgb, alpha);
		}
	}

	private static void vertex(Point p, Vec3 normal, PoseStack pose, VertexConsumer out,
			int light, int overlay, int rgb, float alpha) {
		// The position and normal are transformed by the top pose entry. The packed rgb is split
		// into 0–1 channels; for example, 0xFF8000 gives 1.0, about 0.5, and 0.0.
		out.m_252986_(pose.m_85850_().m_252922_(), (float) p.xyz.f_82479_, (float) p.xyz.f_82480_,
				(float) p.xyz.f_82481_)
				.m_85950_((rgb >> 16 & 255) / 255F, (rgb >> 8 & 255) / 255F, (rgb & 255) / 255F, alpha)
				.m_7421_(p.u, p.v)
				.m_86008_(overlay)
				.m_85969_(light)
				.m_252939_(pose.m_85850_().m_252943_(), (float) normal.f_82479_,
						(float) normal.f_82480_, (float) normal.f_82481_)
				.m_5752_();
	}
}
