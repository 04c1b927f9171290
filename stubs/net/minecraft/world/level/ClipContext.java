// Stand-in for Minecraft's ClipContext: only the members this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
	public enum Block { COLLIDER, OUTLINE }
	public enum Fluid { NONE, SOURCE_ONLY, ANY }
	private final Vec3 from, to;
	private final Block block;
	private final Fluid fluid;

	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) { this.from = from; this.to = to; this.block = block; this.fluid = fluid; }
	public Vec3 m_45702_() { return from; }
	public Vec3 m_45693_() { return to; }
	// the block's shape for this context, or a full cube where a fluid it looks for is
	public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) {
		FluidState f = state.m_60819_();
		if (fluid == Fluid.ANY && !f.m_76178_() || fluid == Fluid.SOURCE_ONLY && f.m_76170_()) return Shapes.m_83144_();
		return block == Block.COLLIDER ? state.m_60812_(level, pos) : state.m_60808_(level, pos);
	}
}
