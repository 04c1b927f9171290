// Stand-in for Minecraft's ChestBlockEntity: only the members this mod calls. Twenty-seven slots and a loot table id.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BaseContainerBlockEntity {
	private ResourceLocation lootTable;
	private long lootTableSeed;

	public ChestBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.f_58918_, pos, state, 27); }
	public void m_59626_(ResourceLocation table, long seed) { lootTable = table; lootTableSeed = seed; }
	@Override public void load(CompoundTag tag) {
		// Items are read here even when a loot table is stored, while Minecraft reads the items
		// only when no loot table is set.
		super.load(tag);
		lootTable = tag.m_128441_("LootTable") ? new ResourceLocation(tag.m_128461_("LootTable")) : null;
		lootTableSeed = tag.m_128454_("LootTableSeed");
	}
	@Override protected void saveAdditional(CompoundTag tag) {
		super.saveAdditional(tag);
		if (lootTable != null) { tag.m_128359_("LootTable", lootTable.toString()); tag.m_128356_("LootTableSeed", lootTableSeed); }
	}
}
