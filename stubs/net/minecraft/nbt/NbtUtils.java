// Stand-in for Minecraft's NbtUtils: only the members this mod calls.
package net.minecraft.nbt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class NbtUtils {
	public static CompoundTag m_129224_(BlockPos pos) { CompoundTag t = new CompoundTag(); t.m_128405_("X", pos.m_123341_()); t.m_128405_("Y", pos.m_123342_()); t.m_128405_("Z", pos.m_123343_()); return t; }
	public static BlockPos m_129239_(CompoundTag t) { return new BlockPos(t.m_128451_("X"), t.m_128451_("Y"), t.m_128451_("Z")); }

	public static CompoundTag writeBlockState(BlockState state) {
		CompoundTag t = new CompoundTag(), props = new CompoundTag();
		t.m_128359_("Name", BuiltInRegistries.BLOCK.m_7981_(state.m_60734_()).toString());
		state.m_61148_().forEach((p, v) -> props.m_128359_(p.m_61708_(), name(p, v)));
		if (!props.m_128431_().isEmpty()) t.m_128365_("Properties", props);
		return t;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Comparable<T>> String name(Property<T> p, Comparable<?> v) { return p.m_6940_((T) v); }

	public static BlockState readBlockState(HolderGetter<Block> blocks, CompoundTag t) {
		ResourceLocation id = ResourceLocation.m_135820_(t.m_128461_("Name"));
		// An unparsable name gives air here; Minecraft's constructor throws on it.
		if (id == null) return Blocks.f_50016_.m_49966_();
		var block = blocks.m_254902_(ResourceKey.m_135785_(Registries.f_256747_, id));
		if (block.isEmpty()) return Blocks.f_50016_.m_49966_();
		BlockState state = block.get().m_203334_().m_49966_();
		CompoundTag props = t.m_128469_("Properties");
		for (Property<?> p : state.m_61148_().keySet()) if (props.m_128441_(p.m_61708_())) state = with(state, p, props.m_128461_(p.m_61708_()));
		return state;
	}

	/**
	 * A value the property cannot parse leaves the state as is, silently; Minecraft also logs a
	 * warning.
	 */
	private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> p, String value) { return p.m_6215_(value).map(v -> state.m_61124_(p, v)).orElse(state); }
}
