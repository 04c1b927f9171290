// Stand-in for Minecraft's AABB: only the members this mod calls.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public class AABB {
	public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		f_82288_ = Math.min(x1, x2); f_82289_ = Math.min(y1, y2); f_82290_ = Math.min(z1, z2);
		f_82291_ = Math.max(x1, x2); f_82292_ = Math.max(y1, y2); f_82293_ = Math.max(z1, z2);
	}
	public AABB(BlockPos p) { this(p.m_123341_(), p.m_123342_(), p.m_123343_(), p.m_123341_() + 1, p.m_123342_() + 1, p.m_123343_() + 1); }
	public AABB(Vec3 a, Vec3 b) { this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_); }
	public AABB m_82377_(double x, double y, double z) { return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z); }
	public AABB m_82400_(double d) { return m_82377_(d, d, d); }
	public AABB m_82386_(double x, double y, double z) { return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z); }
	public AABB move(double x, double y, double z) { return m_82386_(x, y, z); }
	public AABB m_82363_(double x, double y, double z) {
		return new AABB(f_82288_ + Math.min(0, x), f_82289_ + Math.min(0, y), f_82290_ + Math.min(0, z), f_82291_ + Math.max(0, x), f_82292_ + Math.max(0, y), f_82293_ + Math.max(0, z));
	}
	public AABB expandTowards(double x, double y, double z) { return m_82363_(x, y, z); }
	public boolean m_82393_(double x, double y, double z) { return x >= f_82288_ && x < f_82291_ && y >= f_82289_ && y < f_82292_ && z >= f_82290_ && z < f_82293_; }
	public boolean m_82381_(AABB o) { return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_ && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_; }
	/**
	 * A segment starting inside the box hits at its start here, whereas Minecraft's clip gives
	 * empty, since it only counts faces entered from outside.
	 */
	public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) { return Optional.ofNullable(enter(from, to)).map(e -> from.m_165921_(to, e[0])); }
	// The fraction of the segment from -> to at which it enters this box, and the axis it enters through (-1 when it starts inside); null when it misses.
	public double[] enter(Vec3 from, Vec3 to) {
		double[] lo = {f_82288_, f_82289_, f_82290_}, hi = {f_82291_, f_82292_, f_82293_}, o = {from.f_82479_, from.f_82480_, from.f_82481_}, v = {to.f_82479_ - o[0], to.f_82480_ - o[1], to.f_82481_ - o[2]};
		double enter = 0, exit = 1;
		int axis = -1;
		for (int a = 0; a < 3 && enter <= exit; a++) {
			if (v[a] == 0) { if (o[a] < lo[a] || o[a] > hi[a]) return null; continue; }
			double t1 = (lo[a] - o[a]) / v[a], t2 = (hi[a] - o[a]) / v[a];
			if (Math.min(t1, t2) > enter) { enter = Math.min(t1, t2); axis = a; }
			exit = Math.min(exit, Math.max(t1, t2));
		}
		return enter <= exit ? new double[] {enter, axis} : null;
	}
	/**
	 * Compares with ==, so 0.0 and -0.0 count as equal; Minecraft uses Double.compare, which tells
	 * them apart.
	 */
	@Override public boolean equals(Object o) { return o instanceof AABB b && b.f_82288_ == f_82288_ && b.f_82289_ == f_82289_ && b.f_82290_ == f_82290_ && b.f_82291_ == f_82291_ && b.f_82292_ == f_82292_ && b.f_82293_ == f_82293_; }
	@Override public int hashCode() { return java.util.Objects.hash(f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_); }
}
