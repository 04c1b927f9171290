// Stand-in for CB Multipart's RegisterMultipartTraitsEvent: only the members this mod calls.
package codechicken.multipart.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class RegisterMultipartTraitsEvent extends Event {
	public final List<Class<?>> passthroughInterfaces = new ArrayList<>();

	public void registerPassthroughInterface(Class<?> iface) { passthroughInterfaces.add(iface); }
}
