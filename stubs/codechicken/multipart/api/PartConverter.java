// Stand-in for CB Multipart's PartConverter: only the members this mod calls.
package codechicken.multipart.api;

import java.util.Collection;
import java.util.List;

import codechicken.multipart.api.part.MultiPart;
import codechicken.multipart.util.MultipartPlaceContext;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public abstract class PartConverter {
	public static final ResourceKey<Registry<PartConverter>> PART_CONVERTERS = ResourceKey.m_135788_(new ResourceLocation("cb_multipart", "part_converters"));

	public ConversionResult<Collection<MultiPart>> convert(LevelAccessor level, BlockPos pos, BlockState state) { return emptyResultList(); }
	public ConversionResult<MultiPart> convert(MultipartPlaceContext context) { return emptyResult(); }
	public static ConversionResult<Collection<MultiPart>> emptyResultList() { return new ConversionResult<>(List.of(), false); }
	public static ConversionResult<MultiPart> emptyResult() { return new ConversionResult<>(null, false); }

	public record ConversionResult<T>(T result, boolean success) {
		public static <T> ConversionResult<T> success(T result) { return new ConversionResult<>(result, true); }
	}
}
