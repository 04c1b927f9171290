// Stand-in for Minecraft's BlockGetter: only the members this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter extends LevelHeightAccessor {
	BlockEntity getBlockEntity(BlockPos pos);
	default BlockEntity m_7702_(BlockPos pos) { return getBlockEntity(pos); }
	BlockState getBlockState(BlockPos pos);
	default BlockState m_8055_(BlockPos pos) { return getBlockState(pos); }
	default FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

	// Walks the blocks on the segment in order (3D DDA) and returns the first face hit of the context's shape.
	default BlockHitResult m_45547_(ClipContext c) {
		Vec3 from = c.m_45702_(), to = c.m_45693_(), d = to.m_82546_(from);
		int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
		int sx = (int) Math.signum(d.f_82479_), sy = (int) Math.signum(d.f_82480_), sz = (int) Math.signum(d.f_82481_);
		double dx = sx == 0 ? Double.MAX_VALUE : sx / d.f_82479_, dy = sy == 0 ? Double.MAX_VALUE : sy / d.f_82480_, dz = sz == 0 ? Double.MAX_VALUE : sz / d.f_82481_;
		double tx = dx * (sx > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x), ty = dy * (sy > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y), tz = dz * (sz > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z);
		// The walk gives up after 1024 blocks; vanilla's clip has no step limit.
		for (int i = 0; i < 1024; i++) {
			BlockPos pos = new BlockPos(x, y, z);
			BlockHitResult hit = clipBlock(from, d, pos, c.m_45694_(m_8055_(pos), this, pos));
			if (hit != null) return hit;
			double t = Math.min(tx, Math.min(ty, tz));
			if (t > 1) break;
			if (t == tx) { x += sx; tx += dx; } else if (t == ty) { y += sy; ty += dy; } else { z += sz; tz += dz; }
		}
		// A miss always faces UP here; vanilla gives it the direction nearest to from minus to.
		return BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
	}

	private static BlockHitResult clipBlock(Vec3 from, Vec3 d, BlockPos pos, VoxelShape shape) {
		double best = 2;
		Direction face = null;
		for (AABB b : shape.m_83299_()) {
			double[] e = b.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).enter(from, from.m_82549_(d));
			if (e != null && e[0] < best) {
				best = e[0];
				int axis = (int) e[1];
				face = axis == 0 ? (d.f_82479_ > 0 ? Direction.WEST : Direction.EAST) : axis == 1 ? (d.f_82480_ > 0 ? Direction.DOWN : Direction.UP) : axis == 2 ? (d.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH) : Direction.UP;
			}
		}
		return face == null ? null : new BlockHitResult(from.m_82549_(d.m_82490_(best)), face, pos, best == 0);
	}
}
