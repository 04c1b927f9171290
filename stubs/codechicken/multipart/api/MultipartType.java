// Stand-in for CB Multipart's MultipartType: only the members this mod calls.
package codechicken.multipart.api;

import codechicken.multipart.api.part.MultiPart;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public abstract class MultipartType<T extends MultiPart> {
	public static final ResourceKey<Registry<MultipartType<?>>> MULTIPART_TYPES = ResourceKey.m_135788_(new ResourceLocation("cb_multipart", "multipart_types"));

	public abstract T createPartServer(CompoundTag tag);
}
