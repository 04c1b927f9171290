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
		for (int i = 0; i < 1024; i++) {
			BlockPos pos = new BlockPos(x, y, z);
			BlockHitResult hit = clipBlock(from, d, pos, c.m_45694_(m_8055_(pos), this, pos));
			if (hit != null) return hit;
			double t = Math.min(tx, Math.min(ty, tz));
			if (t > 1) break;
			if (t == tx) { x += sx; tx += dx; } else if (t == ty) { y += sy; ty += dy; } else { z += sz; tz += dz; }
		}
		return BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
	}

	private static BlockHitResult clipBlock(Vec3 from, Vec3 d, BlockPos pos, VoxelShape shape) {
		double best = 2;
		Direction face = null;
		for (AABB b : shape.m_83299_()) {
			double[] lo = {b.f_82288_ + pos.m_123341_(), b.f_82289_ + pos.m_123342_(), b.f_82290_ + pos.m_123343_()}, hi = {b.f_82291_ + pos.m_123341_(), b.f_82292_ + pos.m_123342_(), b.f_82293_ + pos.m_123343_()};
			double[] o = {from.f_82479_, from.f_82480_, from.f_82481_}, v = {d.f_82479_, d.f_82480_, d.f_82481_};
			double enter = 0, exit = 1;
			int axis = -1;
			for (int a = 0; a < 3 && enter <= exit; a++) {
				if (v[a] == 0) { if (o[a] < lo[a] || o[a] > hi[a]) enter = 2; continue; }
				double t1 = (lo[a] - o[a]) / v[a], t2 = (hi[a] - o[a]) / v[a];
				if (Math.min(t1, t2) > enter) { enter = Math.min(t1, t2); axis = a; }
				exit = Math.min(exit, Math.max(t1, t2));
			}
			if (enter <= exit && enter < best) {
				best = enter;
				face = axis == 0 ? (v[0] > 0 ? Direction.WEST : Direction.EAST) : axis == 1 ? (v[1] > 0 ? Direction.DOWN : Direction.UP) : (v[2] > 0 ? Direction.NORTH : Direction.SOUTH);
				if (axis < 0) face = Direction.UP;
			}
		}
		return face == null ? null : new BlockHitResult(from.m_82549_(d.m_82490_(best)), face, pos, best == 0);
	}
}
