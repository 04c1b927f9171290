// Stand-in for Minecraft's Entity: only the members this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

public class Entity {
	private final EntityType<?> type;
	protected Level level;
	private double x, y, z;
	private Vec3 motion = Vec3.f_82478_;
	private float yRot, xRot;
	public float f_19860_;
	public float f_19789_;
	public int f_19797_;
	public boolean f_19864_;
	public boolean f_19862_;
	private boolean onGround, removed, shift, sprint, noGravity;
	private int fireTicks;
	protected UUID uuid = UUID.randomUUID();
	protected final RandomSource random = RandomSource.m_216327_();
	private CompoundTag persistentData;
	private final List<Entity> passengers = new ArrayList<>();
	private Entity vehicle;

	public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

	public EntityType<?> m_6095_() { return type; }
	public Level m_9236_() { return level(); }
	public Level level() { return level; }
	public MinecraftServer m_20194_() { return level.m_7654_(); }
	public RandomSource m_217043_() { return random; }
	public DamageSources m_269291_() { return level.m_269111_(); }
	public UUID m_20148_() { return uuid; }
	public Component m_7755_() { return Component.m_237115_(type.m_20675_()); }

	public double m_20185_() { return x; }
	public double m_20186_() { return y; }
	public double m_20189_() { return z; }
	public Vec3 m_20182_() { return new Vec3(x, y, z); }
	public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
	public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); }
	public float m_20205_() { return type.m_20678_(); }
	public float m_20206_() { return type.m_20679_(); }
	/**
	 * Every type uses 85% of its height here, so a standing player gets 1.8 × 0.85 = 1.53, where
	 * Minecraft gives 1.62.
	 */
	public float m_20192_() { return m_20206_() * 0.85f; }
	public AABB m_20191_() { float w = m_20205_() / 2; return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w); }
	public Vec3 m_146892_() { return new Vec3(x, y + m_20192_(), z); }
	public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }
	public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
	public double m_20275_(double x, double y, double z) { double dx = this.x - x, dy = this.y - y, dz = this.z - z; return dx * dx + dy * dy + dz * dz; }

	public Vec3 m_20184_() { return motion; }
	public void m_20256_(Vec3 motion) { this.motion = motion; }
	public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
	public void m_5997_(double x, double y, double z) { m_20256_(motion.m_82520_(x, y, z)); }
	/**
	 * Moves by the full vector with no collision and no ground update, unlike Minecraft.
	 */
	public void m_6478_(MoverType type, Vec3 by) { m_6034_(x + by.f_82479_, y + by.f_82480_, z + by.f_82481_); }
	/**
	 * Input longer than 1 is not normalized first, unlike Minecraft.
	 */
	public void m_19920_(float speed, Vec3 input) { float s = (float) Math.sin(Math.toRadians(yRot)), c = (float) Math.cos(Math.toRadians(yRot)); m_20256_(motion.m_82520_((input.f_82479_ * c - input.f_82481_ * s) * speed, input.f_82480_ * speed, (input.f_82481_ * c + input.f_82479_ * s) * speed)); }

	public float m_146908_() { return yRot; }
	public float m_146909_() { return xRot; }
	public void m_146922_(float yRot) { this.yRot = yRot; }
	public void m_146926_(float xRot) { this.xRot = xRot; }
	public Vec3 m_20154_() { double p = Math.toRadians(xRot), r = Math.toRadians(-yRot); return new Vec3(Math.sin(r) * Math.cos(p), -Math.sin(p), Math.cos(r) * Math.cos(p)); }
	public Direction m_6350_() { return Direction.m_122407_((int) Math.floor(yRot / 90 + 0.5) & 3); }

	public boolean m_20096_() { return onGround; }
	public void m_6853_(boolean onGround) { this.onGround = onGround; }
	/**
	 * Always false here, so nothing counts as in water or with its eyes in a fluid.
	 */
	public boolean m_20069_() { return false; }
	public boolean isEyeInFluidType(FluidType type) { return false; }
	public boolean m_6144_() { return isShiftKeyDown(); }
	public boolean isShiftKeyDown() { return shift; }
	public boolean m_20164_() { return m_6144_(); }
	public void m_20260_(boolean shift) { this.shift = shift; }
	public boolean m_6047_() { return m_6144_(); }
	public boolean m_20142_() { return sprint; }
	public void m_6858_(boolean sprint) { this.sprint = sprint; }
	public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
	public boolean m_20145_() { return false; }
	public boolean m_20177_(Player viewer) { return m_20145_(); }
	public boolean m_5833_() { return isSpectator(); }
	public boolean isSpectator() { return false; }

	public boolean m_5825_() { return false; }
	public void m_20254_(int seconds) { if (!m_5825_()) fireTicks = Math.max(fireTicks, seconds * 20); }
	public int m_20094_() { return fireTicks; }
	public boolean m_6469_(DamageSource source, float amount) { return false; }

	public boolean m_6084_() { return isAlive(); }
	public boolean isAlive() { return !removed; }
	public boolean m_213877_() { return removed; }
	public void m_146870_() { removed = true; m_8127_(); for (Entity p : List.copyOf(passengers)) p.m_8127_(); }
	/**
	 * Only the tick count and fire time change; unlike Minecraft, fire deals no damage and nothing
	 * moves.
	 */
	public void m_8119_() { f_19797_++; if (fireTicks > 0) fireTicks--; }

	public List<Entity> m_20197_() { return passengers; }
	public boolean m_20159_() { return vehicle != null; }
	/**
	 * Any entity already riding is refused here, while Minecraft dismounts it from a different
	 * vehicle first.
	 */
	public boolean m_7998_(Entity vehicle, boolean force) { if (vehicle == this || this.vehicle != null) return false; this.vehicle = vehicle; vehicle.passengers.add(this); return true; }
	public void m_8127_() { if (vehicle != null) vehicle.passengers.remove(this); vehicle = null; }

	public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

	public CompoundTag m_20240_(CompoundTag tag) {
		// Pos, Motion and Rotation are saved as compounds with x, y, z keys, not Minecraft's
		// number lists, and Rotation's z holds f_19789_.
		tag.m_128365_("Pos", triple(x, y, z));
		tag.m_128365_("Motion", triple(motion.f_82479_, motion.f_82480_, motion.f_82481_));
		tag.m_128365_("Rotation", triple(yRot, xRot, f_19789_));
		tag.m_128405_("Fire", fireTicks);
		tag.m_128379_("OnGround", onGround);
		tag.m_128362_("UUID", uuid);
		if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
		m_7380_(tag);
		return tag;
	}
	public void m_20258_(CompoundTag tag) {
		CompoundTag pos = tag.m_128469_("Pos"), mot = tag.m_128469_("Motion"), rot = tag.m_128469_("Rotation");
		m_6034_(pos.m_128459_("x"), pos.m_128459_("y"), pos.m_128459_("z"));
		m_20334_(mot.m_128459_("x"), mot.m_128459_("y"), mot.m_128459_("z"));
		yRot = (float) rot.m_128459_("x");
		xRot = (float) rot.m_128459_("y");
		f_19789_ = (float) rot.m_128459_("z");
		fireTicks = tag.m_128451_("Fire");
		onGround = tag.m_128471_("OnGround");
		if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
		if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
		m_7378_(tag);
	}
	protected void m_7380_(CompoundTag tag) { }
	public void m_7378_(CompoundTag tag) { }

	private static CompoundTag triple(double x, double y, double z) {
		CompoundTag t = new CompoundTag();
		t.m_128347_("x", x);
		t.m_128347_("y", y);
		t.m_128347_("z", z);
		return t;
	}
}
