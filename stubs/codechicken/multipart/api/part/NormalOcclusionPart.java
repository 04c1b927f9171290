// Stand-in for CB Multipart's NormalOcclusionPart: only the members this mod calls.
package codechicken.multipart.api.part;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface NormalOcclusionPart extends MultiPart {
	VoxelShape getOcclusionShape();

	// Fits unless both occlusion shapes overlap (compared by their bounding boxes).
	default boolean occlusionTest(MultiPart other) {
		if (!(other instanceof NormalOcclusionPart o) || getOcclusionShape().m_83281_() || o.getOcclusionShape().m_83281_()) return true;
		AABB a = getOcclusionShape().m_83215_(), b = o.getOcclusionShape().m_83215_();
		return !(a.f_82288_ < b.f_82291_ && b.f_82288_ < a.f_82291_ && a.f_82289_ < b.f_82292_ && b.f_82289_ < a.f_82292_ && a.f_82290_ < b.f_82293_ && b.f_82290_ < a.f_82293_);
	}
}
