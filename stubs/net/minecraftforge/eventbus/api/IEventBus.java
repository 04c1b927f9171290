// Stand-in for Forge's IEventBus: only the members this mod calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
	void register(Object target);
	<T extends Event> void addListener(Consumer<T> listener);
	<T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener);
	boolean post(Event event);
}
