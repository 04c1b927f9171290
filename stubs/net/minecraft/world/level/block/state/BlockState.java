// Stand-in for Minecraft's BlockState: only the members this mod calls. Holds its property values and hands
// behaviour to its Block.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }

	public Block m_60734_() { return getBlock(); }
	public Block getBlock() { return block; }
	public Map<Property<?>, Comparable<?>> m_61148_() { return values; }
	public boolean hasProperty(Property<?> property) { return values.containsKey(property); }
	public <T extends Comparable<T>> T m_61143_(Property<T> property) { return getValue(property); }
	public <T extends Comparable<T>> T getValue(Property<T> property) {
		if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
		return property.m_61709_().cast(values.get(property));
	}
	public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) { return setValue(property, value); }
	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
		if (!property.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
		Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return block.m_49965_().state(changed);
	}

	public boolean m_60713_(Block other) { return is(other); }
	public boolean is(Block other) { return block == other; }
	public boolean m_204336_(TagKey<Block> tag) { return ForgeRegistries.BLOCKS.tags().getTag(tag).contains(block); }
	public boolean m_60795_() { return isAir(); }
	public boolean isAir() { return block instanceof AirBlock; }
	public boolean m_247087_() { return block.m_6864_(this); }
	public FluidState m_60819_() { return block.m_5888_(this); }
	public BlockState m_60717_(Rotation rotation) { return block.m_6843_(this, rotation); }
	public RenderShape getRenderShape() { return block.m_7514_(this); }
	public float m_60800_(BlockGetter level, BlockPos pos) { return block.properties.destroyTime; }
	/**
	 * This ignores the player and tool and always divides by 30, the divisor Minecraft uses only
	 * with the correct tool; stone at hardness 1.5 gives 1 / 1.5 / 30, about 0.022 per tick.
	 */
	public float m_60625_(Player player, BlockGetter level, BlockPos pos) { float hardness = m_60800_(level, pos); return hardness < 0 ? 0 : hardness == 0 ? 1 : 1 / hardness / 30; }
	public int getLightEmission(BlockGetter level, BlockPos pos) { return block.getLightEmission(this, level, pos); }
	public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return getShape(level, pos); }
	public VoxelShape getShape(BlockGetter level, BlockPos pos) { return block.m_5940_(this, level, pos, CollisionContext.m_82749_()); }
	public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return block.m_5939_(this, level, pos, CollisionContext.m_82749_()); }
	public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return Block.m_49918_(m_60812_(level, pos), face); }
	public int m_60746_(BlockGetter level, BlockPos pos, Direction side) { return block.m_6378_(this, level, pos, side); }
	public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) { return block.m_6227_(this, level, hit.m_82425_(), player, hand, hit); }
	public boolean m_60677_(Level level, BlockPos pos, int id, int param) { return block.m_8133_(this, level, pos, id, param); }
	/**
	 * Always true in this stub, while Forge checks whether the block needs the correct tool for
	 * its drops.
	 */
	public boolean canHarvestBlock(BlockGetter level, BlockPos pos, Player player) { return true; }
	public ItemStack getCloneItemStack(HitResult target, BlockGetter level, BlockPos pos, Player player) { return new ItemStack(block); }
	public <T extends BlockEntity> BlockEntityTicker<T> m_155944_(Level level, BlockEntityType<T> type) { return block instanceof BaseEntityBlock b ? b.m_142354_(level, this, type) : null; }
	@Override public String toString() { return block + values.toString(); }
}
