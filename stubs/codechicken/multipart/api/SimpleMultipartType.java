// Stand-in for CB Multipart's SimpleMultipartType: only the members this mod calls.
package codechicken.multipart.api;

import codechicken.multipart.api.part.MultiPart;
import net.minecraft.nbt.CompoundTag;

public class SimpleMultipartType<T extends MultiPart> extends MultipartType<T> {
	private final SimpleMultiPartFactory<T> factory;

	public SimpleMultipartType(SimpleMultiPartFactory<T> factory) { this.factory = factory; }

	public T createPartServer(CompoundTag tag) { return factory.create(false); }

	public interface SimpleMultiPartFactory<T extends MultiPart> {
		T create(boolean client);
	}
}
