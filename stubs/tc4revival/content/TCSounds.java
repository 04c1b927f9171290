// Stand-in for the Thaumcraft revival's TCSounds: only the sounds this mod plays.
package tc4revival.content;

import com.google.common.base.Suppliers;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class TCSounds {
	public static final Supplier<SoundEvent> SQUEEK = sound("squeek");
	public static final Supplier<SoundEvent> CREAK = sound("creak");
	public static final Supplier<SoundEvent> TOOL = sound("tool");

	private static Supplier<SoundEvent> sound(String id) { return Suppliers.memoize(() -> SoundEvent.m_262824_(new ResourceLocation("thaumcraft", id))); }
}
