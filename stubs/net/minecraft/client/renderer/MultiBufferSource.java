// Stand-in for Minecraft's MultiBufferSource: only the members this mod calls; buffers keep the vertices drawn into them; what each render type drew is kept once its batch ends.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	VertexConsumer m_6299_(RenderType type);
	default VertexConsumer getBuffer(RenderType type) { return m_6299_(type); }

	class BufferSource implements MultiBufferSource {
		private final Map<RenderType, BufferBuilder> pending = new LinkedHashMap<>();
		public final Map<RenderType, BufferBuilder> drawn = new LinkedHashMap<>();
		public int drawnVertices;

		public VertexConsumer m_6299_(RenderType type) { return pending.computeIfAbsent(type, t -> new BufferBuilder()); }
		public void m_109911_() { new ArrayList<>(pending.keySet()).forEach(this::m_109912_); }

		public void m_109912_(RenderType type) {
			BufferBuilder buffer = pending.remove(type);
			if (buffer == null) return;
			drawnVertices += buffer.positions.size();
			BufferBuilder kept = drawn.putIfAbsent(type, buffer);
			if (kept == null) return;
			kept.positions.addAll(buffer.positions);
			kept.colors.addAll(buffer.colors);
		}
	}
}
