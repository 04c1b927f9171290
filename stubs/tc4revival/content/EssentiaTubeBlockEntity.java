// Stand-in for the Thaumcraft revival's EssentiaTubeBlockEntity: a tube block hosting an EssentiaTubeFlow.
package tc4revival.content;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;

public class EssentiaTubeBlockEntity extends BlockEntity implements EssentiaTransport, WandInteractable, RevealedAspectContainer, EssentiaTubeFlow.Host, TCArcane.Ticking {
	private final EssentiaTubeFlow flow;
	private int ventTicks, ventColor = 0xAAAAAA;

	public EssentiaTubeBlockEntity(BlockPos pos, BlockState state) {
		super(TCArcane.ESSENTIA_TUBE_TILE.get(), pos, state);
		flow = new EssentiaTubeFlow(state.m_60734_() instanceof EssentiaTubeBlock tube ? tube.kind() : EssentiaTubeFlow.Kind.NORMAL, this);
	}

	public void tick() { if (ventTicks > 0) ventTicks--; flow().tick(); }

	public EssentiaTubeFlow flow() { return flow; }
	public float rotation() { return flow().allowFlow() ? 0f : 360f; }
	public int clientVent() { return ventTicks; }
	public int ventColor() { return ventColor; }
	public BlockEntity adjacent(Direction side) { return f_58857_ == null || side == null ? null : f_58857_.m_7702_(f_58858_.m_121945_(side)); }
	public EssentiaTransport neighbor(Direction side) { return adjacent(side) instanceof EssentiaTransport t && t.connectable(side.m_122424_()) ? t : null; }
	public boolean hasTransport(Direction side) { return adjacent(side) instanceof EssentiaTransport; }
	public RandomSource random() { return f_58857_ != null ? f_58857_.f_46441_ : RandomSource.m_216327_(); }
	public boolean powered() { return f_58857_ != null && f_58857_.m_276867_(f_58858_); }
	public int bellows() { return f_58857_ == null ? 0 : BellowsBlockEntity.count(f_58857_, f_58858_, List.of(Direction.values())); }
	public void changed() { m_6596_(); }
	public void sound(SoundEvent sound, float volume, float pitch) { if (f_58857_ != null && !f_58857_.f_46443_) f_58857_.m_5594_(null, f_58858_, sound, SoundSource.BLOCKS, volume, pitch); }
	public void valveSound() { sound(TCSounds.SQUEEK.get(), 0.7f, 0.9f + random().m_188501_() * 0.2f); }
	public void creak() { sound(TCSounds.CREAK.get(), 1.0f, 1.3f + random().m_188501_() * 0.2f); }
	public void vent(Aspect type) { ventTicks = 50; ventColor = type == null ? 0xAAAAAA : type.color(); changed(); }

	public boolean connectable(Direction side) { return flow().connectable(side); }
	public boolean canInput(Direction side) { return flow().canInput(side); }
	public boolean canOutput(Direction side) { return flow().canOutput(side); }
	public Aspect suctionType(Direction side) { return flow().suctionType(side); }
	public int suction(Direction side) { return flow().suction(side); }
	public int minimumSuction() { return flow().minimumSuction(); }
	public Aspect essentiaType(Direction side) { return flow().essentiaType(side); }
	public int essentiaAmount(Direction side) { return flow().essentiaAmount(side); }
	public int takeEssentia(Aspect aspect, int amount, Direction side) { return flow().takeEssentia(aspect, amount, side); }
	public int addEssentia(Aspect aspect, int amount, Direction side) { return flow().addEssentia(aspect, amount, side); }

	public AspectAmounts revealedAspects() {
		EssentiaTubeFlow f = flow();
		if (f.kind() == EssentiaTubeFlow.Kind.FILTER) return f.filter() == null ? new AspectAmounts() : new AspectAmounts().add(f.filter(), -1);
		return f.kind() == EssentiaTubeFlow.Kind.BUFFER ? f.contents() : new AspectAmounts();
	}

	public void m_142466_(CompoundTag tag) { super.m_142466_(tag); flow.load(tag, true); }
	protected void m_183515_(CompoundTag tag) { super.m_183515_(tag); tag.m_128391_(flow.save(true)); }
}
