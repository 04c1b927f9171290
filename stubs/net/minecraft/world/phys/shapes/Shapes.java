// Stand-in for Minecraft's Shapes: only the members this mod calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
	private static final VoxelShape EMPTY = new VoxelShape(List.of()), BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

	public static VoxelShape m_83040_() { return empty(); }
	public static VoxelShape empty() { return EMPTY; }
	public static VoxelShape m_83144_() { return block(); }
	public static VoxelShape block() { return BLOCK; }
	public static VoxelShape m_83064_(AABB box) { return new VoxelShape(List.of(box)); }
	public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) { return m_83124_(a, b); }
	/**
	 * Concatenates the box lists without merging overlaps, unlike Minecraft, which unions the
	 * voxels.
	 */
	public static VoxelShape m_83124_(VoxelShape first, VoxelShape... rest) {
		List<AABB> boxes = new ArrayList<>(first.m_83299_());
		for (VoxelShape s : rest) boxes.addAll(s.m_83299_());
		return new VoxelShape(boxes);
	}
}
