// Stand-in for CB Multipart's MultiPart: only the members this mod calls.
package codechicken.multipart.api.part;

import java.util.List;
import java.util.function.Consumer;

import codechicken.lib.data.MCDataInput;
import codechicken.lib.data.MCDataOutput;
import codechicken.multipart.api.MultipartType;
import codechicken.multipart.block.TileMultipart;
import codechicken.multipart.util.PartRayTraceResult;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface MultiPart {
	MultipartType<?> getType();
	TileMultipart tile();
	boolean hasTile();
	void bind(TileMultipart tile);
	default Level level() { return tile().m_58904_(); }
	default BlockPos pos() { return tile().m_58899_(); }

	default void save(CompoundTag tag) {}
	default void load(CompoundTag tag) {}
	default void writeDesc(MCDataOutput packet) {}
	default void readDesc(MCDataInput packet) {}
	/**
	 * This stub has an empty body, so no update data reaches clients. CB Multipart instead runs
	 * the writer into a packet sent to clients watching the block.
	 */
	default void sendUpdate(Consumer<MCDataOutput> writer) {}

	default VoxelShape getShape(CollisionContext context) { return Shapes.m_83040_(); }
	default boolean occlusionTest(MultiPart other) { return true; }
	default Iterable<ItemStack> getDrops() { return List.of(); }
	default ItemStack getCloneStack(PartRayTraceResult hit) { return ItemStack.f_41583_; }
	default float getStrength(Player player, PartRayTraceResult hit) { return 1 / 30F; }
	default SoundType getPlacementSound(UseOnContext context) { return null; }
	default InteractionResult activate(Player player, PartRayTraceResult hit, ItemStack held, InteractionHand hand) { return InteractionResult.PASS; }

	default void onPartChanged(MultiPart part) {}
	default void onMoved() {}
	default void onRemoved() {}
	default void onChunkUnload() {}
}
