// Stand-in for the Thaumcraft revival's EssentiaTubeFlow: the tube logic shared by tube blocks and parts.
package tc4revival.content;

import java.util.Arrays;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectNbt;
import tc4revival.aspect.TCAspects;

public class EssentiaTubeFlow {
	public enum Kind { NORMAL, VALVE, FILTER, BUFFER }

	public interface Host {
		BlockEntity adjacent(Direction side);
		EssentiaTransport neighbor(Direction side);
		RandomSource random();
		boolean powered();
		int bellows();
		void changed();
		void sound(SoundEvent sound, float volume, float pitch);
		void valveSound();
		void creak();
		void vent(Aspect type);
	}

	private final Kind kind;
	private final Host host;
	private final boolean[] open = new boolean[6];
	private final int[] choke = new int[6];
	private final AspectAmounts contents = new AspectAmounts();
	private Direction facing = Direction.NORTH;
	private boolean valveOpen = true;
	private Aspect filter, suctionType;
	private int suction;

	public EssentiaTubeFlow(Kind kind, Host host) { this.kind = kind; this.host = host; Arrays.fill(open, true); }

	public Kind kind() { return kind; }
	public Aspect filter() { return filter; }
	public void filter(Aspect aspect) { filter = aspect; host.changed(); }
	public AspectAmounts contents() { return contents.copy(); }
	public boolean allowFlow() { return kind != Kind.VALVE || valveOpen && !host.powered(); }
	public void toggleValve() { valveOpen = !valveOpen; host.valveSound(); host.changed(); }
	public void cycleChoke(Direction side) { choke[side.m_122411_()] = (choke[side.m_122411_()] + 1) % 3; host.changed(); }
	public boolean open(Direction side) { return open[side.m_122411_()]; }
	public void setOpen(Direction side, boolean value) { open[side.m_122411_()] = value; host.changed(); }
	public Direction facing() { return facing; }
	public void face(Direction side) { facing = side; host.changed(); }
	private int capacity() { return kind == Kind.BUFFER ? 8 : 1; }

	public boolean connectable(Direction side) { return side != null && open(side); }
	public boolean canInput(Direction side) { return connectable(side) && allowFlow(); }
	public boolean canOutput(Direction side) { return connectable(side) && allowFlow(); }
	public Aspect suctionType(Direction side) { return kind == Kind.FILTER && filter != null ? filter : kind == Kind.BUFFER ? null : suctionType; }
	public int suction(Direction side) {
		if (kind != Kind.BUFFER) return allowFlow() ? suction : 0;
		int c = side == null ? 0 : choke[side.m_122411_()];
		return c == 2 ? 0 : c == 1 || host.bellows() <= 0 ? 1 : host.bellows() * 32;
	}
	public int minimumSuction() { return 0; }
	public Aspect essentiaType(Direction side) { return contents.isEmpty() ? null : contents.aspects().get(0); }
	public int essentiaAmount(Direction side) { Aspect type = essentiaType(side); return type == null ? 0 : contents.amount(type); }

	public int takeEssentia(Aspect aspect, int amount, Direction side) {
		if (aspect == null || amount <= 0 || side != null && !canOutput(side)) return 0;
		int taken = Math.min(contents.amount(aspect), amount);
		if (taken > 0) { contents.remove(aspect, taken); host.changed(); }
		return taken;
	}

	public int addEssentia(Aspect aspect, int amount, Direction side) {
		if (aspect == null || amount <= 0 || side != null && !canInput(side)) return 0;
		if (kind == Kind.FILTER && filter != null && aspect != filter) return 0;
		if (kind != Kind.BUFFER && !contents.isEmpty() && !contents.contains(aspect)) return 0;
		int added = Math.min(capacity() - contents.total(), amount);
		if (added <= 0) return 0;
		contents.add(aspect, added);
		host.changed();
		return added;
	}

	public void tick() {
		if (!allowFlow()) { if (suction != 0) { suction = 0; suctionType = null; host.changed(); } return; }
		if (kind != Kind.BUFFER) {
			int best = 0;
			Aspect type = null;
			for (Direction d : Direction.values()) {
				EssentiaTransport n = connectable(d) ? host.neighbor(d) : null;
				if (n == null || !n.canInput(d.m_122424_())) continue;
				int s = n.suction(d.m_122424_()) - 1;
				Aspect t = n.suctionType(d.m_122424_());
				if (s > best && (kind != Kind.FILTER || filter == null || t == null || t == filter)) { best = s; type = t; }
			}
			if (best != suction || type != suctionType) { suction = best; suctionType = type; host.changed(); }
		}
		for (Direction d : Direction.values()) {
			if (contents.total() >= capacity() || !canInput(d)) continue;
			EssentiaTransport n = host.neighbor(d);
			if (n == null || !n.canOutput(d.m_122424_()) || n.suction(d.m_122424_()) >= suction(d)) continue;
			Aspect a = n.essentiaType(d.m_122424_());
			Aspect wanted = suctionType(d);
			if (a == null || wanted != null && a != wanted || kind != Kind.BUFFER && !contents.isEmpty() && !contents.contains(a)) continue;
			if (n.takeEssentia(a, 1, d.m_122424_()) == 1) { contents.add(a, 1); host.changed(); }
		}
	}

	public CompoundTag save(boolean full) {
		CompoundTag tag = new CompoundTag();
		int sides = 0, chokes = 0;
		for (int i = 5; i >= 0; i--) { sides = sides * 2 + (open[i] ? 1 : 0); chokes = chokes * 3 + choke[i]; }
		tag.m_128405_("open", sides);
		tag.m_128405_("choke", chokes);
		tag.m_128405_("facing", facing.m_122411_());
		tag.m_128379_("valve", valveOpen);
		if (filter != null) tag.m_128359_("filter", filter.tag());
		AspectNbt.write(tag, contents);
		if (!full) { tag.m_128405_("suction", suction); if (suctionType != null) tag.m_128359_("suctionType", suctionType.tag()); }
		return tag;
	}

	public void load(CompoundTag tag, boolean full) {
		int sides = tag.m_128441_("open") ? tag.m_128451_("open") : 63, chokes = tag.m_128451_("choke");
		for (int i = 0; i < 6; i++) { open[i] = (sides & 1) != 0; sides >>= 1; choke[i] = chokes % 3; chokes /= 3; }
		facing = Direction.m_122376_(tag.m_128451_("facing"));
		valveOpen = !tag.m_128441_("valve") || tag.m_128471_("valve");
		filter = TCAspects.catalog().find(tag.m_128461_("filter")).orElse(null);
		AspectAmounts loaded = AspectNbt.read(tag);
		contents.aspects().forEach(a -> contents.remove(a, contents.amount(a)));
		loaded.view().forEach(contents::add);
		if (!full) { suction = tag.m_128451_("suction"); suctionType = TCAspects.catalog().find(tag.m_128461_("suctionType")).orElse(null); }
	}
}
